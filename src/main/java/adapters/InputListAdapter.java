package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.welvotra.android.frequently.FrequentlyInput;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the saved-input list page: each saved input's value, under its saved name when it has
 * one.
 */
public class InputListAdapter extends BaseAdapter {
    private final Context context;
    private final List items;

    public InputListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        FrequentlyInput item = (FrequentlyInput) items.get(position);
        String name = item.getName("fa".equals(Locale.getDefault().getLanguage()));
        ((TextView) row.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(name) ? item.getValue() : name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(TextUtils.isEmpty(name) ? "" : item.getValue());
        return row;
    }
}
