package com.cyvirel.app.dialogs.insurance.thirdparty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvirel.app.models.profile.insurance.Plate;

import java.util.ArrayList;
import java.util.List;

/**
 * The plate dialog's list of given plates, shown by their display text; a tapped row is reported
 * to the listener. The empty view shows while the list has no plate (a null list is empty).
 */
public class PlateListAdapter extends BaseAdapter {

    public interface PlateSelectListener {
        void onPlateSelected(Plate plate);
    }

    private final Context context;
    private final View emptyView;
    private final PlateSelectListener listener;
    private final List<Plate> plates = new ArrayList<>();

    public PlateListAdapter(Context context, View emptyView, PlateSelectListener listener, List<Plate> plates) {
        this.context = context;
        this.emptyView = emptyView;
        this.listener = listener;
        if (plates != null) this.plates.addAll(plates);
        showEmptyView();
    }

    private void showEmptyView() {
        if (emptyView != null) emptyView.setVisibility(plates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        return plates.size();
    }

    @Override
    public Plate getItem(int position) {
        return plates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        final Plate plate = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(plate.getDisplayText());
        row.setOnClickListener(v -> {
            if (listener != null) listener.onPlateSelected(plate);
        });
        return row;
    }
}
