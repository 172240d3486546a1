package com.cyvirel.app.activities.upload;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the typed title as the current media type's title. */
public class TitleWatcher implements TextWatcher {
    private final UploadActivity activity;

    public TitleWatcher(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.videoMode) {
            activity.videoTitle = s.toString();
        } else {
            activity.imageTitle = s.toString();
        }
    }
}
