/*
 * List adapter that shows one row per data type, with its name and an on/off switch. Each switch
 * starts from CardListHelper.isEnabled for the item's type. Every user toggle is passed to the
 * CheckedListener together with the row position; the adapter itself keeps no record of the new
 * state. Holders inflate item_manage_datatype, bind their views with ButterKnife and apply
 * ViewHelper styling.
 */
package com.dorlerio.aspardproject.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirel.app.models.persistent.frequentlyinput.IFrequentlyInput;
import com.dorlerio.aspardproject.app.R;

import modules.app.common.helpers.ViewHelper;
import modules.app.common.helpers.input.CardListHelper;
import modules.app.common.ui.adapters.BaseListAdapter;
import modules.app.common.ui.adapters.BaseViewHolder;

import java.util.List;

public class ManageDataTypeAdapter extends BaseListAdapter<ManageDataTypeAdapter.DataTypeItem, ManageDataTypeAdapter.ViewHolder> {
    public final CheckedListener listener;

    public ManageDataTypeAdapter(final Context context, final List<DataTypeItem> items, final CheckedListener checkedListener) {
        super(context, items);
        this.listener = checkedListener;
    }

    @Override
    public void bindHolder(final ViewHolder holder, final int position) {
        final DataTypeItem datatype = getItem(position);
        holder.txtName.setText(datatype.getName());

        // Removing the old listener first stops a recycled holder's previous listener from firing,
        // with a stale position, when setChecked changes the switch below.
        holder.swcDataType.setOnCheckedChangeListener(null);
        holder.swcDataType.setChecked(CardListHelper.isEnabled(datatype.getType()));
        holder.swcDataType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                 if (listener != null) {
                    // position is the value captured when this row was bound. A null listener
                    // makes toggles silently ignored.
                    listener.onItemChecked(position, isChecked);
                }
            }
        });

    }

    @Override
    public ViewHolder createHolder(final Context context, final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manage_datatype, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_data_type_name)
        public TextView txtName;
        @BindView(R.id.swc_data_type)
        public SwitchCompat swcDataType;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewHelper.applyStyle(itemView);
        }
    }

    /**
     * Immutable pair of a type and its display name.
     */
    public static class DataTypeItem {
        public final IFrequentlyInput.Type type;
        public final String name;

        public DataTypeItem(IFrequentlyInput.Type type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public IFrequentlyInput.Type getType() {
            return type;
        }
    }

    public interface CheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }
}
