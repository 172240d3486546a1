/*
 * Declares a single accessor that supplies its items as a raw ArrayList.
 */
package app.collections;

import java.util.ArrayList;

public interface ListSupplier {
    ArrayList getItems();
}
