package lantevex.gruppie.utils;

/**
 * Largest size, in pixels, that a picked or taken photo is scaled to before upload.
 */
public class Constants {
    public static int image_width = 1024;
    public static int image_height = 1024;
    public static int screen_height = 1280;
}
