package app.ui.menu;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One line of text a row, for option lists in dialogs (AlertDialog.Builder.setAdapter): the
 * dialog reports the tapped row's position.
 */
public class TextListAdapter extends ArrayAdapter<String> {

    public TextListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
