package validation;

/**
 * Told the error of the first rule that failed.
 */
public interface ValidationErrorListener {
    void onError(ValidationError error);
}
