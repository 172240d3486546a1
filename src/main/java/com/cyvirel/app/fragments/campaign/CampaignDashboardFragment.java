/*
 * Shows the campaign dashboard. On setup it sets an item click listener on the campaign list and
 * starts a service task whose callback object receives the result. Choosing a campaign goes
 * through onCampaignSelected, which sends a status request unless the stored registration status
 * is 1. Otherwise it opens either the campaign screen or sign-up, depending on the campaign and
 * the stored profile. Launch parameters reach the next activity serialized under the activity_data
 * extra.
 */
package com.cyvirel.app.fragments.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvirel.app.activities.campaign.CampaignSignUpActivity;
import com.cyvirel.app.activities.campaign.SeShowCampaignActivity;
import com.cyvirel.app.activities.upload.CampaignManifestActivity;
import com.cyvirel.app.activities.upload.UploadActivity;
import com.cyvirel.app.adapters.campaign.CampaignActionListener;
import com.cyvirel.app.adapters.campaign.CampaignsAdapter;
import app.logging.AppLogger;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.managers.service.task.ServiceTaskBuilder;
import com.cyvirel.app.models.campaign.Campaign;
import com.cyvirel.app.models.campaign.UserProfile;
import com.cyvirel.app.models.campaign.vote.sync.CampaignsSyncData;
import ir.welvotra.android.core.json.Json;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import app.text.StringUtils;
import java.util.Optional;
import com.cyvirel.app.webservices.api.requests.RegisterStatusRequest;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.legacy.network.RequestObject;

public class CampaignDashboardFragment extends ApBaseFragment {

    @Bind(R.id.list_campaigns)
    ListView listCampaigns;

    CampaignsAdapter campaignsAdapter;
    CampaignsSyncData syncData;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_campaign_dashboard;
    }

    @Override
    public final void initViews(View v, Bundle savedInstanceState) {
        listCampaigns.setOnItemClickListener(new CampaignItemClickListener(this));
        loadCampaigns();
    }

    /**
     * The task gets fixed transaction, source and destination values and a callback that holds
     * this fragment. Any result arrives through CampaignLoadCallback, not as a return value.
     */
    final void loadCampaigns() {
        ServiceTaskBuilder taskBuilder = new ServiceTaskBuilder();
        taskBuilder.transactionId = "102";
        taskBuilder.src = "1";
        taskBuilder.dst = "2";
        taskBuilder.taskListener = new CampaignLoadCallback(this);
        taskBuilder.build(getContext());
    }

    /**
     * Only the two known campaign ids lead to an activity. Any other id leaves intent null, and
     * nothing is started. Both launches set directLaunch to true.
     */
    private void openCampaign(int campaignId) {
        Intent intent = null;
        CampaignLaunchParams boundaryData = new CampaignLaunchParams();

        if (campaignId == Campaign.Campaigns.SE_SHOW.getCampaignId()) {
            intent = new Intent(getContext(), SeShowCampaignActivity.class);
            boundaryData.directLaunch = true;
        } else if (campaignId == Campaign.Campaigns.WATER.getCampaignId()) {
            intent = new Intent(getContext(), UploadActivity.class);
            boundaryData.directLaunch = true;
        }

        if (intent != null) {
            boundaryData.campaignId = campaignId;
            intent.putExtra("activity_data", boundaryData.serialize());
            getActivity().startActivity(intent);
        }
    }

    /**
     * Unlike openCampaign, this leaves directLaunch at its default and starts sign-up for any
     * campaign id.
     */
    final void openSignUp(int campaignId) {
        Intent intent = new Intent(getContext(), CampaignSignUpActivity.class);
        CampaignLaunchParams boundaryData = new CampaignLaunchParams();
        boundaryData.campaignId = campaignId;

        intent.putExtra("activity_data", boundaryData.serialize());
        getActivity().startActivity(intent);
    }


    /**
     * Opens the manifest screen with a fixed rewards address, started from the fragment rather
     * than from its activity.
     */
    @OnClick(R.id.btn_statements_and_rewards)
    void onStatementsAndRewardsClicked() {
        Intent i = new Intent(getContext(), CampaignManifestActivity.class);
        i.putExtra("manifest_url", "http://rewards.example/3showrewards");

        startActivity(i);
    }

    static CampaignActionListener createActionListener(CampaignDashboardFragment fragment) {
        return new DashboardActionListener(fragment);
    }

    /**
     * Takes the fragment explicitly and ends either in an activity start or in a pending status
     * request. Once the status is 1, any campaign id other than the two known ones leads to no
     * action.
     */
    static void onCampaignSelected(CampaignDashboardFragment fragment, int campaignId) {
        // A missing preference gives an empty string. If parsing yields null, an empty UserProfile
        // is used so the later getters have an object to call.
        UserProfile profile = (UserProfile) Optional.ofNullable(Json.fromJson(SharedPreferenceUtil.getStringWithDefault("campaign_user_profile",
                ""), UserProfile.class)).orElse(new UserProfile());
        // Registration not confirmed yet: send the request and continue in its callback
        if (SharedPreferenceUtil.getIntPreference("campaing_register_status", -1) != 1) {
            // An absent status reads as -1, so a first-time user also takes this branch; only a
            // stored 1 skips the request.
            RequestObject request = new RequestObject<>();
            RegisterStatusRequest statusRequest = new RegisterStatusRequest(fragment.getActivity(), request, "0");
            try {
                // The callback receives the campaign id along with the fragment and its activity.
                statusRequest.setListener(new RegisterStatusCallback(fragment, fragment.getActivity(), campaignId));
                fragment.setProgressVisible(true);
                statusRequest.send();
                return;
            } catch (Exception e) {
                AppLogger.logException(e);
                return;
            }
        }
        if (campaignId == Campaign.Campaigns.SE_SHOW.getCampaignId()) {
            // An incomplete profile goes through sign-up first
            if (!StringUtils.isEmpty(profile.getCity())
                    && !StringUtils.isEmpty(profile.getPictureUrl())
                    && !profile.getPictureUrl().equals("E")) {
                fragment.openCampaign(campaignId);
                return;
            }
            // Reached when the city or picture URL is empty, or when the picture URL equals the
            // literal E.
            fragment.openSignUp(campaignId);
            return;
        }
        // Once registration is confirmed, the water campaign needs no profile check.
        if (campaignId == Campaign.Campaigns.WATER.getCampaignId()) {
            fragment.openCampaign(campaignId);
            return;
        }
    }
}
