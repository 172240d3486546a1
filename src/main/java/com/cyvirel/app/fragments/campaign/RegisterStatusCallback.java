package com.cyvirel.app.fragments.campaign;

import android.content.Context;

import com.cyvirel.app.utils.SharedPreferenceUtil;

import api.request.ApiError;
import api.request.ApiResponse;
import network.ApiCallback;

/**
 * The campaign registration status (152): a confirmed one ("1") is kept and the chosen campaign goes
 * on; otherwise the user signs up for it first.
 */
public class RegisterStatusCallback extends ApiCallback {
    private final CampaignDashboardFragment fragment;
    private final Context context;
    private final int campaignId;

    public RegisterStatusCallback(CampaignDashboardFragment fragment, Context context, int campaignId) {
        this.fragment = fragment;
        this.context = context;
        this.campaignId = campaignId;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        fragment.setProgressVisible(false);
        if (fragment.getActivity() == null) return;
        String[] values = apiResponse.getErrorDetails();
        if (values != null && values.length > 0 && "1".equals(values[0])) {
            SharedPreferenceUtil.setIntPreference("campaing_register_status", 1);
            CampaignDashboardFragment.onCampaignSelected(fragment, campaignId);
        } else {
            fragment.openSignUp(campaignId);
        }
    }

    @Override
    public void onError(ApiError apiError) {
        fragment.setProgressVisible(false);
    }
}
