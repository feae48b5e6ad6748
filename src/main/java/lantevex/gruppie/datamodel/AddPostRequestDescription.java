package lantevex.gruppie.datamodel;

/**
 * A text post; the file and video requests add their attachment to it.
 */
public class AddPostRequestDescription {
    public String title;
    public String text;
}
