package com.dorlerio.aspardproject.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Dials the contact number the about screen shows.
 */
final class ContactNumberClickListener implements View.OnClickListener {
    private final Activity activity;

    ContactNumberClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String number = ((TextView) v).getText().toString().trim();
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
