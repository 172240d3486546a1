package com.cyvirel.app.activities.upload;

import android.widget.RadioGroup;

import com.dorlerio.aspardproject.app.R;

/** The clip/image tabs: switches the page to that type's title and session. */
public class MediaTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final UploadActivity activity;

    public MediaTypeListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.videoMode = checkedId == R.id.rdi_clip;
        activity.titleInput.setText(activity.videoMode ? activity.videoTitle : activity.imageTitle);
        activity.updateUploadButton();
    }
}
