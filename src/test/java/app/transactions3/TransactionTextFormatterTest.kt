package app.transactions3

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The report view's description of a stored transaction: the line holding the amount placeholder
 * is dropped from the stored amount description, the transaction's details follow, then the
 * status message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionTextFormatterTest {

    @Test
    fun keepModeDropsAmountLineAndAddsDetails() {
        val item = TransactionRecordItem()
        item.amount = ""
        item.amountDetails = "Paid\nAmount : <@amount@>\nThanks"
        item.transactionDetails = "Ref 12"
        item.message = " Done "

        val text = TransactionTextFormatter.buildTransactionText(
            ApplicationProvider.getApplicationContext(), item, true
        )

        assertEquals("Paid\nThanks\nRef 12\nDone", text)
    }
}
