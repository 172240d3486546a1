package com.cyvirel.app.activities.campaign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.common.SeShowMajorStore
import com.cyvirel.app.dialogs.campaign.AddDescriptionDialog
import com.cyvirel.app.fragments.campaign.ActivityDataBuilder
import com.cyvirel.app.fragments.campaign.CampaignLaunchParams
import com.cyvirel.app.managers.picker.ImagePickerHelper
import com.cyvirel.app.models.campaign.Campaign
import com.cyvirel.app.models.campaign.SeShowMajor
import com.cyvirel.app.utils.MediaType
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.io.File

/**
 * The three-show upload page: a picked image with its description asks for an upload session (511),
 * the file goes to the session's upload address, and the upload counts for the major.
 */
@RunWith(RobolectricTestRunner::class)
class SeShowUploadActivityTest {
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
    fun sendsThePickedImageWithItsDescription() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val launch = CampaignLaunchParams().apply { campaignId = Campaign.Campaigns.SE_SHOW.campaignId }
        val data = ActivityDataBuilder(launch.serialize()).apply { majorId = SeShowMajor.Majors.ACTING.majorId }.build()
        val page = Robolectric.buildActivity(SeShowUploadActivity::class.java,
            Intent(app, SeShowUploadActivity::class.java).putExtra("activity_data", data)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page.findViewById<android.view.View>(R.id.rdi_image).performClick()

        // choosing a file opens the system picker for images; the picked one comes back as its result
        page.findViewById<android.view.View>(R.id.lyt_choose_file).performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals("image/*", pick.intent.type)
        val picture = File(app.cacheDir, "stage.png").apply { writeBytes(ByteArray(3000) { (it % 251).toByte() }) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        page.findViewById<android.view.View>(R.id.btn_add_description).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val describe = page.supportFragmentManager.fragments.filterIsInstance<AddDescriptionDialog>().single()
        describe.requireView().findViewById<EditText>(R.id.edt_description).setText("My monologue")
        describe.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()

        page.findViewById<android.view.View>(R.id.btn_upload).performClick()
        runMainTasksUntil { SeShowMajorStore.getUploadedCount(SeShowMajor.Majors.ACTING.majorId, MediaType.IMAGE.code) == 1 }
        val session = server.uploadSession("1")!!
        assertEquals(Campaign.Campaigns.SE_SHOW.campaignId, session.getInt("bi"))
        assertEquals(SeShowMajor.Majors.ACTING.majorId.toString(), session.getString("ct"))
        assertEquals("My monologue", session.getJSONArray("bd").getString(2))
        assertArrayEquals(picture.readBytes(), server.uploadedUnder(session.getString("ut")))
    }
}
