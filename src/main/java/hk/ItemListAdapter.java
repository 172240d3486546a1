package hk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lib.platform.app.widget.spinner.SpinnerItem;

/**
 * A spinner's entries shown by their display text; getItem gives the entry itself.
 */
public class ItemListAdapter<T extends SpinnerItem<?>> extends ArrayAdapter<T> {

    public ItemListAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, super.getDropDownView(position, convertView, parent));
    }

    private View bind(int position, View view) {
        ((TextView) view).setText(getItem(position).displayText());
        return view;
    }
}
