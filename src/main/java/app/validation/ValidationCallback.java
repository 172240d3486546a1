package app.validation;

/**
 * Told when the result it was added with is invalid.
 */
public interface ValidationCallback {
    void onInvalid(CardInfoResult validationResult);
}
