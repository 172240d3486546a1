package hk;

/**
 * A spinner entry made of its shown title and its value.
 */
public class SpinnerItem<T> implements lib.platform.app.widget.spinner.SpinnerItem<T> {
    private final String title;
    private final T value;

    public SpinnerItem(String title, T value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String displayText() {
        return title;
    }

    @Override
    public T value() {
        return value;
    }
}
