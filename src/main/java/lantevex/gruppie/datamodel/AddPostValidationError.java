package lantevex.gruppie.datamodel;

/**
 * Type of the field errors of a rejected post; the app reads only the status and the title.
 */
public class AddPostValidationError {
}
