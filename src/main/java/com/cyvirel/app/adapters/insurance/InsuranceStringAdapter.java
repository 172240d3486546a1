/*
 * Lists InsuranceString options as single-choice rows, and one of those rows can also open the car
 * insurance status screen. onBindViewHolder fills the title and detail, checks the box only at
 * selectedPosition, and sets a row click that selects that position. setSelectedPosition refreshes
 * the whole list so the old check clears. getSelectedItem reads the chosen entry back; if the
 * lookup throws, for example on an empty list, it logs the exception and returns null.
 */
package com.cyvirel.app.adapters.insurance;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirel.app.models.insurance.InsuranceString;
import com.cyvirel.app.mvp.insurance.car.CarInsuranceStatusActivity;
import com.dorlerio.aspardproject.app.R;

import com.cyvirel.app.adapters.base.BaseListAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;
import app.logging.AppLogger;
import modules.app.core.util.FontManager;
import listeners.SafeClickListener;

import java.util.List;

public class InsuranceStringAdapter extends BaseListAdapter<InsuranceString, InsuranceStringAdapter.InsuranceStringViewHolder> {
    /**
     * Starts at 0, so the first entry is checked, and getSelectedItem returns it, before any tap.
     */
    public int selectedPosition = 0;

    @Override
    public void onBindViewHolder(InsuranceStringViewHolder viewHolder, final int position) {
        final InsuranceString insuranceString = getItem(position);
        viewHolder.txtTitle.setText(insuranceString.getTitle());
        viewHolder.txtDetail.setText(insuranceString.getDetail());

        viewHolder.chkItem.setChecked(position == selectedPosition);

        // Only the entry whose id is 13 shows the status button. The else branch hides it because
        // a reused view may still show it from an earlier row.
        if (insuranceString.getId() == 13) {
            //bt check status
            viewHolder.btCheckStatus.setVisibility(View.VISIBLE);
            viewHolder.btCheckStatus.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // Starts CarInsuranceStatusActivity from the adapter's context with a plain
                    // intent that carries no extras.
                    Intent intent = new Intent(getContext(), CarInsuranceStatusActivity.class);
                    getContext().startActivity(intent);
                }
            });

        } else
            //hide check status button
            viewHolder.btCheckStatus.setVisibility(View.GONE);


        viewHolder.getView().setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                setSelectedPosition(position);
            }
        });
    }

    /**
     * Every row is rebound, not only the old and new selection, so each check box is set again
     * from the new position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A caller must handle null, which is returned when the list has no entry at selectedPosition.
     */
    public InsuranceString getSelectedItem() {
        try {
            return getItems().get(selectedPosition);
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }
    }

    @Override
    public InsuranceStringViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_insurance_string, viewGroup, false);
        return new InsuranceStringViewHolder(itemView);
    }

    /**
     * Item ViewHolder
     */
    public static class InsuranceStringViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_insurance_title)
        public TextView txtTitle;
        @BindView(R.id.txt_insurance_detail)
        public TextView txtDetail;
        @BindView(R.id.chk_item)
        public CheckBox chkItem;
        @BindView(R.id.bt_insurance_check_status)
        public Button btCheckStatus;

        /**
         * Fields are bound and FontManager.applyFont runs once per holder, when it is created, not
         * on every bind.
         */
        public InsuranceStringViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            FontManager.applyFont(view);
        }
    }

    public InsuranceStringAdapter(Context context, List<InsuranceString> list) {
        super(context, list);
    }

}
