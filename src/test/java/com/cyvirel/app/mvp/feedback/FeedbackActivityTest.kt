package com.cyvirel.app.mvp.feedback

import android.view.View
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

/**
 * The feedback page opens with the feedback types from its presenter, asks for a message when
 * none is typed, and sends a signed-up user's typed message to the back end, confirming it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun sendsTheTypedMessage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build; the page's requests go to the
        // stand-in through the tests' factory (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        assertEquals(4, screen.spinner.innerSpinner.adapter.count)
        val send = screen.findViewById<View>(R.id.btn_send_message)

        send.performClick()
        assertEquals("This field must not be empty", screen.messageInput.error.toString())

        screen.messageInput.setText("The receipt page does not show the date")
        send.performClick()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is MessageDialog } }

        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals("Your message was sent. Thank you for your feedback.", dialog.requireArguments().getString("message"))
        assertEquals("", screen.messageInput.text.toString())
    }
}
