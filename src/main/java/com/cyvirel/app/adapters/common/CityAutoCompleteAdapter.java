/*
 * Feeds city suggestions to an auto-complete list, each row showing the city name and its state
 * name. Rows are inflated from item_city through the base adapter's inflater and bound by
 * ButterKnife in the holder's constructor; onBindViewHolder then copies the City at a position
 * into both text views.
 */
package com.cyvirel.app.adapters.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirel.app.models.common.City;
import com.dorlerio.aspardproject.app.R;

import lib.shared.app.ui.adapter.BaseAutoCompleteAdapter;
import lib.shared.app.ui.adapter.BaseViewHolder;

import java.util.List;

public class CityAutoCompleteAdapter extends BaseAutoCompleteAdapter<City, CityAutoCompleteAdapter.ViewHolder> {
    public CityAutoCompleteAdapter(Context context, List<City> data) {
        super(context, data);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        final City city = getItem(position);
        holder.txtCity.setText(city.getName());
        holder.txtState.setText(city.getStateName());
    }

    @Override public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the list attach the row itself while still using
        // the parent's layout params.
        return new CityAutoCompleteAdapter.ViewHolder(getInflater().inflate(R.layout.item_city, parent, false));
    }

    public final static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_city) public TextView txtCity;
        @BindView(R.id.txt_state) public TextView txtState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
