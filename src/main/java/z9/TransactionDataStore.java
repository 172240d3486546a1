package z9;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.transactions3.TransactionRecordDao;

import e8.DataProvider;

import ir.welvotra.android.appayment.core.model.TransactionRecordItem;

/**
 * The rows of the older transaction list: the records loaded so far, one row each with the
 * record's lines, and the positions the user selected (shown highlighted). clearItems removes the
 * selected records from the list and marks them removed in the database.
 */
public class TransactionDataStore extends BaseAdapter {
    public final Context context;
    public final List<TransactionRecordItem> items;
    public final DataProvider dataProvider;
    public final TransactionRecordDao repository;
    public final HashSet<Integer> selectedIds = new HashSet<>();

    public TransactionDataStore(Context context, List<TransactionRecordItem> items, DataProvider dataProvider,
                                TransactionRecordDao repository) {
        this.context = context;
        this.items = items;
        this.dataProvider = dataProvider;
        this.repository = repository;
    }

    public List<TransactionRecordItem> getItems() {
        return items;
    }

    /** Selects the row at the position, or unselects it when it was selected. */
    public void removeAt(int position) {
        if (!selectedIds.remove(position)) {
            selectedIds.add(position);
        }
        notifyDataSetChanged();
    }

    public void setItem(int index, TransactionRecordItem item) {
        items.set(index, item);
    }

    /** Deletes the selected records: marked removed in the database and dropped from the rows. */
    public void clearItems() {
        List<TransactionRecordItem> removed = new ArrayList<>();
        for (Iterator<Integer> it = selectedIds.iterator(); it.hasNext(); ) {
            int position = it.next();
            if (position < items.size()) {
                TransactionRecordItem item = items.get(position);
                repository.markRemoved(item.getTransactionUniqueId());
                removed.add(item);
            }
        }
        items.removeAll(removed);
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /** Clears the selection. */
    public void clearAll() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /** The number of selected records. */
    public int getTransactionCount() {
        return selectedIds.size();
    }

    public HashSet<Integer> getSelectedIds() {
        return selectedIds;
    }

    public boolean isSelected(int index) {
        return selectedIds.contains(index);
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
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 16, 24, 16);
        row.setText(dataProvider.describe(context, items.get(position)));
        row.setBackgroundColor(isSelected(position) ? Color.LTGRAY : Color.TRANSPARENT);
        return row;
    }
}
