package com.cyvirel.app.mvp.transfer

import android.app.KeyguardManager
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.cardtransfer.CardTransferInquiryFragment
import app.di.AppComponent
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.legacy.CardTransferActivity
import com.cyvirel.app.models.transfer.CardTransferRequest
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * Card-to-card transfer with a screen lock set on the device: the inquiry screen checks the "c2c"
 * service against the back-end stand-in and, the check passing, opens its transfer form; with the
 * card transfer settings synced, a filled form's inquiry goes to the back end and its answer opens
 * the transfer payment screen with the destination's holder.
 */
@RunWith(RobolectricTestRunner::class)
class CardTransferInquiryFormTest {
    @Test
    fun withADeviceLockTheFormsInquiryOpensThePayment() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)

        val inquiry = Robolectric.buildActivity(CardTransferInquiryActivity::class.java).setup().get()
        runMainTasksUntil { pages(inquiry).any { it is CardTransferInquiryFragment && it.view != null } }

        assertTrue(inquiry.supportFragmentManager.findFragmentByTag("TAG_USER_NOT_DEFINED_DEVICE_LOCK") == null)

        val form = pages(inquiry).filterIsInstance<CardTransferInquiryFragment>().single()
        runMainTasksUntil { form.presenter2.sourceCardIds != null }
        // as the source card picker and the destination picker hand their cards to the form
        form.onCardSelected(UserCard.fromCardNo("6037997599991234"))
        form.fillDestinationCardNumber("6104337812345678")
        form.amountInput.setNumericValue(150_000L)
        // the sticky button takes clicks on its inner button
        form.inquiryButton.findViewById<android.view.View>(app.resources3.ResourceIds.btn_action).performClick()

        runMainTasksUntil { shadowOf(inquiry).peekNextStartedActivity() != null }
        val payment = shadowOf(inquiry).nextStartedActivity
        assertEquals(CardTransferActivity::class.java.name, payment.component?.className)
        assertFalse(payment.getBooleanExtra("need_inquiry", true))
        val request = RequestParser.parseRequestFromIntent(payment) as CardTransferRequest
        assertEquals("Holder of card 6104-****-5678", request.holderName)
        assertEquals(150_000L, request.amount)
    }
}
