package com.cyvirel.app.activities.upload;

import android.widget.RadioGroup;

import com.dorlerio.aspardproject.app.R;

/**
 * The history page's media switch: the clip tab lists the video uploads, the other tab the image
 * uploads.
 */
final class HistoryMediaTypeListener implements RadioGroup.OnCheckedChangeListener {

    private final UploadHistoryActivity activity;

    HistoryMediaTypeListener(UploadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rdi_clip) {
            activity.showVideoHistory();
        } else {
            activity.showImageHistory();
        }
    }
}
