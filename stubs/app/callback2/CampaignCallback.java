// Stand-in for the WebEngage personalization SDK's (not served) campaign callback (WECampaignCallback):
// told of a campaign's errors, impressions and taps.
package app.callback2;

import app.campaign.CampaignData;

public interface CampaignCallback {
    void onError(String campaignId, String targetViewId, Exception error);

    void onImpression(CampaignData data);

    boolean onClick(String pId, String variationId, String campaignId, String actionId, String deepLink,
                    String targetViewId, CampaignData data);
}
