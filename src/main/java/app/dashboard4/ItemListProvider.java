/*
 * Contract that returns a raw List selected by one boolean argument.
 */
package app.dashboard4;

import java.util.List;

public interface ItemListProvider {
    List getItems(boolean flag);
}
