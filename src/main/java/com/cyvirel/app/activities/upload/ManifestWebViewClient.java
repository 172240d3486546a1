package com.cyvirel.app.activities.upload;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Ends the manifest page's loading: once the page has finished, the web view is shown and the
 * progress dialog over it is dismissed.
 */
final class ManifestWebViewClient extends WebViewClient {

    private final CampaignManifestActivity activity;

    ManifestWebViewClient(CampaignManifestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cleared before the dismiss, so the dialog's listener does not take it for a cancel.
        activity.loading = false;
        view.setVisibility(View.VISIBLE);
        if (activity.currentDialog != null) {
            activity.currentDialog.dismissAllowingStateLoss();
        }
    }
}
