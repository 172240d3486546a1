package com.dorlerio.aspardproject.activities;

import android.view.View;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.util.FormatUtils;

import core.app.base.db.message.MessageDeleter;

/** Asks, then deletes every message, tells so and shows the emptied list. */
class DeleteAllClickListener implements View.OnClickListener {
    private final MessagesActivity activity;

    DeleteAllClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog = new MessageDialog(activity, "",
                activity.getString(R.string.settings_messages_delete_confirmation), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new MessageDeleter(activity).deleteAllMessages();
                    activity.messageAdapter.reload();
                    activity.ignoreButton.performClick();
                    activity.dialog = new MessageDialog(activity, "",
                            activity.getString(R.string.settings_messages_has_been_deleted), null, 1);
                    FormatUtils.showDialog(activity, activity.dialog);
                } catch (java.sql.SQLException e) {
                    e.printStackTrace();
                }
            }
        }, 0);
        FormatUtils.showDialog(activity, activity.dialog);
    }
}
