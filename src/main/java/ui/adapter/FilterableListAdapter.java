/*
 * Adds text filtering to ViewHolderAdapter. ItemFilter takes a snapshot of the adapter's items on
 * the first filter pass and builds each query's result from that snapshot. publishResults then
 * swaps the adapter's items for the result and notifies the view. The shared lock guards the first
 * copy from getItems and every copy taken from the snapshot.
 */
package ui.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import app.collections.ListSupplier;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableListAdapter extends ViewHolderAdapter implements Filterable {

    /**
     * Monitor for the copies of getItems and originalItems taken inside performFiltering.
     */
    public final Object lock = new Object();
    public final ItemFilter filter = new ItemFilter();

    public FilterableListAdapter(Context inContext, List inList) {
        super(inContext, inList);
    }

    /**
     * A null list reports zero rows instead of letting the superclass call size on null.
     */
    public int getCount() {
        if (getItems() == null) {
            return 0;
        }
        return super.getCount();
    }

    public Filter getFilter() {
        return filter;
    }

    public class ItemFilter extends Filter {
        /**
         * Null until the first filter call, then kept, so the full list survives even though
         * publishResults replaces items with each filtered result.
         */
        public List originalItems;

        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList(getItems());
                }
            }

            // A null or empty query returns a copy of the whole snapshot, which restores every
            // row.
            if (prefix == null || prefix.length() == 0) {
                ArrayList list;
                synchronized (lock) {
                    list = new ArrayList(originalItems);
                }

                results.values = list;
                results.count = list.size();

            } else {
                // The query is lowercased once here, and each item's strings are lowercased below,
                // so "AB" and "ab" reach containsNormalized alike.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList items;
                synchronized (lock) {
                    items = new ArrayList(originalItems);
                }

                final int count = items.size();
                final ArrayList<ListSupplier> newItems = new ArrayList();

                for (int index = 0; index < count; ++index) {
                    // Every snapshot element must be a ListSupplier; anything else throws
                    // ClassCastException during filtering.
                    ListSupplier item = (ListSupplier) items.get(index);

                    ArrayList<String> stringItem = new ArrayList<>();
                    ArrayList<String> values = item.getItems();

                    for (String s : values) {
                        stringItem.add(s.toLowerCase());
                    }

                    // The break adds an item once even when several of its strings match; for
                    // example, strings "xab" and "aby" with query "ab" give one entry if both
                    // match.
                    for (String currentItem: stringItem) {
                        if (StringUtils.containsNormalized(currentItem, prefixString)) {
                            newItems.add(item);
                            break;
                        }
                    }
                }
                results.values = newItems;
                results.count = newItems.size();
            }

            return results;
        }

        public void publishResults(CharSequence constraint, FilterResults results) {
            // A count of zero invalidates the data set instead of just reporting a change.
            items = (List) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
