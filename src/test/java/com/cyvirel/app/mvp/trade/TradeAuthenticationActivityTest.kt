package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationResponse
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import com.dorlerio.aspardproject.app.R
import dialogs.AlertDialogFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/**
 * The trading authentication sends the national code and birth date (457); once the server knows the
 * person, the page confirms it and returns the answer to the trading home.
 */
@RunWith(RobolectricTestRunner::class)
class TradeAuthenticationActivityTest {

    @Test
    fun authenticatesAKnownPersonAndReturnsTheAnswer() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        // The sign-up's own page (onboarding) is not what this test follows.
        shadowOf(component.getApplication()).clearNextStartedActivities()
        server.tradePerson("0012345679", "19900101", "Sara", "Karimi")

        val page = Robolectric.buildActivity(TradeAuthenticationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TradeAuthenticationActivity::class.java)
                .putExtras(TradeAuthenticationActivity.buildExtras("Authenticate", "Sign up", false))).setup().get()
        page.findViewById<ApLabelAutoComplete>(R.id.et_national_code_trade_info).innerInput.setText("0012345679")
        val birth = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { clear(); set(1990, Calendar.JANUARY, 1) }
        page.findViewById<ApLabelTextView>(R.id.tv_birth_date_trade_info).innerInput.text = "1990/01/01"
        page.setBirthDate(birth.time)
        // The button is the sticky bar's inner action, debounced: the clock is moved past its window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.bt_trade_authenticate).findViewById<View>(R.id.btn_action).performClick()

        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is AlertDialogFragment } }
        page.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
            .requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        runMainTasksUntil { page.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val answer = shadowOf(page).resultIntent.getParcelableExtra<TradeAuthenticationResponse>("authenticationKey")!!
        assertEquals(TradeRegistrationStatus.UserStatus.REGISTERED, answer.authStatus.userStatus)
        assertEquals(TradeRegistrationStatus.UserStatus.NOT_REGISTER, answer.signUpStatus.userStatus)
        assertTrue(answer.personInfo!!.fullName.contains("Karimi"))
    }
}
