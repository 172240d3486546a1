package listeners;

/** Told which operator was chosen, and whether the user chose it (rather than the page). */
public interface OperatorSelectionListener<T, U> {
    void onOperatorSelected(T item1, U item2);
}
