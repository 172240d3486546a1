package com.cyvirel.app.mvp.bill

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.profile.bill.ServiceBillRequest
import com.dorlerio.aspardproject.app.R
import app.transactions.RequestParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The older service bill screen: a bill id and payment id typed in and sent open the payment
 * screen with that bill.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceBillActivityTest {

    @Test
    fun aValidBillSentOpensThePaymentWithIt() {
        val validator = BillIdValidator()
        // an electricity bill (type digit 2) with its check digit, and a payment id that fits it
        val billId = (0..9).map { "12345672$it" }.first { validator.isValidBillId(it) }
        val paymentId = (0..99).map { "1200" + String.format(java.util.Locale.US, "%02d", it) }.first { validator.isValidBillInfo(billId, it) }

        val intent = Intent(ApplicationProvider.getApplicationContext(), ServiceBillActivity::class.java)
        val screen = Robolectric.buildActivity(ServiceBillActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        screen.billIdInput.setText(billId)
        screen.paymentIdInput.setText(paymentId)
        screen.findViewById<android.view.View>(R.id.btn_send_data).findViewById<android.view.View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, started.component?.className)
        val request = RequestParser.parseRequestFromIntent(started) as ServiceBillRequest
        assertEquals(billId, request.billId)
        assertEquals(paymentId, request.paymentId)
    }
}
