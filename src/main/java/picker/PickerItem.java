package picker;

import java.util.ArrayList;

/**
 * An entry of an input picker: the texts its row shows.
 */
public interface PickerItem {

    ArrayList getDisplayItems();
}
