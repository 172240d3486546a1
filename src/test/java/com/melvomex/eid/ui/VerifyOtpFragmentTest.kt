package com.melvomex.eid.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.common.Resource
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.User
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * A sent code moves the eID enrolment from its send-code page to the verify page, which names the
 * number, counts down before a resend, and sends no code shorter than six digits.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyOtpFragmentTest {

    @Test
    fun sentCodeOpensTheVerifyPage() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        // What the send page stores before it asks for the code.
        User().apply { phoneNumber = "09120000000" }.save()

        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // What SendOtpTask reports when the eID server accepts the request.
        screen.viewModels<EidViewModel>().value.sendOtpState.value = Resource.Success(Unit)
        ShadowLooper.idleMainLooper()

        val host = screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment
        assertEquals(R.id.gss_eid_verifyOtpfragment, host.navController.currentDestination?.id)
        assertTrue(screen.findViewById<TextView>(R.id.gss_eid_textview).text.contains("09120000000"))
        assertEquals(View.GONE, screen.findViewById<TextView>(R.id.btnResend).visibility)

        screen.findViewById<EditText>(R.id.gss_eid_edt_otp).setText("12345")
        screen.findViewById<Button>(R.id.btnConfirm).performClick()
        assertEquals("لطفا کد فعال سازی را وارد نمایید", ShadowToast.getTextOfLatestToast())
    }
}
