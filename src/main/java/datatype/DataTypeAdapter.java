package datatype;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.welvotra.android.frequently.FrequentlyInputType;

import java.util.List;

/**
 * Rows of the saved-input management page: one input type a row, with a check box that turns
 * saving that type on or off (its state is the one FrequentlyInputHelper keeps).
 */
public class DataTypeAdapter extends BaseAdapter {

    /** Told the row's position and its new check state. */
    public interface OnCheckChangeListener {
        void onCheckChanged(int pos, boolean selected);
    }

    /** One input type and its title. */
    public static class Item {
        public final FrequentlyInputType type;
        public final String title;

        public Item(FrequentlyInputType type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    private final Context context;
    private final List<Item> items;
    private final OnCheckChangeListener listener;

    public DataTypeAdapter(Context context, List<Item> items, OnCheckChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView title = new TextView(context);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            CheckBox box = new CheckBox(context);
            // The box takes no focus, so a tap on the row still reaches the list's item click.
            box.setFocusable(false);
            row.addView(box);
        }
        Item item = items.get(position);
        ((TextView) row.getChildAt(0)).setText(item.title);
        CheckBox box = (CheckBox) row.getChildAt(1);
        box.setOnCheckedChangeListener(null);
        box.setChecked(inputdata.FrequentlyInputHelper.isEnabled(item.type));
        box.setOnCheckedChangeListener((button, checked) -> listener.onCheckChanged(position, checked));
        return row;
    }
}
