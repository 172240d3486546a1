package selection;

/**
 * Told when an item of a picker is chosen, or when the choice is cleared.
 */
public interface SelectionListener<T> {
    void onSelected(T item);

    void onCleared();
}
