package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.ApiResponse
import api.request.RequestType
import app.transactions.RequestParser
import app.transactions.ResponseFactory
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyLabelEditText
import ir.welvotra.android.core.json.Json
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The older trading account's deposit page sends the typed amount to payment and, when the report
 * returns to it, hands the balance left after the deposit back to its opener.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMyAccountDepositMoneyActivityTest {

    private fun open(amount: Long) = Robolectric.buildActivity(TradeMyAccountDepositMoneyActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), TradeMyAccountDepositMoneyActivity::class.java)
            .putExtra(TradeMyAccountDepositMoneyActivity.amountKey, amount)).setup()

    @Test
    fun depositGoesToPaymentAndTheBalanceComesBack() {
        val controller = open(250000)
        val page = controller.get()
        assertEquals(250000L, page.findViewById<CurrencyLabelEditText>(R.id.edt_amount).getNumericValue())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.btn_charge).findViewById<View>(R.id.btn_action).performClick()
        val payment = shadowOf(page).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        val sent = RequestParser.parseRequestFromIntent(payment) as TradeMyAccountDepositChargeRequest
        assertEquals(RequestType.TradeMyAccountDepositMoney, sent.opcode)
        assertEquals(250000L, sent.amount)
        assertEquals(TradeMyAccountDepositMoneyActivity::class.java, sent.returnClass)

        // the report returns the charge response as ReportPresenter.navigateAfterFinish serialises it
        val reply = ApiResponse(0, 5L, null, null, null, null, null, null, null,
            JSONObject("""{"remainBalance":{"real":900,"blocked":100,"remain":800}}"""), null, null)
        val response = ResponseFactory.createResponse(RequestType.TradeMyAccountDepositMoney.code, reply)
        response.applyJson(reply.errorJson)
        controller.newIntent(Intent(page, TradeMyAccountDepositMoneyActivity::class.java)
            .putExtra("return", true).putExtra("responseKey", Json.toJson(response)))

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(800L, shadowOf(page).resultIntent.getLongExtra(TradeMyAccountDepositMoneyActivity.remainBalanceKey, -1))
    }

    @Test
    fun withoutAnAmountNothingIsSent() {
        val page = open(0).get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.btn_charge).findViewById<View>(R.id.btn_action).performClick()
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
