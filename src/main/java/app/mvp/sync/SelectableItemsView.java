/*
 * Selection contract that sets an item's selected state by position; getItems returns a raw List,
 * so callers must cast its elements themselves.
 */
package app.mvp.sync;

import java.util.List;

public interface SelectableItemsView {

    void setItemSelected(int position, boolean isSelected);

    List getItems();
}
