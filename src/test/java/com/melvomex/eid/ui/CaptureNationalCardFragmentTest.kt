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
import com.melvomex.eid.model.ValidationV2Response
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A verified code for a user the server holds nothing for moves the eID enrolment to the national
 * card page, which waits for both photos and opens the camera page for the front.
 */
@RunWith(RobolectricTestRunner::class)
class CaptureNationalCardFragmentTest {

    @Test
    fun verifiedCodeAsksForTheNationalCard() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val model = screen.viewModels<EidViewModel>().value
        model.nationalCode = "0012345678"
        // What SendOtpTask and then ValidationV2Task report when the eID server accepts them.
        model.sendOtpState.value = Resource.Success(Unit)
        ShadowLooper.idleMainLooper()
        model.validationLiveData.value = Resource.Success(ValidationV2Response(shahkarToken = "t"))
        ShadowLooper.idleMainLooper()

        val nav = (screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment).navController
        assertEquals(R.id.gss_eid_capturenationalcardfragment, nav.currentDestination?.id)
        assertEquals(
            app.getString(R.string.gss_eid_please_scan_national_card_number) + "0012345678" + app.getString(R.string.gss_eid_is_scan),
            screen.findViewById<TextView>(R.id.gss_eid_textview).text.toString()
        )
        assertFalse(screen.findViewById<Button>(R.id.btnConfirm).isEnabled)

        screen.findViewById<View>(R.id.cvFront).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.gss_eid_camerafragment, nav.currentDestination?.id)
        assertEquals(
            app.getString(R.string.gss_eid_front_national_card_capture_message),
            screen.findViewById<TextView>(R.id.gss_eid_title).text.toString()
        )
    }
}
