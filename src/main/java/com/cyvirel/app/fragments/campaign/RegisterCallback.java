package com.cyvirel.app.fragments.campaign;

import android.content.Context;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.models.campaign.UserProfile;
import com.cyvirel.app.utils.SharedPreferenceUtil;

import api.request.ApiError;
import api.request.ApiResponse;
import ir.welvotra.android.core.json.Json;
import network.ApiCallback;

/**
 * The saved profile (1060): the values sent are kept as the user's profile (with the picture it had)
 * and the registration counts as confirmed; a new avatar is uploaded next, else the profile is
 * announced as saved. An error is announced.
 */
public class RegisterCallback extends ApiCallback {
    private final CampaignSignUpFragment fragment;
    private final Context context;
    private final String[] fields;

    public RegisterCallback(CampaignSignUpFragment fragment, Context context, String firstName, String lastName,
                            String nationalCode, String birthDay, String email, String mobileNumber, String tel,
                            String cityId) {
        this.fragment = fragment;
        this.context = context;
        this.fields = new String[]{firstName, lastName, nationalCode, birthDay, email, mobileNumber, tel, cityId};
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        fragment.setProgressVisible(false);
        UserProfile profile = UserProfile.fromFields(fields);
        profile.pictureUrl = fragment.userProfile == null ? "E" : fragment.userProfile.getPictureUrl();
        fragment.userProfile = profile;
        SharedPreferenceUtil.setStringPreference("campaign_user_profile", Json.toJson(profile));
        SharedPreferenceUtil.setIntPreference("campaing_register_status", 1);
        if (fragment.getActivity() == null) return;
        if (!fragment.hasAvatar) {
            fragment.uploadAvatar();
        } else {
            fragment.showProfileUpdatedDialog();
        }
    }

    @Override
    public void onError(ApiError apiError) {
        fragment.setProgressVisible(false);
        if (fragment.getActivity() == null) return;
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
        builder.setMessage(apiError.getMessage());
        builder.show(fragment.getActivity().getSupportFragmentManager(), "");
    }
}
