package com.cyvirel.app.fragments.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.cyvirel.app.managers.webservice.BitmapDownloadTask;

/** The profile's picture: shown in the avatar tab, or the retry row when it could not be loaded. */
public class ProfilePictureDownloadTask extends BitmapDownloadTask<Bitmap> {
    private final CampaignSignUpFragment fragment;
    private final Context context;

    public ProfilePictureDownloadTask(CampaignSignUpFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        if (fragment.getView() != null) {
            fragment.lytErrorInAvatar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDownloaded(Bitmap result) {
        if (fragment.getView() == null) return;
        if (result == null) {
            fragment.lytErrorInAvatar.setVisibility(View.VISIBLE);
        } else {
            fragment.fileChooserView.setPreview(result);
        }
    }
}
