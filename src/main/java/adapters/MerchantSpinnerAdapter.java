package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A spinner of the merchant report filter over stored items. With an "all" label the list ends in
 * a row with no item (null), meaning no choice by that field.
 */
public abstract class MerchantSpinnerAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    protected final String allLabel;

    protected MerchantSpinnerAdapter(Context context, List<T> items, String allLabel) {
        this.context = context;
        this.items = items;
        this.allLabel = allLabel;
    }

    protected abstract String labelOf(T item);

    @Override
    public int getCount() {
        return items.size() + (allLabel != null ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
        T item = getItem(position);
        ((TextView) v).setText(item != null ? labelOf(item) : allLabel);
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
