package app.cardtransfer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.resources3.ResourceIds
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.legacy.CardTransferActivity
import com.cyvirel.app.models.transfer.CardTransferRequest
import app.di.AppComponent
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.CardProfile
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn

/**
 * The card-transfer payment screen's confirm dialogs: with "verify_need" the pay step opens the code
 * dialog (VerifyTransferDialog) with the transfer's details and countdown, and its accepted code goes
 * into the request; the details dialog (CardTransferDialog) shown after an inquiry lists the same
 * details, and confirming it lets the payment go on without opening a dialog again.
 */
@RunWith(RobolectricTestRunner::class)
class TransferConfirmDialogsTest {

    private fun openPayment(): CardTransferActivity {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        val request = CardTransferRequest().apply {
            amount = 150_000L
            destinationCard = CardProfile("6104337812345678")
            holderName = "Sara Karimi"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CardTransferActivity::class.java).apply {
            request.putIntoIntent(this)
            putExtra("need_inquiry", false)
            putExtra("verify_need", true)
            putExtra("wait_time", 120L)
            putExtra("source_card", UserCard.fromCardNo("6037997599991234"))
        }
        val screen = Robolectric.buildActivity(CardTransferActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    @Test
    fun payingOpensTheCodeDialogWhoseCodeGoesIntoTheRequest() {
        val screen = openPayment()
        screen.getPresenter().submitCardPayment("12345")
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(ResourceIds.tvMessage).text.toString()
        assertTrue(message, message.contains("6104-3378-1234-5678"))
        assertTrue(message, message.contains("Sara Karimi"))
        // the 120 s countdown runs
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
        // the countdown is written in the locale's digits (Persian by default)
        val timer = dialog.findViewById<TextView>(ResourceIds.verifyTransferDialogTimer).text
            .map { if (it in '\u06F0'..'\u06F9') '0' + (it - '\u06F0') else it }.joinToString("")
        assertTrue(timer, timer.startsWith("01:5"))
        assertFalse(dialog.findViewById<View>(ResourceIds.verifyTransferDialogRetry).isEnabled)

        dialog.findViewById<TextView>(ResourceIds.verifyTransferDialogInputCode).text = "5678"
        dialog.findViewById<View>(ResourceIds.verifyTransferDialogAccept).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(dialog.isShowing)
        val sent = RequestParser.parseRequestFromIntent(screen.intent) as CardTransferRequest
        assertEquals("5678", sent.verificationType)
    }

    @Test
    fun theDetailsDialogShowsTheTransferAndConfirmGoesOnWithThePayment() {
        val screen = openPayment()
        val request = RequestParser.parseRequestFromIntent(screen.intent) as CardTransferRequest
        screen.getPresenter().startVerifyCountdown(request, "12345")
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(ResourceIds.tvMessage).text.toString()
        assertTrue(message, message.contains("6104-3378-1234-5678"))
        assertTrue(message, message.contains("Sara Karimi"))

        dialog.findViewById<View>(ResourceIds.transferDialogConfirm).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        // confirmed: the payment goes on past the verify step, so no code dialog opens
        assertSame(dialog, ShadowDialog.getLatestDialog())

        // cancelling a later one closes it, and the next pay step asks again
        screen.getPresenter().startVerifyCountdown(request, "12345")
        ShadowLooper.idleMainLooper()
        val second = ShadowDialog.getLatestDialog()
        second.findViewById<View>(ResourceIds.transferDialogCancel).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(second.isShowing)
        screen.getPresenter().submitCardPayment("12345")
        ShadowLooper.idleMainLooper()
        assertNotSame(second, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
