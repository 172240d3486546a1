/*
 * Declares listing and filtering items by category, plus removing or opening one by id.
 */
package app.holder;

import android.app.Activity;

import java.util.List;

public interface ItemRepository {
    List getItems(int category);
    List filterItems(int category, int[] ids, boolean enabled);
    void removeItem(long id);
    void openItem(long id, Activity activity);
}
