/*
 * Lists travel tariffs as single-choice rows, each showing the title, tariff title, tariff limit
 * and the amount formatted as rial text, with a check box on the chosen row. selectedPosition
 * holds the choice and starts at the first row. A tap on a row moves it there and refreshes only
 * the old and new rows. getSelectedItem reads the tariff at that position.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

import base.app.core.adapter.BaseRecyclerAdapter;
import modules.app.core.util.FontManager;
import com.cyvirel.app.models.profile.insurance.travel.Tariff;
import ir.welvotra.android.core.currency.CurrencyUtils;
import listeners.SafeClickListener;

import java.util.List;

public class TariffAdapter extends BaseRecyclerAdapter<Tariff, TariffAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tariff_title)
        public TextView tvTariffTitle;

        @BindView(R.id.tv_tariff_amount_title)
        public TextView tvTariffAmountTitle;

        @BindView(R.id.tv_tariff_amount)
        public TextView tvTariff;

        @BindView(R.id.tv_amount)
        public TextView tvAmount;

        @BindView(R.id.chk_item)
        public CheckBox chkItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding comes before the font pass so the bound views are in place when fonts are
            // applied.
            ButterKnife.bind(this, itemView);
            FontManager.applyFont(itemView);
        }
    }

    public TariffAdapter(Context context, List<Tariff> data) {
        super(context, data);
    }

    /**
     * Index of the checked row; 0 means the first tariff is checked before any tap.
     */
    public int selectedPosition = 0;
    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_travel_tariff, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindHolder(ViewHolder holder, final int position) {
        final Tariff data = getItem(position);

        holder.tvTariffTitle.setText(data.getTitle());
        holder.tvTariffAmountTitle.setText(data.getTariffTitle());
        holder.tvTariff.setText(data.getTariffLimit());

        holder.tvAmount.setText(CurrencyUtils.formatRialText(getContext(), data.getAmount()));
        // The check state comes only from selectedPosition, so a recycled row never keeps an old
        // check.
        holder.chkItem.setChecked(position == selectedPosition);

        // The listener captures this row's position at bind time; notifyItemChanged rebinds the
        // row and so replaces the listener.
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Old value saved before overwriting, so both the previous and the new row are
                // passed to notifyItemChanged.
                int oldPosition = selectedPosition;
                selectedPosition = position;
                // Example: row 0 is checked and row 2 is tapped, so oldPosition is 0, rows 0 and 2
                // are rebound, row 0 unchecks and row 2 checks; tapping the checked row notifies
                // it twice.
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            }
        });
    }

    public Tariff getSelectedItem() {
        // Returns the tariff at the checked row.
        return getItem(selectedPosition);
    }
}
