package com.cyvirel.app.activities.upload;

import android.content.DialogInterface;

/**
 * The manifest page's progress dialog closing: while the page is still loading, the user has
 * cancelled it, so the manifest page closes too. Once loading has ended the dialog is dismissed by
 * the page itself and nothing more happens.
 */
final class ManifestProgressCancelListener implements DialogInterface.OnDismissListener {

    private final CampaignManifestActivity activity;

    ManifestProgressCancelListener(CampaignManifestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.loading) {
            activity.loading = false;
            activity.finish();
        }
    }
}
