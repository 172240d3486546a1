package com.cyvirel.app.activities.campaign

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.common.SeShowMajorStore
import com.cyvirel.app.dialogs.campaign.MajorTitleDialog
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.models.campaign.SeShowMajor
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The three-show majors page: it shows the majors the server holds for the user (150) checked, and
 * saving sends the new choice (151) and keeps it, then the page closes; "other" goes only with the
 * custom title asked for it.
 */
@RunWith(RobolectricTestRunner::class)
class SeShowModifyMajorActivityTest {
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
    fun savesTheChosenMajors() {
        val appId = component.getPreferences().getLong("ap", 0L)
        server.seShowMajors(appId, "1010;Mime")
        val page = Robolectric.buildActivity(SeShowModifyMajorActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SeShowModifyMajorActivity::class.java)).setup().get()
        runMainTasksUntil { (page.findViewById<android.view.View>(R.id.list_majors) as ListView?)?.adapter?.count == 5 }
        val list = page.findViewById<android.view.View>(R.id.list_majors) as ListView
        // acting, dubbing and other (titled "Mime") come checked from the server
        assertEquals(setOf(SeShowMajor.Majors.ACTING.majorId, SeShowMajor.Majors.OVERDUB.majorId,
            SeShowMajor.Majors.OTHER.majorId), SeShowMajorStore.getSelectedMajorIds())
        val music = list.adapter.getView(3, null, list) as CheckBox
        assertTrue(!music.isChecked)
        music.isChecked = true

        page.findViewById<android.view.View>(R.id.btn_save).performClick()
        runMainTasksUntil { page.isFinishing }
        assertEquals("1011;Mime", server.savedSeShowMajors(appId))
        assertTrue(SeShowMajorStore.getSelectedMajorIds().contains(SeShowMajor.Majors.MUSICIANSHIP.majorId))
    }

    @Test
    fun otherIsSavedOnlyWithItsTitle() {
        val appId = component.getPreferences().getLong("ap", 0L)
        server.seShowMajors(appId, "1000;")
        val page = Robolectric.buildActivity(SeShowModifyMajorActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SeShowModifyMajorActivity::class.java)).setup().get()
        runMainTasksUntil { (page.findViewById<android.view.View>(R.id.list_majors) as ListView?)?.adapter?.count == 5 }
        val list = page.findViewById<android.view.View>(R.id.list_majors) as ListView
        // checking "other" asks for its title; leaving the question blank keeps the save back
        (list.adapter.getView(4, null, list) as CheckBox).isChecked = true
        ShadowLooper.idleMainLooper()
        val asked = page.supportFragmentManager.findFragmentByTag("custom_name") as MajorTitleDialog
        asked.requireView().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        page.findViewById<android.view.View>(R.id.btn_save).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("1000;", server.savedSeShowMajors(appId))
        assertFalse(page.isFinishing)

        // the notice's button asks again; the title given is sent with the flags
        val notice = page.supportFragmentManager.fragments.filterIsInstance<AnnounceDialog>().single()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        notice.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()
        val title = page.supportFragmentManager.findFragmentByTag("custom_name") as MajorTitleDialog
        title.requireView().findViewById<EditText>(R.id.edt_major_title).setText(" Mime ")
        title.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        page.findViewById<android.view.View>(R.id.btn_save).performClick()
        runMainTasksUntil { page.isFinishing }
        assertEquals("1000;Mime", server.savedSeShowMajors(appId))
    }
}
