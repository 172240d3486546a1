package callback;

/**
 * Told what the user picked from a suggestion list: the chosen item, or that the field was cleared
 * so nothing is selected any more.
 */
public interface SelectionCallback {

    void onNoSelection();

    void onSelected(Object item);
}
