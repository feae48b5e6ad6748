package lantevex.gruppie.datamodel;

/**
 * Common type of every body that the API server answers with.
 */
public class BaseResponse {
}
