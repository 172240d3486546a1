/*
 * Contract that returns a raw List for a given boolean flag.
 */
package app.dashboard4;

import java.util.List;

public interface ServiceListProvider {
    List getItems(boolean flag);
}
