package lantevex.gruppie.datamodel;

/**
 * Body of a failed request: the HTTP status as text, the server's title and its field errors.
 */
public class ErrorResponseModel<T> {
    public String status;
    public String title;
    public T errors;
}
