package com.cyvirel.app.activities.campaign;

import android.app.Activity;
import android.view.View;

import modules.app.core.ui.toolbar.ToolbarAction;

/** The dashboard's edit-profile action: opens the campaign sign-up page, where the profile is edited. */
public class EditProfileClickListener implements ToolbarAction {
    private final CampaignDashboardActivity activity;

    public EditProfileClickListener(CampaignDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolbarAction(Activity activity, View view) {
        CampaignDashboardActivity.openSignUp(this.activity);
    }
}
