package lantevex.gruppie.utils;

import android.os.Environment;

import java.io.File;

public class ImageUtil {

    /** A new file in the pictures folder for the camera to write its photo to. */
    public static File getOutputMediaFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Gruppie");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
