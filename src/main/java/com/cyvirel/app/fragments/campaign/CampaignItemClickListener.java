package com.cyvirel.app.fragments.campaign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.app.models.campaign.Campaign;

/** A tapped row of the dashboard: the campaign on it is chosen. */
public class CampaignItemClickListener implements AdapterView.OnItemClickListener {
    private final CampaignDashboardFragment fragment;

    public CampaignItemClickListener(CampaignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Campaign campaign = (Campaign) parent.getItemAtPosition(position);
        CampaignDashboardFragment.onCampaignSelected(fragment, campaign.getId());
    }
}
