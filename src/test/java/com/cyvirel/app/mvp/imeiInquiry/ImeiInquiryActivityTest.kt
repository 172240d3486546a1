package com.cyvirel.app.mvp.imeiInquiry

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The IMEI inquiry page opens with the IMEI it was given, refuses one whose check digit is wrong
 * without sending it, and shows the back end's answer for a right one.
 */
@RunWith(RobolectricTestRunner::class)
class ImeiInquiryActivityTest {
    @Test
    fun inquiresAValidImei() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ImeiInquiryActivity::class.java)
            .putExtra("imeiED", "490154203237519")
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build; the page's requests go to the
        // stand-in through the tests' factory (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val screen = Robolectric.buildActivity(ImeiInquiryActivity::class.java, intent).setup().get()
        assertEquals("490154203237519", screen.imeiInput.text.toString())
        // its inner button takes the taps
        val send = screen.findViewById<View>(R.id.btn_send_data).findViewById<View>(R.id.btn_action)

        // the button takes one tap a second
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        send.performClick()
        assertEquals("The IMEI is not valid", screen.imeiInput.innerInput.error.toString())

        screen.imeiInput.setText("490154203237518")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        send.performClick()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is MessageDialog } }

        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals("The phone with IMEI 490154203237518 is registered", dialog.requireArguments().getString("message"))
    }
}
