/*
 * Supplies a raw list of items and accepts an ItemStore listener.
 */
package app.callbacks2;

import java.util.List;

import app.items.ItemStore;

public interface ItemSource {
    List getItems();

    void setListener(ItemStore listener);
}
