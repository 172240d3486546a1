package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.dialogs.common.AnnounceDialog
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
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The older trading order form, opened as the trading home opens it for a new order: it shows the
 * day's buy info from the back end (451), works out the total and commission of the typed count,
 * places the order at its payable total (452) once confirmed, and hands the new order's id back to
 * its opener.
 */
@RunWith(RobolectricTestRunner::class)
class TradeBuyEditActivityTest {

    private fun TradeBuyEditMainFragment.dialogs() = childFragmentManager.fragments.filterIsInstance<AnnounceDialog>()

    private fun AnnounceDialog.confirm() {
        // the dialog's button takes one tap a second
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        requireView().findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun placesTheOrderAtItsPayableTotalAndReturnsItsId() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        server.tradeDeposit(appId, 5_000_000, "1404/12/01", "first deposit")
        server.tradeMarket(1000, 1500, 1200, 1, 1000, 1_000_000_000.0, 0.5)

        val extras = TradeBuyEditActivity.buildExtras("Sara", "sd-1", false)
        val screen = Robolectric.buildActivity(TradeBuyEditActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TradeBuyEditActivity::class.java).putExtras(extras)).setup().get()
        val form = screen.supportFragmentManager.fragments.filterIsInstance<TradeBuyEditMainFragment>().single()
        runMainTasksUntil { form.requireView().findViewById<View>(R.id.lyt_trade_parent).visibility == View.VISIBLE }
        assertEquals("1200", form.suggestedPriceValue())

        form.setStockCount("10")
        assertEquals("12000", form.totalPriceValue())
        assertTrue(form.requireView().findViewById<TextView>(R.id.tv_stock_summery).text.contains("60"))

        form.requireView().findViewById<View>(R.id.bt_trade_buy).performClick()
        runMainTasksUntil { form.dialogs().isNotEmpty() }
        val confirmation = form.dialogs().single()
        confirmation.confirm()
        runMainTasksUntil { form.dialogs().any { it !== confirmation && it.view != null } }
        val orders = server.tradeOrders(appId)
        assertEquals(1, orders.size)
        assertEquals(12060L, orders[0].optLong("cost"))
        assertEquals(10L, orders[0].optLong("orderTotalQuantity"))

        form.dialogs().single { it !== confirmation }.confirm()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(orders[0].optString("orderId"), shadowOf(screen).resultIntent.getStringExtra(TradeResultKeys.TRADE_ORDER))
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra(TradeResultKeys.TRADE_AGREEMENT, false))
    }
}
