package com.cyvirel.app.fragments.campaign;

import android.content.Intent;

import com.cyvirel.app.activities.upload.CampaignManifestActivity;
import com.cyvirel.app.adapters.campaign.CampaignActionListener;
import com.cyvirel.app.models.campaign.Campaign;

/** The more-info button of a dashboard row: the campaign's manifest page. */
public class DashboardActionListener implements CampaignActionListener {
    private final CampaignDashboardFragment fragment;

    public DashboardActionListener(CampaignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreInfo(Campaign campaign) {
        Intent intent = new Intent(fragment.getContext(), CampaignManifestActivity.class);
        intent.putExtra("manifest_url", campaign.getManifestUrl());
        fragment.startActivity(intent);
    }
}
