/*
 * Contract for a source of a raw ArrayList of items that can be told to refresh.
 */
package app.registration2;

import java.util.ArrayList;

public interface ListContract {

    ArrayList getItems();

    void refresh();
}
