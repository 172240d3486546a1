/*
 * Shows a list of suppliers, one name per row. onCreateViewHolder inflates the item_supplier
 * layout and wraps it in a ViewHolder, whose constructor binds txtName and applies fonts;
 * onBindViewHolder then writes the name of the supplier at the given position into that holder.
 */
package com.cyvirel.app.adapters;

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
import com.cyvirel.app.models.Supplier;

import modules.app.core.util.FontManager;

import java.util.List;

public final class SupplierAdapter extends BaseListAdapter<Supplier, SupplierAdapter.ViewHolder> {
    public SupplierAdapter(Context context, List<Supplier> data) {
        super(context, data);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int pos) {
        final Supplier s = getItem(pos);
        holder.txtName.setText(s.getSupplierName());
    }

    @Override public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Passing false inflates the row with the parent's layout params but leaves attaching it
        // to the list.
        View view = LayoutInflater.from(context).inflate(R.layout.item_supplier, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_supplier_name) public TextView txtName;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Fonts are applied once per inflated row, not on every bind.
            FontManager.applyFont(v);
        }
    }
}
