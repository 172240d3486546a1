package com.cyvirel.app.mvp.charity

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.BaseApplication
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.transactions.RequestParser
import charity.CharityPresenter
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.profile.charity.CharityRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyLabelEditText
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kankan.wheel.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older donation page puts the charities of the charity inquiry (323) on its wheel; a charity
 * with a fixed amount fills and locks the amount, and the donation goes to the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class CharityActivityTest {

    @Test
    fun listsTheCharitiesAndSendsTheDonationToPayment() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()
        server.charity(501, 7, "خیریه یک", "First Charity", 0, 0)
        server.charity(502, 7, "خیریه دو", "Second Charity", 2, 300000)
        CharityPresenter.loadedCharities = null

        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val page = Robolectric.buildActivity(CharityActivity::class.java,
            Intent(context, CharityActivity::class.java)).setup().get()
        val wheel = page.findViewById<WheelView>(R.id.charity_wheel)
        runMainTasksUntil { wheel.viewAdapter != null }
        assertEquals(2, wheel.viewAdapter.itemsCount)
        assertEquals(501, page.selectedItem.merchantCode)

        // No amount for a charity that takes any amount: nothing is sent.
        page.findViewById<View>(R.id.btn_next_step).findViewById<View>(R.id.btn_action).performClick()
        assertNull(shadowOf(page).nextStartedActivity)

        wheel.currentItem = 1
        page.wheelListener.onScrollingFinished(wheel)
        val amount = page.findViewById<CurrencyLabelEditText>(R.id.edt_donate_amount)
        assertEquals(300000L, amount.getNumericValue())
        assertFalse(amount.isEnabled)

        page.findViewById<View>(R.id.btn_next_step).findViewById<View>(R.id.btn_action).performClick()
        val payment = shadowOf(page).nextStartedActivity
        assertEquals(context.getNetworkComponent().resolveClass(-1000).name, payment.component!!.className)
        val sent = RequestParser.parseRequestFromIntent(payment) as CharityRequest
        assertEquals(502, sent.merchantCode)
        assertEquals(300000L, sent.amount)
    }
}
