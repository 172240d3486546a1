package com.cyvirel.app.activities.merchant.report

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.dialogs.merchant.TerminalIdDialog
import com.cyvirel.app.models.persistent.merchant.MerchantTransaction
import com.cyvirel.app.models.persistent.merchant.MerchantTransactionSummery
import com.cyvirel.app.models.persistent.merchant.RecentTime
import com.cyvirel.app.models.persistent.merchant.ServiceType
import com.cyvirel.app.models.persistent.merchant.TerminalType
import com.cyvirel.app.models.persistent.merchant.UserMerchant
import com.cyvirel.app.models.persistent.merchant.report.MerchantReportFilter
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import merchantcache.MerchantCache
import merchantdata.RecentTimeHolder
import merchantdata.ServiceTypeHolder
import merchantdata.TerminalTypeHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older merchant report pages: the filter builds the report filter of the chosen terminal type,
 * period and sum switch and opens the report; the advanced filter adds an RRN; the list report shows
 * the merchant's transactions a page at a time (422); the summary shows them summed by service (423).
 */
@RunWith(RobolectricTestRunner::class)
class MerchantReportPagesTest {
    private lateinit var server: BackendStandIn
    private lateinit var component: AppComponent

    @Before
    fun signedUpMerchant() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        component.getPreferences().putLong2("current_merchant_code", 7004L)
    }

    private fun context() = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** The page this one opened (the app may have opened others before, e.g. at its start). */
    private fun opened(page: android.app.Activity, cls: Class<*>): Intent =
        generateSequence { shadowOf(page).nextStartedActivity }.first { it.component?.className == cls.name }

    @Test
    fun filterOpensTheSummaryWithTheChosenFilter() {
        MerchantCache().replaceAll(listOf(UserMerchant().apply { parseUserMerchant("31,7004,A,A,POS") }))
        TerminalTypeHolder().replaceAll(listOf(TerminalType().apply { parseTerminalType("1,P,Pos") },
            TerminalType().apply { parseTerminalType("2,M,Mobile") }))
        RecentTimeHolder().replaceAll(listOf(RecentTime().apply { parseRecentTime("1,D,Today") },
            RecentTime().apply { parseRecentTime("7,W,Last week") }))
        ServiceTypeHolder().replaceAll(listOf(ServiceType().apply { parseServiceType("1,P,Purchase") }))

        val page = Robolectric.buildActivity(MerchantFilterReportActivity::class.java,
            Intent(context(), MerchantFilterReportActivity::class.java)).setup().get()
        // only the merchant's POS terminals are offered
        assertEquals(1, page.terminalTypeGroup.childCount)
        // the last period is chosen at first
        runMainTasksUntil { page.recentTime != null }
        page.showAsSumSwitch.isChecked = true
        page.findViewById<android.view.View>(R.id.btn_search).findViewById<android.view.View>(R.id.btn_action).performClick()

        val started = opened(page, MerchantSummeryReportActivity::class.java)
        val filter = started.getSerializableExtra("filter") as MerchantReportFilter
        assertEquals(31L, filter.merchantId)
        assertEquals(1L, filter.terminalType)
        assertEquals("7", filter.recentDuration)
        assertEquals(null, filter.serviceType)
        assertTrue(filter.isShowAsSum)
    }

    @Test
    fun rangeEndingTodayOpensTheReport() {
        MerchantCache().replaceAll(listOf(UserMerchant().apply { parseUserMerchant("31,7004,A,A,POS") }))
        TerminalTypeHolder().replaceAll(listOf(TerminalType().apply { parseTerminalType("1,P,Pos") }))
        val page = Robolectric.buildActivity(MerchantFilterReportActivity::class.java,
            Intent(context(), MerchantFilterReportActivity::class.java)).setup().get()
        page.rangeRadio.isChecked = true
        // today as both ends, stored the way the date pickers store a picked day
        val day = java.util.Calendar.getInstance()
        day.set(java.util.Calendar.HOUR_OF_DAY, 0)
        day.set(java.util.Calendar.MINUTE, 0)
        day.set(java.util.Calendar.SECOND, 1)
        page.fromDate = day.timeInMillis / 1000
        day.set(java.util.Calendar.HOUR_OF_DAY, 23)
        day.set(java.util.Calendar.MINUTE, 59)
        day.set(java.util.Calendar.SECOND, 59)
        page.toDate = day.timeInMillis / 1000
        page.fromDateView.setText("today")
        page.toDateView.setText("today")
        page.findViewById<android.view.View>(R.id.btn_search).findViewById<android.view.View>(R.id.btn_action).performClick()

        val filter = opened(page, MerchantReportActivity::class.java).getSerializableExtra("filter") as MerchantReportFilter
        assertEquals(page.fromDate, filter.from)
        assertEquals(page.toDate, filter.to)
    }

    @Test
    fun advancedFilterAddsTheRrn() {
        RecentTimeHolder().replaceAll(listOf(RecentTime().apply { parseRecentTime("7,W,Last week") }))
        val filter = MerchantReportFilter().apply { merchantId = 31L; recentDuration = "7" }
        val page = Robolectric.buildActivity(AdvancedMerchantFilterReportActivity::class.java,
            Intent(context(), AdvancedMerchantFilterReportActivity::class.java).putExtra("filter", filter)).setup().get()
        page.findViewById<ApLabelEditText>(R.id.edt_rrn).innerInput.text = "445566"
        page.findViewById<android.view.View>(R.id.btn_search).findViewById<android.view.View>(R.id.btn_action).performClick()

        val started = opened(page, MerchantReportActivity::class.java)
        val sent = started.getSerializableExtra("filter") as MerchantReportFilter
        assertEquals(445566L, sent.rrn)
        assertEquals("7", sent.recentDuration)
    }

    @Test
    fun reportListsTheTransactionsPageByPage() {
        val now = System.currentTimeMillis() / 1000
        for (i in 12 downTo 1) {
            server.merchantTransaction("7004", now - i * 60, 1, 1000L * i, "6037990000000001", 901, 5000L + i, 70L + i)
        }
        server.merchantTransaction("9999", now, 1, 77, "6037990000000002", 902, 1, 1)
        val filter = MerchantReportFilter().apply { merchantId = 31L }
        val page = Robolectric.buildActivity(MerchantReportActivity::class.java,
            Intent(context(), MerchantReportActivity::class.java).putExtra("filter", filter)).setup().get()
        val list = page.findViewById<ListView>(R.id.list_merchant_transaction)
        runMainTasksUntil { (list.adapter?.count ?: 0) == 10 }
        // the newest first
        assertEquals(5001L, (list.adapter.getItem(0) as MerchantTransaction).rrn)
        list.adapter.getView(9, null, list)
        runMainTasksUntil { list.adapter.count == 12 }
        assertEquals(5012L, (list.adapter.getItem(11) as MerchantTransaction).rrn)
        val row = list.adapter.getView(0, null, list)
        assertTrue(row.findViewById<TextView>(R.id.txt_transaction_details).text.contains("5001"))
    }

    @Test
    fun summarySumsTheTransactionsByService() {
        val now = System.currentTimeMillis() / 1000
        server.merchantTransaction("7004", now - 60, 1, 1000, "6037990000000001", 901, 1, 1)
        server.merchantTransaction("7004", now - 120, 1, 2500, "6037990000000001", 901, 2, 2)
        server.merchantTransaction("7004", now - 180, 2, 400, "6037990000000001", 901, 3, 3)
        val filter = MerchantReportFilter().apply { merchantId = 31L; isShowAsSum = true }
        val page = Robolectric.buildActivity(MerchantSummeryReportActivity::class.java,
            Intent(context(), MerchantSummeryReportActivity::class.java).putExtra("filter", filter)).setup().get()
        val list = page.findViewById<ListView>(R.id.list_merchant_transaction)
        runMainTasksUntil { (list.adapter?.count ?: 0) == 2 }
        val purchase = list.adapter.getItem(0) as MerchantTransactionSummery
        assertEquals(1L, purchase.serviceType)
        assertEquals(2L, purchase.count)
        assertEquals(3500L, purchase.totalAmount)
        assertEquals(400L, (list.adapter.getItem(1) as MerchantTransactionSummery).totalAmount)
    }

    @Test
    fun terminalDialogFillsTheFiltersTerminalId() {
        MerchantCache().replaceAll(listOf(UserMerchant().apply { parseUserMerchant("31,7004,A,A,POS") }))
        TerminalTypeHolder().replaceAll(listOf(TerminalType().apply { parseTerminalType("1,P,Pos") }))
        server.merchantTerminal(31, 901, "1")
        server.merchantTerminal(31, 902, "1")
        server.merchantTerminal(32, 999, "1")
        val page = Robolectric.buildActivity(MerchantFilterReportActivity::class.java,
            Intent(context(), MerchantFilterReportActivity::class.java)).setup().get()
        page.terminalIdView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<TerminalIdDialog>().single()
        // nothing stored yet: the dialog asks the server for merchant 7004's terminals (421)
        runMainTasksUntil { (dialog.terminalList.adapter?.count ?: 0) == 2 }
        dialog.terminalList.performItemClick(null, 1, 0)
        assertEquals("902", page.terminalIdView.text.toString())
        // the picked terminal id goes into the report filter
        page.findViewById<android.view.View>(R.id.btn_search).findViewById<android.view.View>(R.id.btn_action).performClick()
        val filter = opened(page, MerchantReportActivity::class.java).getSerializableExtra("filter") as MerchantReportFilter
        assertEquals(902L, filter.terminalId)
    }
}
