package com.cyvirel.app.mvp.trade

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.ApiResponse
import api.request.RequestType
import app.transactions.ResponseFactory
import com.cyvirel.app.activities.payment.ReportActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A deposit to the trading account comes back from its stored extras as a report with the
 * account's balances after it; the server's extra data carries them.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMyAccountDepositChargeReportTest {

    @Test
    fun reportScreenShowsTheBalancesAfterADeposit() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java)
        intent.putExtra("profile_opcode", RequestType.TradeMyAccountDepositMoney.code)
        intent.putExtra("profile_data", """{"amount":5000000,"card":{"payment_way":1}}""")
        intent.putExtra("res", """{"rrn":"661122","tran_status":0,"remainBalance":{"real":9000000,"blocked":1000000,"remain":8000000}}""")
        intent.putExtra("res.class", TradeMyAccountDepositChargeResponse::class.java)

        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertFalse(activity.isFinishing)
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        assertTrue(texts.toString(), texts.any { it.contains("Receivable balance") })
        assertTrue(texts.toString(), texts.any { it.contains("8,000,000") })
    }

    @Test
    fun theBalancesComeFromTheExtraData() {
        val reply = ApiResponse(0, 5L, null, null, null, null, null, null, null,
            JSONObject("""{"remainBalance":{"real":300,"blocked":100,"remain":200}}"""), null, null)
        val response = ResponseFactory.createResponse(RequestType.TradeMyAccountDepositMoney.code, reply) as TradeMyAccountDepositChargeResponse
        response.applyJson(reply.errorJson)
        assertEquals(200L, response.remainBalance!!.remainBalance)
        assertEquals(100L, response.remainBalance!!.blockedBalance)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
