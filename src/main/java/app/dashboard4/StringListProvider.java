/*
 * Contract that returns a raw List from a String and a boolean flag.
 */
package app.dashboard4;

import java.util.List;

public interface StringListProvider {
    List getItems(String str, boolean flag);
}
