package com.dorlerio.aspardproject.activities;

import android.view.View;
import android.widget.AdapterView;

/** In selection mode a tap chooses or drops the message; when none is left chosen, selection mode ends. */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    private final MessagesActivity activity;

    MessageItemClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.selectionMode) {
            return;
        }
        activity.messageAdapter.toggleSelection(position);
        if (activity.messageAdapter.getSelectedCount() == 0) {
            activity.ignoreButton.performClick();
        }
    }
}
