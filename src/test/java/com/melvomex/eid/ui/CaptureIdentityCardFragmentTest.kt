package com.melvomex.eid.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.common.Resource
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.IndividualAndImageResponse
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A found person record moves the full eID enrolment to the identity card page, which waits for its
 * photo and opens the camera page for it.
 */
@RunWith(RobolectricTestRunner::class)
class CaptureIdentityCardFragmentTest {

    @Test
    fun foundRecordAsksForTheIdentityCard() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment).navController
        nav.navigate(R.id.gss_eid_individualfragment)
        ShadowLooper.idleMainLooper()
        // SubmitIndividualImageTask's success in the full enrolment (no level asked for).
        screen.viewModels<EidViewModel>().value.individualAndImageLiveData.value = Resource.Success(IndividualAndImageResponse())
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.gss_eid_captureidentitycardfragment, nav.currentDestination?.id)
        assertFalse(screen.findViewById<Button>(R.id.btnConfirm).isEnabled)
        screen.findViewById<View>(R.id.cvIdentity).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.gss_eid_camerafragment, nav.currentDestination?.id)
        assertEquals(
            app.getString(R.string.gss_eid_identity_card_capture_message),
            screen.findViewById<TextView>(R.id.gss_eid_title).text.toString()
        )
    }

    @Test
    fun aPermissionRequestAnsweredWithNoResultsLeavesThePageOpen() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val host = screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment
        host.navController.navigate(R.id.gss_eid_captureidentitycardfragment)
        ShadowLooper.idleMainLooper()

        // An interrupted or cancelled request answers with empty arrays.
        @Suppress("DEPRECATION")
        host.childFragmentManager.primaryNavigationFragment!!.onRequestPermissionsResult(100, emptyArray(), IntArray(0))
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.gss_eid_captureidentitycardfragment, host.navController.currentDestination?.id)
    }
}
