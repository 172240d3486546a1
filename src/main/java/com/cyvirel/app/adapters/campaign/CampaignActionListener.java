package com.cyvirel.app.adapters.campaign;

import com.cyvirel.app.models.campaign.Campaign;

/** What the campaign list hands on: the campaign whose more-info button was tapped. */
public interface CampaignActionListener {
    void onMoreInfo(Campaign campaign);
}
