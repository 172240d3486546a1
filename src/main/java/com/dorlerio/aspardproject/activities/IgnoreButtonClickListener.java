package com.dorlerio.aspardproject.activities;

import android.view.View;

/** Leaves selection mode: the chosen messages are dropped and the delete-all button comes back. */
class IgnoreButtonClickListener implements View.OnClickListener {
    private final MessagesActivity activity;

    IgnoreButtonClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.messageAdapter.clearSelection();
        activity.selectionMode = false;
        activity.messageAdapter.setSelectionMode(false);
        activity.buttonsContainer.setVisibility(View.GONE);
        activity.deleteAllContainer.setVisibility(View.VISIBLE);
    }
}
