package com.cyvirel.app.activities.campaign

import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.common.SeShowMajorStore
import com.cyvirel.app.fragments.campaign.ActivityDataBuilder
import com.cyvirel.app.fragments.campaign.CampaignLaunchParams
import com.cyvirel.app.models.campaign.Campaign
import com.cyvirel.app.models.campaign.SeShowMajor
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The three-show campaign page lists the five majors; only the ones the user chose can be tapped,
 * and a tapped one opens the upload page for that major of the campaign.
 */
@RunWith(RobolectricTestRunner::class)
class SeShowCampaignActivityTest {
    private lateinit var server: BackendStandIn
    private lateinit var component: AppComponent

    @Before
    fun signedUp() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
    }

    @Test
    fun aChosenMajorOpensItsUploadPage() {
        SeShowMajorStore.saveSelectedMajorIds(arrayOf(SeShowMajor.Majors.SIGNING.majorId))
        val params = CampaignLaunchParams().apply { campaignId = Campaign.Campaigns.SE_SHOW.campaignId; directLaunch = true }
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeShowCampaignActivity::class.java)
            .putExtra("activity_data", params.serialize())
        val page = Robolectric.buildActivity(SeShowCampaignActivity::class.java, intent).setup().get()
        runMainTasksUntil { (page.findViewById<android.view.View>(R.id.list_majors) as ListView?)?.adapter?.count == 5 }
        val list = page.findViewById<android.view.View>(R.id.list_majors) as ListView
        shadowOf(page).clearNextStartedActivities()

        // acting was not chosen: its row does nothing
        list.adapter.getView(0, null, list).performClick()
        assertEquals(null, shadowOf(page).nextStartedActivity)
        list.adapter.getView(1, null, list).performClick()

        val started = shadowOf(page).nextStartedActivity
        assertEquals(SeShowUploadActivity::class.java.name, started.component?.className)
        val data = started.getBundleExtra("activity_data")!!
        assertEquals(SeShowMajor.Majors.SIGNING.majorId,
            (data.getSerializable(ActivityDataBuilder::class.java.name) as ActivityDataBuilder).majorId)
        assertEquals(Campaign.Campaigns.SE_SHOW.campaignId,
            (data.getSerializable(CampaignLaunchParams::class.java.name) as CampaignLaunchParams).campaignId)
        assertFalse(page.isFinishing)
    }
}
