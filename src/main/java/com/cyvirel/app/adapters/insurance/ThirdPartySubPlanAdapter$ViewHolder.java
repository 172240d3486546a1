/*
 * Holds the three coverage texts of one third-party sub-plan row, binding the public annotated
 * fields first and then applying the app font to the whole row.
 */
package com.cyvirel.app.adapters.insurance;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvirel.app.adapters.base.BaseViewHolder;
import modules.app.core.util.FontManager;
import com.dorlerio.aspardproject.app.R;

public class ThirdPartySubPlanAdapter$ViewHolder extends BaseViewHolder {

    @Bind(R.id.txt_financial_losses)
    public TextView txtFinancialLosses;

    @Bind(R.id.txt_casualties)
    public TextView txtCasualties;

    @Bind(R.id.txt_damage_seat)
    public TextView txtDamageSeat;

    public ThirdPartySubPlanAdapter$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        FontManager.applyFont(itemView);
    }
}
