package com.cyvirel.app.activities.upload;

import android.app.Activity;
import android.view.View;

import modules.app.core.ui.toolbar.ToolbarAction;

/** The toolbar's history button: opens the stored uploads. */
public class HistoryClickListener implements ToolbarAction {
    private final UploadActivity activity;

    public HistoryClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolbarAction(Activity host, View view) {
        activity.openUploadHistory();
    }
}
