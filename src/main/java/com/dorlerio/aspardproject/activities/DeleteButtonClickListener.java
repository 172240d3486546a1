package com.dorlerio.aspardproject.activities;

import android.view.View;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.util.FormatUtils;

/** Asks, then deletes the chosen messages and leaves selection mode. */
class DeleteButtonClickListener implements View.OnClickListener {
    private final MessagesActivity activity;

    DeleteButtonClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog = new MessageDialog(activity, "",
                activity.getString(R.string.settings_message_delete_confirmation), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.messageAdapter.deleteSelected();
                activity.ignoreButton.performClick();
            }
        }, 0);
        FormatUtils.showDialog(activity, activity.dialog);
    }
}
