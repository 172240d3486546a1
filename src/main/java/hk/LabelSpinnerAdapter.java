package hk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A label spinner's entries: row 0 is the "choose" row (no item: getItem(0) is null, so a page
 * reads position 0 as nothing chosen), the given items follow, shown by their toString.
 */
public class LabelSpinnerAdapter<T> extends ArrayAdapter<Object> {

    public LabelSpinnerAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_spinner_item, withLabelRow(items));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static <T> List<Object> withLabelRow(List<T> items) {
        List<Object> rows = new ArrayList<>();
        rows.add(null);
        if (items != null) {
            rows.addAll(items);
        }
        return rows;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    // The rows are made here, not by ArrayAdapter, which cannot show the label row's null item.
    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        Object item = getItem(position);
        ((TextView) view).setText(item == null ? getContext().getString(R.string.traffic_plan_choose_plan) : item.toString());
        return view;
    }
}
