package com.cyvirel.app.fragments.campaign;

import com.cyvirel.app.adapters.campaign.CampaignsAdapter;
import com.cyvirel.app.managers.service.task.ServiceTaskListener;
import com.cyvirel.app.models.campaign.Campaign;
import com.cyvirel.app.models.campaign.vote.sync.CampaignsSyncData;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;
import ir.welvotra.android.core.json.Json;

/**
 * The running campaigns (the sync data of "102.1.2": a JSON array of CampaignsSyncData): each one the
 * app knows is listed with its title, description, picture and manifest; the vote campaign's data (its
 * subjects) is kept on the page.
 */
public class CampaignLoadCallback implements ServiceTaskListener {
    private final CampaignDashboardFragment fragment;

    public CampaignLoadCallback(CampaignDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskDone(String data) {
        if (fragment.getView() == null) return;
        List<Campaign> campaigns = new ArrayList<>();
        try {
            CampaignsSyncData[] running = Json.fromJson(data, CampaignsSyncData[].class);
            for (CampaignsSyncData item : running == null ? new CampaignsSyncData[0] : running) {
                Campaign campaign = campaignOf(item);
                if (campaign != null) {
                    campaigns.add(campaign);
                }
                if (item.getCampaignId() == Campaign.Campaigns.SE_SHOW_VOTING.getCampaignId()) {
                    fragment.syncData = item;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        fragment.campaignsAdapter = new CampaignsAdapter(fragment.getContext(), campaigns,
                CampaignDashboardFragment.createActionListener(fragment));
        fragment.listCampaigns.setAdapter(fragment.campaignsAdapter);
    }

    @Override
    public void onTaskFailed(String message) {
        AppLogger.logWarning("campaign list not loaded: " + message);
    }

    private Campaign campaignOf(CampaignsSyncData item) {
        for (Campaign.Campaigns known : Campaign.Campaigns.values()) {
            if (known.getCampaignId() != item.getCampaignId()) continue;
            String url = known.getCampaignManifestUrl().isEmpty() ? null : known.getCampaignManifestUrl();
            switch (known) {
                case WATER:
                    return new Campaign(known.getCampaignId(), fragment.getString(R.string.campaign_water),
                            fragment.getString(R.string.campaign_water_description), R.drawable.ic_campaign_water, url);
                case SE_SHOW:
                    return new Campaign(known.getCampaignId(), fragment.getString(R.string.campaign_se_show),
                            fragment.getString(R.string.campaign_se_show_description), R.drawable.ic_se_show, url);
                default:
                    return new Campaign(known.getCampaignId(), fragment.getString(R.string.campaign_se_show_voting),
                            fragment.getString(R.string.campaign_se_show_voting_description), R.drawable.ic_se_show, url);
            }
        }
        return null;
    }
}
