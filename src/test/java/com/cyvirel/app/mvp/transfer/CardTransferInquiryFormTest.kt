package com.cyvirel.app.mvp.transfer

import android.app.KeyguardManager
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.cardtransfer.CardTransferInquiryFragment
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * Card-to-card transfer with a screen lock set on the device: the inquiry screen checks the "c2c"
 * service against the back-end stand-in and, the check passing, opens its transfer form.
 */
@RunWith(RobolectricTestRunner::class)
class CardTransferInquiryFormTest {
    @Test
    fun withADeviceLockTheTransferFormOpens() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)

        val inquiry = Robolectric.buildActivity(CardTransferInquiryActivity::class.java).setup().get()
        runMainTasksUntil { pages(inquiry).any { it is CardTransferInquiryFragment && it.view != null } }

        assertTrue(inquiry.supportFragmentManager.findFragmentByTag("TAG_USER_NOT_DEFINED_DEVICE_LOCK") == null)
    }
}
