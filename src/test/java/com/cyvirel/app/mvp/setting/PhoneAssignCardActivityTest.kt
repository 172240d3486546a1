package com.cyvirel.app.mvp.setting

import android.view.View
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.dialog2.MessageDialog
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
 * The phone-assigned card page of a signed-up user with no card assigned opens on its card input
 * with the back end's text under it; a typed card is assigned, and the page opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAssignCardActivityTest {
    @Test
    fun assignsATypedCardToTheMobileNumber() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build; the page's requests go to the
        // stand-in through the tests' factory (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        val page = Robolectric.buildActivity(PhoneAssignCardActivity::class.java).setup().get()
        runMainTasksUntil { page.bottomDescView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.cardAddBox.visibility)
        assertEquals("No card is assigned to your mobile number", page.bottomDescView.text.toString())

        page.cardInput.setText("6037991234567890")
        page.findViewById<View>(R.id.iv_phone_assign_card_save).performClick()
        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is MessageDialog } }
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals("The card is assigned to your mobile number", dialog.requireArguments().getString("message"))

        val again = Robolectric.buildActivity(PhoneAssignCardActivity::class.java).setup().get()
        runMainTasksUntil { again.cardResponse != null }
        assertEquals("603799******7890", again.cardNumberView.text.toString())
    }
}
