/*
 * Shows insurance plans as RecyclerView rows, with a single selected plan tracked by position.
 * Each bind fills the row's title, the shared coverage title and the formatted coverage and price
 * amounts, and checks the box only for the row at selectedPosition. Tapping a row moves the
 * selection and redraws the old and new rows. A more-details tap hands that row's plan to the
 * registered MoreDetailsListener, and getSelectedItem reads back the current choice.
 */
package com.cyvirel.app.mvp.insurance.guild;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

import base.app.core.adapter.BaseRecyclerAdapter;
import modules.app.core.util.FontManager;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsurancePlan;
import ir.welvotra.android.core.currency.CurrencyUtils;
import listeners.SafeClickListener;

import java.util.List;

public class GuildInsurancePlanAdapter extends BaseRecyclerAdapter<GuildInsurancePlan, GuildInsurancePlanAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first plan counts as selected before any tap.
     */
    public int selectedPosition = 0;
    public MoreDetailsListener listener;
    public String coverageTitle;

    public GuildInsurancePlanAdapter(Context context, String coverageTitle, List<GuildInsurancePlan> dataList) {
        super(context, dataList);
        this.coverageTitle = coverageTitle;
    }

    /**
     * Reads the item at selectedPosition; an empty list has no such item, so callers need at least
     * one plan.
     */
    public GuildInsurancePlan getSelectedItem() {
        return getItems().get(selectedPosition);
    }

    public void setListener(MoreDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_insurance_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GuildInsurancePlan insurancePlan = getItem(position);
        holder.tvInsuranceTitle.setText(insurancePlan.name);
        // Every row shows the same coverage title given to the constructor; only the amounts vary
        // per plan.
        holder.tvCoverageTitle.setText(coverageTitle);
        holder.tvCoverageAmount.setText(
                CurrencyUtils.formatRialText(getContext(), insurancePlan.totalCoverage()));
        holder.tvPrice.setText(CurrencyUtils.formatRialText(getContext(), insurancePlan.price()));

        holder.chkItem.setChecked(position == selectedPosition);

        // Both click handlers are attached only when a listener is set, so rows bound before
        // setListener is called get no handlers and taps on them do not move the selection.
        if (listener != null) {
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Move the selection to this row and refresh both the old and the new row
                    int oldSelectedPosition = selectedPosition;
                    selectedPosition = position;
                    // Example: with row 0 selected, tapping row 2 sets selectedPosition to 2.
                    // Rebinding row 0 then unchecks it and rebinding row 2 checks it. Tapping the
                    // already selected row just rebinds it twice.
                    notifyItemChanged(oldSelectedPosition);
                    notifyItemChanged(selectedPosition);
                }
            });
            holder.lytMoreDetails.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    listener.onMoreDetailsClicked(insurancePlan);
                }
            });
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_insurance_title)
        public TextView tvInsuranceTitle;
        @BindView(R.id.chk_item)
        public CheckBox chkItem;
        @BindView(R.id.txt_coverage_amount)
        public TextView tvCoverageAmount;
        @BindView(R.id.txt_coverage_title)
        public TextView tvCoverageTitle;
        @BindView(R.id.txt_insurance_amount)
        public TextView tvPrice;
        @BindView(R.id.lyt_more_detail)
        public LinearLayout lytMoreDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            FontManager.applyFont(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MoreDetailsListener {
        void onMoreDetailsClicked(GuildInsurancePlan insurancePlan);
    }
}
