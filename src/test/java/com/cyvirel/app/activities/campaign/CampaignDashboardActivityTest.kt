package com.cyvirel.app.activities.campaign

import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.fragments.campaign.CampaignLaunchParams
import com.cyvirel.app.models.campaign.Campaign
import com.cyvirel.app.models.campaign.UserProfile
import ir.welvotra.android.core.json.Json
import com.cyvirel.app.utils.SharedPreferenceUtil
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The campaign dashboard: it lists the running campaigns (the sync data "102.1.2"), and choosing one
 * before the campaign registration is confirmed (152 answers "0") opens the sign-up page for it; once
 * confirmed, with a city and picture in the profile, it opens the campaign itself.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignDashboardActivityTest {
    private lateinit var server: BackendStandIn
    private lateinit var component: AppComponent

    @Before
    fun signedUp() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
    }

    @Test
    fun listsTheCampaignsAndOpensSignUp() {
        server.runningCampaigns(Campaign.Campaigns.WATER.campaignId, Campaign.Campaigns.SE_SHOW.campaignId)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = Robolectric.buildActivity(CampaignDashboardActivity::class.java,
            Intent(app, CampaignDashboardActivity::class.java)).setup().get()
        runMainTasksUntil { (page.findViewById<android.view.View>(R.id.list_campaigns) as ListView?)?.adapter?.count == 2 }
        val list = page.findViewById<android.view.View>(R.id.list_campaigns) as ListView
        val seShow = list.adapter.getItem(1) as Campaign
        assertEquals(Campaign.Campaigns.SE_SHOW.campaignId, seShow.id)
        assertEquals(page.getString(R.string.campaign_se_show), seShow.title)

        shadowOf(page).clearNextStartedActivities()
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1L)
        runMainTasksUntil { shadowOf(page).peekNextStartedActivity() != null }
        val started = shadowOf(page).nextStartedActivity
        assertEquals(CampaignSignUpActivity::class.java.name, started.component!!.className)
        val params = CampaignLaunchParams().apply { readFrom(started.getBundleExtra("activity_data")!!) }
        assertEquals(Campaign.Campaigns.SE_SHOW.campaignId, params.campaignId)
    }

    @Test
    fun aConfirmedUserWithAProfileGoesStraightToTheCampaign() {
        server.runningCampaigns(Campaign.Campaigns.SE_SHOW.campaignId)
        server.campaignRegistered(component.getPreferences().getLong("ap", 0L))
        SharedPreferenceUtil.setStringPreference("campaign_user_profile",
            Json.toJson(UserProfile().apply { city = "12"; pictureUrl = "https://127.0.0.1/p.png" }))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = Robolectric.buildActivity(CampaignDashboardActivity::class.java,
            Intent(app, CampaignDashboardActivity::class.java)).setup().get()
        runMainTasksUntil { (page.findViewById<android.view.View>(R.id.list_campaigns) as ListView?)?.adapter?.count == 1 }
        val list = page.findViewById<android.view.View>(R.id.list_campaigns) as ListView

        shadowOf(page).clearNextStartedActivities()
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0L)
        runMainTasksUntil { shadowOf(page).peekNextStartedActivity() != null }
        val started = shadowOf(page).nextStartedActivity
        assertEquals(SeShowCampaignActivity::class.java.name, started.component!!.className)
        assertEquals(1, SharedPreferenceUtil.getIntPreference("campaing_register_status", -1))
    }
}
