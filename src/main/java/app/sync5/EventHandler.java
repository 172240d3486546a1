/*
 * Callback that receives an ItemStore to handle.
 */
package app.sync5;

import app.items.ItemStore;

public interface EventHandler {
    void handle(ItemStore store);
}
