/*
 * Shows ThirdPartyCoveragePlan items, each as a sub-plan row whose three lines pair a localized
 * label with a value from the plan.
 */
package com.cyvirel.app.adapters.insurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvirel.app.adapters.base.BaseItemAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;
import com.cyvirel.app.models.insurance.thirdparty.ThirdPartyCoveragePlan;
import com.dorlerio.aspardproject.app.R;

public final class ThirdPartySubPlanAdapter extends BaseItemAdapter {

    protected ThirdPartySubPlanAdapter() {
        super(null, null);
    }

    @Override
    protected final BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so the parent supplies layout params
        // without the row being added to it here.
        return new ThirdPartySubPlanAdapter$ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_third_party_insurance_sub_plan, parent, false));
    }

    @Override
    protected final void onBindViewHolder(BaseViewHolder holder, int position) {
        ThirdPartySubPlanAdapter$ViewHolder viewHolder = (ThirdPartySubPlanAdapter$ViewHolder) holder;
        ThirdPartyCoveragePlan plan = (ThirdPartyCoveragePlan) getItem(position);

        // Each line is the label, a colon and the raw field value with no space between them; for
        // example, a casualties value of 5 gives the label followed by ":5".
        viewHolder.txtFinancialLosses.setText(context.getString(R.string.financialLosses) + ":" + plan.financialLosses);
        viewHolder.txtCasualties.setText(context.getString(R.string.casualties) + ":" + plan.casualties);
        viewHolder.txtDamageSeat.setText(context.getString(R.string.damage_seat) + ":" + plan.damageSeat);

    }
}
