package base.app.core.adapter.filterable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.collections.ListSupplier;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.FilterableListAdapter;
import ui.adapter.ItemViewHolder;

/**
 * Rows of the country pickers: each country's name (the first of its ListSupplier items); typing
 * filters them through FilterableListAdapter.
 */
public class CountryAdapter<T extends ListSupplier> extends FilterableListAdapter {

    public CountryAdapter(Context context, List<T> countries) {
        super(context, countries == null ? null : new ArrayList<>(countries));
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        return (T) super.getItem(position);
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, ViewGroup parentView, int position) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parentView, false)) {
        };
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        List names = getItem(position).getItems();
        TextView name = viewHolder.getView().findViewById(android.R.id.text1);
        name.setText(names.isEmpty() ? "" : String.valueOf(names.get(0)));
    }
}
