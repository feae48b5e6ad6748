/*
 * Extends the text post with a video string for upload.
 */
package lantevex.gruppie.datamodel;

public class AddPostRequestVideo extends AddPostRequestDescription {
    public String video;
}
