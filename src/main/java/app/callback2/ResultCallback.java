/*
 * Reports CampaignData on success or completion, or an error code, message and exception.
 */
package app.callback2;

import app.campaign.CampaignData;

public interface ResultCallback {
    void onSuccess(CampaignData data);
    void onComplete(CampaignData data);
    void onError(String errorCode, String message, Exception exception);
}
