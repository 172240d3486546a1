package com.cyvirel.app.fragments.campaign;

import android.content.Context;

import com.cyvirel.app.models.campaign.UserProfile;
import com.cyvirel.app.utils.SharedPreferenceUtil;

import api.request.ApiError;
import api.request.ApiResponse;
import ir.welvotra.android.core.json.Json;
import network.ApiCallback;

/**
 * The user's campaign profile (1062): kept for the dashboard and filled into the form. With no
 * profile yet (or on an error) the form stays empty.
 */
public class ProfileLoadCallback extends ApiCallback {
    private final CampaignSignUpFragment fragment;
    private final Context context;

    public ProfileLoadCallback(CampaignSignUpFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        fragment.setProgressVisible(false);
        String[] fields = apiResponse.getErrorDetails();
        if (fields == null || fields.length == 0 || fields[0] == null || fields[0].isEmpty()) return;
        UserProfile profile = UserProfile.fromFields(fields);
        SharedPreferenceUtil.setStringPreference("campaign_user_profile", Json.toJson(profile));
        if (fragment.getView() == null) return;
        fragment.userProfile = profile;
        fragment.bindProfile();
    }

    @Override
    public void onError(ApiError apiError) {
        fragment.setProgressVisible(false);
    }
}
