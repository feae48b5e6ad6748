package lantevex.gruppie.utils;

import android.content.Context;

/**
 * The compression of a photo picked for a post.
 */
public class ImageCompressionAsyncTask_Post extends ImageCompressionAsyncTask {

    public ImageCompressionAsyncTask_Post(Context context, int width, int height, boolean flag) {
        super(context, width, height, flag);
    }
}
