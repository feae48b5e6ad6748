package lantevex.gruppie.datamodel;

public class AddPostRequestFile extends AddPostRequestDescription {
    /** The image or PDF, Base64 encoded. */
    public String imageFile;
}
