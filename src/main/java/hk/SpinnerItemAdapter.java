package hk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows spinner entries by their titles, centred, with the given padding (in pixels) around each.
 */
public class SpinnerItemAdapter extends ArrayAdapter<SpinnerItem<?>> {
    private final int padding;

    @SuppressWarnings("unchecked")
    public SpinnerItemAdapter(Context context, List<? extends SpinnerItem<?>> items, int padding) {
        super(context, android.R.layout.simple_spinner_item, (List<SpinnerItem<?>>) items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.padding = padding;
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
        TextView text = (TextView) view;
        text.setText(getItem(position).getTitle());
        text.setGravity(android.view.Gravity.CENTER);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }
}
