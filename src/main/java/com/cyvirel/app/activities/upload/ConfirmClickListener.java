package com.cyvirel.app.activities.upload;

import android.view.View;

/**
 * The manifest page's confirm button: the user has read the manifest, and the page closes back to
 * the campaign dashboard.
 */
final class ConfirmClickListener implements View.OnClickListener {

    private final CampaignManifestActivity activity;

    ConfirmClickListener(CampaignManifestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
