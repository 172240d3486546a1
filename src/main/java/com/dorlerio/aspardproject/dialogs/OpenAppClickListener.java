package com.dorlerio.aspardproject.dialogs;

import android.content.Intent;
import android.view.View;

/** The announcement's open button: opens the app's main screen and closes the announcement. */
class OpenAppClickListener implements View.OnClickListener {
    private final AnnounceActivity activity;

    OpenAppClickListener(AnnounceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, com.dorlerio.aspardproject.activities.MainActivity.class));
        activity.finish();
    }
}
