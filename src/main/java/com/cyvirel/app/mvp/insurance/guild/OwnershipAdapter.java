/*
 * Supplies ownership options to a list built on BaseListAdapter. onCreateViewHolder inflates
 * item_ownership with the given context, and onBindViewHolder writes each option's description
 * into the row's text view.
 */
package com.cyvirel.app.mvp.insurance.guild;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

import com.cyvirel.app.adapters.base.BaseListAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;
import com.cyvirel.app.models.profile.insurance.fire.InsuranceOwnership;

import java.util.List;

/**
 * Adapter for ownership options; each row shows only the item's description.
 */
public class OwnershipAdapter extends BaseListAdapter<InsuranceOwnership, OwnershipAdapter.ViewHolder> {

    public OwnershipAdapter(Context context, List<InsuranceOwnership> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the row, leaving that to the caller.
        return new ViewHolder(inflater.inflate(R.layout.item_ownership, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InsuranceOwnership ownershipItem = getItem(position);
        holder.tvOwnership.setText(ownershipItem.description);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_ownership)
        public TextView tvOwnership;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills tvOwnership once per inflated row, so onBindViewHolder can reuse
            // it for any position.
            ButterKnife.bind(this, itemView);
        }
    }
}
