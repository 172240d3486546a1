package com.cyvirel.app.activities.transaction

import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The older transaction list (activities/transaction): opened by intent it lists the stored
 * records; its filter page (the toolbar's filter icon) narrows the list to the chosen state and
 * shows the filter as a tag; a long press selects a row, and share, "as text", starts the share
 * chooser with the record's text.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionListActivityTest {

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    private fun store(title: String, transactionId: Long, status: Int, opCode: Int) {
        val item = TransactionRecordItem()
        item.title = title
        item.amount = "50,000"
        item.message = "Done"
        item.statusType = status
        item.operationCode = opCode
        item.setTimeAsLong(Date())
        item.setTransactionId(transactionId)
        App.getComponent().getTransactionStore().saveRecord(item)
    }

    private fun titles(list: ListView): List<String?> {
        val adapter = list.adapter as com.dorlerio.aspardproject.adapters.TransactionLazyAdapter
        return adapter.dataStore.items.map { it.title }
    }

    @Test
    fun listsFiltersAndSharesTheRecords() {
        store("Transfer 3101", 3101L, 0, 220)
        store("Charge 3102", 3102L, 1, 216)

        val intent = Intent(ApplicationProvider.getApplicationContext(), TransactionListActivity::class.java)
        val controller = Robolectric.buildActivity(TransactionListActivity::class.java, intent).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<ListView>(R.id.lv_transactions)
        waitFor("the stored records") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1800)
            titles(list).containsAll(listOf("Transfer 3101", "Charge 3102"))
        }

        // The filter page: successful only, applied.
        activity.findViewById<View>(R.id.img_left).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFilterFragmentShown())
        activity.findViewById<View>(R.id.lyt_state_success).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.btn_apply_filter).performClick()
        ShadowLooper.idleMainLooper()
        waitFor("the filtered list") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1800)
            val shown = titles(list)
            shown.contains("Transfer 3101") && !shown.contains("Charge 3102")
        }
        assertEquals(1, activity.listFragment.tagContainer.childCount)

        // Select the row, share it as text.
        val position = titles(list).indexOf("Transfer 3101")
        list.onItemLongClickListener.onItemLongClick(list, null, position, 0)
        activity.findViewById<View>(R.id.btn_share).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(1)
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(activity).nextStartedActivity
        assertNotNull(chooser)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Transfer 3101"))
    }
}
