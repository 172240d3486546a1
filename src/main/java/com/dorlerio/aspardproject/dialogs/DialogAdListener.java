package com.dorlerio.aspardproject.dialogs;

import android.app.Activity;
import android.content.Intent;

import com.dorlerio.aspardproject.ui.ads.dialog.AdDialog;

/** The advertisement box of an announcement: open starts the app's main screen; ignore only closes it. */
class DialogAdListener implements AdDialog.AdListener {
    private final Activity context;
    private final AnnounceActivity activity;

    DialogAdListener(Activity context, AnnounceActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        Intent intent = new Intent(context, com.dorlerio.aspardproject.activities.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onIgnore() {
    }
}
