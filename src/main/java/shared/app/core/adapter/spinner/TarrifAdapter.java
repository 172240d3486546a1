package shared.app.core.adapter.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import selection.SelectableItem;
import shared.app.core.widget.spinner.SimpleSpinnerAdapter;

/** A spinner of pick-list options (the train fares by age), each row showing the option's title. */
public class TarrifAdapter<T extends SelectableItem> extends SimpleSpinnerAdapter {
    public final List<T> items;

    public TarrifAdapter(Context context, List<T> items) {
        super(context, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(items.get(position).getTitle());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getDropDownView(position, convertView, parent);
        row.setText(items.get(position).getTitle());
        return row;
    }
}
