package com.cyvirel.app.fragments.campaign;

import android.view.View;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.dorlerio.aspardproject.app.R;

import app.shared.core.managers.upload.UploadListener;
import ir.welvotra.android.core.json.Json;

/**
 * The avatar's upload: once on the server the profile has a picture ("N": one there, not yet
 * downloaded) and is announced as saved; a failed upload shows the avatar tab with its error.
 */
public class AvatarUploadListener implements UploadListener {
    private final CampaignSignUpFragment fragment;

    public AvatarUploadListener(CampaignSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String uploadToken) {
        fragment.setProgressVisible(false);
        fragment.hasAvatar = true;
        if (fragment.userProfile != null) {
            fragment.userProfile.pictureUrl = "N";
            SharedPreferenceUtil.setStringPreference("campaign_user_profile", Json.toJson(fragment.userProfile));
        }
        if (fragment.getActivity() == null) return;
        fragment.showProfileUpdatedDialog();
    }

    @Override
    public void onCancel() {
        fragment.setProgressVisible(false);
    }

    @Override
    public void onError(String message) {
        fragment.setProgressVisible(false);
        if (fragment.getActivity() == null) return;
        fragment.selectProfileTab(false);
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
        builder.setMessage(message == null ? fragment.getString(R.string.error_select_avatar_for_upload) : message);
        builder.show(fragment.getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onProgress(Integer uploadedPercent) {
        fragment.setProgressVisible(true);
    }
}
