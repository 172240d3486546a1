package com.cyvirel.app.adapters.campaign;

import android.view.View;

import com.cyvirel.app.models.campaign.Campaign;

/** A row's more-info button: hands the row's campaign to the adapter's listener. */
final class DetailsClickListener implements View.OnClickListener {

    private final CampaignsAdapter adapter;
    private final Campaign campaign;

    DetailsClickListener(CampaignsAdapter adapter, Campaign campaign) {
        this.adapter = adapter;
        this.campaign = campaign;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMoreInfo(campaign);
    }
}
