package com.cyvirel.app.activities.campaign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.fragments.campaign.CampaignSignUpFragment
import com.cyvirel.app.models.common.City
import com.cyvirel.app.utils.SharedPreferenceUtil
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The campaign sign-up page: the filled form goes to the server as the campaign profile (1060), then
 * the picked avatar is uploaded, and the saved profile is announced; a profile the server holds (1062)
 * fills the form.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignSignUpActivityTest {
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

    private fun field(page: android.app.Activity, id: Int) = page.findViewById<android.view.View>(id) as ApLabelEditText

    @Test
    fun sendsTheProfileAndTheAvatar() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val page = Robolectric.buildActivity(CampaignSignUpActivity::class.java,
            Intent(app, CampaignSignUpActivity::class.java)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val form = page.supportFragmentManager.fragments.filterIsInstance<CampaignSignUpFragment>().single()

        field(page, R.id.edt_name).setText("Sara")
        field(page, R.id.edt_last_name).setText("Karimi")
        field(page, R.id.edt_national_id).setText("0084575948")
        field(page, R.id.edt_mobile_number).setText("09121234567")
        field(page, R.id.edt_email).setText("sara@example.com")
        // the city and the birth date come from their pickers
        form.javaClass.getDeclaredField("selectedCity").apply { isAccessible = true }.set(form, City(7L, "Tabriz", "East"))
        form.javaClass.getDeclaredField("selectedBirthDate").apply { isAccessible = true }
            .set(form, GregorianCalendar(1995, Calendar.JUNE, 1).time)

        // the avatar comes back from the system picker
        page.findViewById<android.view.View>(R.id.rdi_avatar).performClick()
        page.findViewById<android.view.View>(R.id.lyt_choose_file).performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        val picture = File(app.cacheDir, "me.png").apply { writeBytes(ByteArray(2000) { (it % 251).toByte() }) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        page.findViewById<android.view.View>(R.id.btn_register).performClick()
        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is AnnounceDialog } }
        val appId = component.getPreferences().getLong("ap", 0L)
        val profile = server.campaignProfile(appId)!!
        assertEquals(listOf("Sara", "Karimi", "0084575948"), profile.take(3))
        assertEquals("13740311", profile[3])
        assertEquals(listOf("sara@example.com", "09121234567", "", "7"), profile.slice(4..7))
        val session = server.uploadSession("1")!!
        assertArrayEquals(picture.readBytes(), server.uploadedUnder(session.getString("ut")))
        val announce = page.supportFragmentManager.fragments.filterIsInstance<AnnounceDialog>().single()
        assertEquals(page.getString(R.string.info_profile_updated), announce.bodyText)
    }

    @Test
    fun aHeldProfileFillsTheForm() {
        val appId = component.getPreferences().getLong("ap", 0L)
        server.holdCampaignProfile(appId, "Sara", "Karimi", "0084575948", "13740311", "sara@example.com",
            "09121234567", "", "", "E")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = Robolectric.buildActivity(CampaignSignUpActivity::class.java,
            Intent(app, CampaignSignUpActivity::class.java)).setup().get()
        runMainTasksUntil { field(page, R.id.edt_name).text.toString() == "Sara" }

        assertEquals("Karimi", field(page, R.id.edt_last_name).text.toString())
        assertEquals("0084575948", field(page, R.id.edt_national_id).text.toString())
        assertEquals("sara@example.com", field(page, R.id.edt_email).text.toString())
        assertTrue(field(page, R.id.edt_birth_date).text.toString().isNotEmpty())
        assertTrue(SharedPreferenceUtil.getStringWithDefault("campaign_user_profile", "").contains("0084575948"))
    }
}
