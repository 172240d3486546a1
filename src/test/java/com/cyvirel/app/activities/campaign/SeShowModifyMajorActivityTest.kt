package com.cyvirel.app.activities.campaign

import android.content.Intent
import android.widget.CheckBox
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.common.SeShowMajorStore
import com.cyvirel.app.models.campaign.SeShowMajor
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The three-show majors page: it shows the majors the server holds for the user (150) checked, and
 * saving sends the new choice (151) and keeps it, then the page closes.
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
}
