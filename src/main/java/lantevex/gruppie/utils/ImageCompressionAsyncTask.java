/*
 * Runs the decode, scale and encode in doInBackground and returns a ProfileImage holding the
 * source URI, the scaled bitmap and the Base64 text. onPostExecute hands it to the listener, which
 * must be set before execute, since the result is dropped when none is set.
 */
package lantevex.gruppie.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the photo at a file or content URI, scales it to fit the given size and encodes it as a
 * Base64 JPEG; the imageString is "" when the photo can't be read.
 */
public class ImageCompressionAsyncTask extends AsyncTask<String, Void, ProfileImage> {

    public interface OnImageCompressed {
        void onCompressedImage(ProfileImage proImage);
    }

    private final Context context;
    private final int width;
    private final int height;
    private OnImageCompressed listener;

    public ImageCompressionAsyncTask(Context context, int width, int height, boolean flag) {
        // The application context outlives the screen, so the task holds no activity while it
        // runs.
        this.context = context.getApplicationContext();
        this.width = width;
        this.height = height;
    }

    public void setOnImageCompressed(OnImageCompressed listener) {
        this.listener = listener;
    }

    @Override
    protected ProfileImage doInBackground(String... uris) {
        ProfileImage result = new ProfileImage();
        // Only the first URI is read, and the URI text is kept as given even when decoding fails.
        result.imageUrl = uris[0];
        Uri uri = Uri.parse(uris[0]);
        try {
            Bitmap bitmap;
            // Content URIs need the resolver; any other URI is treated as a file path.
            if ("content".equals(uri.getScheme())) {
                InputStream in = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } else {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            }
            if (bitmap == null) {
                return result;
            }
            // The scale never exceeds 1, so small photos keep their size. A 4000×3000 photo in a
            // 1024×1024 box gives min(0.256, 0.341) = 0.256, which is 1024×768.
            float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            // Math.max keeps each side at least one pixel for very thin images.
            result.image = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            result.image.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // Base64.DEFAULT breaks the output into lines with newlines, which whatever receives
            // the text must accept.
            result.imageString = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception unreadable) {
            // imageString stays "", which tells the caller that the photo could not be used.
        }
        return result;
    }

    @Override
    protected void onPostExecute(ProfileImage proImage) {
        if (listener != null) {
            listener.onCompressedImage(proImage);
        }
    }
}
