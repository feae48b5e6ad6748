package lantevex.gruppie.utils;

import android.graphics.Bitmap;

/**
 * A compressed photo: the bitmap, its JPEG in Base64, and where it was read from.
 */
public class ProfileImage {
    public Bitmap image;
    public String imageString = "";
    public String imageUrl = "";
}
