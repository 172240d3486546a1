package app.callback5;

/**
 * Called when a semi-spinner field is cleared or an item is selected; the argument is untyped and
 * may be null, and the result is ignored by the views.
 */
public interface SemiSpinnerCallback {
    Object apply(Object value);
}
