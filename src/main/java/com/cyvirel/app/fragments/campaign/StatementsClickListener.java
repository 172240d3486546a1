package com.cyvirel.app.fragments.campaign;

import android.view.View;

/** The dashboard's statements-and-rewards button. */
public class StatementsClickListener implements View.OnClickListener {
    private final CampaignDashboardFragment target;

    public StatementsClickListener(CampaignDashboardFragment$$ViewBinder<?> binder, CampaignDashboardFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onStatementsAndRewardsClicked();
    }
}
