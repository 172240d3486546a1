package selection;

/**
 * An option of a pick list, shown by its title.
 */
public interface SelectableItem {

    String getTitle();
}
