package lib.platform.app.widget.spinner;

/**
 * An entry of a picker or spinner: the text shown for it and the value a selection yields.
 */
public interface SpinnerItem<T> {
    String displayText();

    T value();
}
