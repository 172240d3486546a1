package com.melvomex.eid.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.di.EidModule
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
 * The eID enrolment opens on its send-code page; a typed mobile number shows the send button, and
 * a send the eID server does not answer is reported and can be sent again.
 */
@RunWith(RobolectricTestRunner::class)
class MainEidActivityTest {

    @Test
    fun sendCodeReportsAnUnreachableServer() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // What EidSDK.init sets up before any enrolment screen opens.
        Hawk.init(app).build()
        EidModule.context = app

        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val send = screen.findViewById<Button>(R.id.btnConfirm)
        assertEquals(View.GONE, send.visibility)

        screen.findViewById<EditText>(R.id.edt_PhoneNumber).setText("09120000000")
        assertEquals(View.VISIBLE, send.visibility)
        send.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertEquals(app.getString(R.string.gss_eid_error_network_message), ShadowToast.getTextOfLatestToast())
        assertTrue(send.isEnabled)
    }
}
