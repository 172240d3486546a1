package w5;

/** A saved input picked from a field's suggestions, or the pick cleared. */
public interface FrequentlyItemListener {
    void onItemSelected(Object item);

    void onItemCleared();
}
