package com.cyvirel.app.mvp.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvirel.app.models.car.ParkingItem;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Rows of the parking list (name and address), under their city's header. While the next page
 * loads a last row says so; an empty list shows one row telling that nothing was found (for a
 * search) or that there is no parking. A row is chosen by a click only when selection is on.
 */
public class ParkingListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public interface OnParkingClickListener {
        void onParkingItemClick(ParkingItem parkingModel);
    }

    public final Context context;
    public final boolean selectionEnabled;
    public final OnParkingClickListener listener;
    public final List<ParkingItem> items = new ArrayList<>();
    public boolean loadingMore;
    /** The text of the empty list's row; null while there is something (or nothing yet) to show. */
    public String emptyText;

    public ParkingListAdapter(Context context, boolean selectionEnabled, OnParkingClickListener listener) {
        this.context = context;
        this.selectionEnabled = selectionEnabled;
        this.listener = listener;
    }

    public void setItems(boolean searching, List<ParkingItem> rows) {
        items.clear();
        items.addAll(rows);
        emptyText = null;
        notifyDataSetChanged();
    }

    public void updateItems(boolean searching, List<ParkingItem> rows) {
        items.addAll(rows);
        notifyDataSetChanged();
    }

    public void showEmpty(boolean searching) {
        items.clear();
        emptyText = context.getString(searching ? R.string.parking_list_search_empty : R.string.parking_list_empty);
        notifyDataSetChanged();
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
        notifyDataSetChanged();
    }

    /** The parkings shown; the loading or empty row is not counted. */
    public List<ParkingItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size() + (loadingMore || emptyText != null ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= items.size()) {
            TextView text = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(R.layout.item_parking_list_message, parent, false);
            text.setText(emptyText != null ? emptyText : context.getString(R.string.parking_list_loading));
            return text;
        }
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_parking_list, parent, false);
        final ParkingItem item = items.get(position);
        ((TextView) row.findViewById(R.id.tv_parking_list_name)).setText(item.getParking().getName());
        ((TextView) row.findViewById(R.id.tv_parking_list_address)).setText(item.getParking().getAddress());
        if (selectionEnabled) {
            row.setOnClickListener(v -> listener.onParkingItemClick(item));
        } else {
            row.setOnClickListener(null);
            row.setClickable(false);
        }
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_parking_list_message, parent, false);
        header.setText(position < items.size() ? items.get(position).getLabel() : null);
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        return position < items.size() ? items.get(position).getParking().getCategoryId() : -1;
    }
}
