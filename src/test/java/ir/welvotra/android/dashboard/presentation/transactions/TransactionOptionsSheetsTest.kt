package ir.welvotra.android.dashboard.presentation.transactions

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import com.cyvirel.app.App
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import ir.welvotra.android.dashboard.presentation.transactions.options.TransactionOptionsBottomSheetFragment
import ir.welvotra.android.dashboard.presentation.transactions.share.TransactionShareBottomSheetFragment
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeTexts

/**
 * A transaction row's options on the transactions page (-1003): the row opens the options sheet
 * (transactions_nav_graph), its share opens the share sheet, and "Share as text" starts the share
 * chooser with the transaction's receipt text; delete asks first and removes the record only when
 * confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionOptionsSheetsTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    private fun storeTransaction(title: String, transactionId: Long): TransactionRecordItem {
        val item = TransactionRecordItem()
        item.title = title
        item.amount = "50,000"
        item.message = "Done"
        item.statusType = 0
        item.setTimeAsLong(Date())
        item.setTransactionId(transactionId)
        App.getComponent().getTransactionStore().saveRecord(item)
        return item
    }

    /**
     * Opens the page and waits for its view model to list the stored row. The page is then
     * recreated (its view model kept), so the row is in the page's first composition: Compose's
     * frame clock only ticks for the first Robolectric test of a shared sandbox.
     */
    private fun openPageWithRow(title: String): Pair<TransactionsActivity, TransactionsFragment> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TransactionsActivity::class.java)
        val controller = Robolectric.buildActivity(TransactionsActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        fun page() = controller.get().supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<TransactionsFragment>().single()
        waitFor("the stored row") { page().viewModel.state.value.transactions.any { it.title == title } }
        controller.recreate()
        ShadowLooper.idleMainLooper()
        waitFor("the row shown") { page().requireView().composeTexts().contains(title) }
        return controller.get() to page()
    }

    private inline fun <reified T : Fragment> TransactionsActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<T>().singleOrNull()

    @Test
    fun shareAsTextStartsTheShareWithTheReceipt() {
        storeTransaction("Top-up 0912", 7101L)
        val (activity, page) = openPageWithRow("Top-up 0912")

        page.requireView().clickText("Top-up 0912")
        ShadowLooper.idleMainLooper()
        val options = activity.shown<TransactionOptionsBottomSheetFragment>()
        assertNotNull("options sheet shown", options)

        options!!.requireDialog().window!!.decorView.clickText("Share")
        ShadowLooper.idleMainLooper()
        assertNull(activity.shown<TransactionOptionsBottomSheetFragment>())
        val share = activity.shown<TransactionShareBottomSheetFragment>()
        assertNotNull("share sheet shown", share)

        share!!.requireDialog().window!!.decorView.clickText("Share as text")
        var started: Intent? = null
        waitFor("the share intent") { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        @Suppress("DEPRECATION")
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Top-up 0912"))
        assertNull(activity.shown<TransactionShareBottomSheetFragment>())
    }

    @Test
    fun deleteRemovesTheRecordOnlyWhenConfirmed() {
        val kept = storeTransaction("Bill 2201", 7201L)
        val (activity, page) = openPageWithRow("Bill 2201")

        // Declined: the record stays.
        page.requireView().clickText("Bill 2201")
        ShadowLooper.idleMainLooper()
        activity.shown<TransactionOptionsBottomSheetFragment>()!!.requireDialog().window!!.decorView.clickText("Delete")
        ShadowLooper.idleMainLooper()
        var dialog = page.childFragmentManager.findFragmentByTag("TransactionDeleteDialog") as MessageDialog
        dialog.requireView().findViewById<View>(app.resources14.ResourceIds.dialogAction2Btn).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(page.viewModel.state.value.selectedTransaction)
        assertNotNull(App.getComponent().getTransactionStore().findActiveByUniqueId(kept.transactionUniqueId))

        // Confirmed: the record is marked removed and the list reloads without it.
        page.requireView().clickText("Bill 2201")
        ShadowLooper.idleMainLooper()
        activity.shown<TransactionOptionsBottomSheetFragment>()!!.requireDialog().window!!.decorView.clickText("Delete")
        ShadowLooper.idleMainLooper()
        dialog = page.childFragmentManager.findFragmentByTag("TransactionDeleteDialog") as MessageDialog
        dialog.requireView().findViewById<View>(app.resources14.ResourceIds.dialogAction1Btn).performClick()
        waitFor("the list without the row") { page.viewModel.state.value.transactions.none { it.title == "Bill 2201" } }
        assertNull(App.getComponent().getTransactionStore().findActiveByUniqueId(kept.transactionUniqueId))
    }
}
