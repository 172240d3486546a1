package ir.welvotra.android.obmemex.presentation.receipt

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.resources.DrawableIds
import ir.welvotra.android.obmemex.presentation.model.ObmemexResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The receipt the payment service opens after a contactless payment shows the paid amount, the
 * date and the card.
 */
@RunWith(RobolectricTestRunner::class)
class ObmemexReceiptActivityTest {
    @Test
    fun showsThePaymentItWasOpenedWith() {
        val result = ObmemexResult(null, "Payment completed", "150,000", "12:30 - 1405/09/24",
            "6037 - 99** - **** - 1234", DrawableIds.ic_ap, 0)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ObmemexReceiptActivity::class.java)
            .putExtra("EXTRA_OBMEMEX_PAYMENT_RESULT_MESSAGE", result)
        val screen = Robolectric.buildActivity(ObmemexReceiptActivity::class.java, intent).setup().get()
        val amount = screen.findViewById<TextView>(app.resources.ViewIds.tv_amount_value)
        val deadline = System.currentTimeMillis() + 10_000
        while (amount.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("150,000", amount.text.toString())
        assertEquals("6037 - 99** - **** - 1234",
            screen.findViewById<TextView>(app.resources.ViewIds.tv_source_card_value).text.toString())
    }
}
