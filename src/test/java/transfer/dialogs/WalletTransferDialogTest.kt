package transfer.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.resources3.ResourceIds
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The wallet transfer (-1010): the inquiry (op 336) is answered, the confirm dialog shows the amount,
 * the destination number and the back end's note for a number with no wallet; confirming pays from
 * the wallet (op 239) and the receipt page opens with the back end's reference number.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTransferDialogTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The sticky bottom buttons take their click on the button inside them. */
    private fun press(view: View) {
        if (view is android.widget.Button) view.performClick()
        else if (view is ViewGroup) (0 until view.childCount).forEach { press(view.getChildAt(it)) }
    }

    @Test
    fun aTransferToANumberWithoutWalletIsConfirmedAndPaid() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        server.walletCharged("09121234567", 5_000_000)
        shadowOf(app).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        // as the wallet home starts it: the text, and a fresh transfer request
        @Suppress("UNCHECKED_CAST")
        val target = App.getComponent().resolveClass(-1010) as Class<Activity>
        val intent = Intent(app, target).apply {
            putExtra("KEY_UPPER_TEXT", "Send to a friend")
            WalletTransferRequest().putIntoIntent(this)
        }
        val transfer = Robolectric.buildActivity(target, intent).setup().get()
        ShadowLooper.idleMainLooper()
        transfer.findViewById<TextView>(R.id.mobile_number_field).text = "09351112233"
        transfer.findViewById<View>(R.id.edt_amount_first).performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        press(transfer.findViewById(R.id.btn_transfer))

        var dialog: Dialog? = null
        runMainTasksUntil { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        val shown = texts(dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.any { "09351112233" in it && "1,000,000" in it })
        assertTrue(shown.toString(), "09351112233 has no wallet yet; the money is kept for them until they sign up" in shown)

        dialog!!.findViewById<View>(ResourceIds.transferDialogConfirm).performClick()
        var next: Intent? = null
        runMainTasksUntil { next = shadowOf(transfer).nextStartedActivity; next != null }
        assertEquals(App.getComponent().resolveClass(-1007).name, next!!.component?.className)
        @Suppress("UNCHECKED_CAST")
        val receipt = Robolectric.buildActivity(App.getComponent().resolveClass(-1007) as Class<Activity>, next).setup().get()
        ShadowLooper.idleMainLooper()
        val onReceipt = texts(receipt.window.decorView)
        assertTrue(onReceipt.toString(), onReceipt.any { "100001" in it } && onReceipt.any { "1,000,000" in it })
    }
}
