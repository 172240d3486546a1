package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the address the about screen shows in the browser.
 */
final class ShaparakUrlClickListener implements View.OnClickListener {
    private final Activity activity;

    ShaparakUrlClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = ((TextView) v).getText().toString().trim();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http") ? url : "http://" + url)));
    }
}
