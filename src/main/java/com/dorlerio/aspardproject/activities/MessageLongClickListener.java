package com.dorlerio.aspardproject.activities;

import android.view.View;
import android.widget.AdapterView;

/** A long press outside selection mode chooses the message and enters selection mode. */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MessagesActivity activity;

    MessageLongClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.selectionMode) {
            return false;
        }
        activity.messageAdapter.toggleSelection(position);
        activity.selectionMode = true;
        activity.messageAdapter.setSelectionMode(true);
        activity.deleteAllContainer.setVisibility(View.GONE);
        activity.buttonsContainer.setVisibility(View.VISIBLE);
        return true;
    }
}
