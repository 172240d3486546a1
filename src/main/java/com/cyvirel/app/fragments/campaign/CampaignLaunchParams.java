package com.cyvirel.app.fragments.campaign;

import android.os.Bundle;

import java.io.Serializable;

/**
 * What a campaign page is opened with: the campaign, whether it was opened straight from the
 * dashboard, and the sign-up form's mode. Sent as the "activity_data" bundle, under its class name.
 */
public class CampaignLaunchParams implements Serializable {
    public int campaignId;
    public boolean directLaunch;
    public int mode;

    public Bundle serialize() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CampaignLaunchParams.class.getName(), this);
        return bundle;
    }

    /** Takes the values of the params held in these arguments (none leaves the defaults). */
    public void readFrom(Bundle arguments) {
        CampaignLaunchParams held = (CampaignLaunchParams) arguments.getSerializable(CampaignLaunchParams.class.getName());
        if (held != null) {
            campaignId = held.campaignId;
            directLaunch = held.directLaunch;
            mode = held.mode;
        }
    }
}
