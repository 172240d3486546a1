package com.cyvirel.app.mvp.trade

import android.content.Intent
import android.os.Looper
import android.view.View
import api.request.repointServiceProxies
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import a.a.b.a.a.ImageHelper
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The trading home loads its data (450) and the user's orders (455): the buy tab shows the share's
 * price, a trade on the live price stream updates it, and the orders tab lists the pending order.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMainActivityTest {

    @Test
    fun showsThePriceItsStreamUpdatesAndTheOrders() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        server.tradePerson("0012345679", "19900101", "Sara", "Karimi")
        server.tradeRegistered(appId, "0012345679", 150)
        server.tradeOrder(appId, "o1", 1, "Pending", "20260310", 10, 0, 1200)

        val controller = Robolectric.buildActivity(TradeMainActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TradeMainActivity::class.java)
                .putExtras(TradeMainActivity.buildTitleBundle("Trade")))
        val page = controller.setup().get()
        try {
            val bestPrice = { page.findViewById<TextView>(R.id.tv_trade_price)?.text?.toString() }
            runMainTasksUntil { bestPrice() == ImageHelper.localizeDigits("1200") }

            server.tradePrice(1250, "1.5", 1240, 1230)
            runMainTasksUntil { bestPrice() == ImageHelper.localizeDigits("1250") }
            assertEquals(ImageHelper.localizeDigits("1240"), page.findViewById<TextView>(R.id.tv_last_trade).text.toString())

            page.findViewById<BottomNavigationView>(R.id.bn_trade_main_activity).selectedItemId = R.id.menu_trade_my_deal
            runMainTasksUntil { (page.findViewById<RecyclerView>(R.id.rv_trade_my_order)?.adapter?.itemCount ?: 0) == 2 }
            assertEquals(1, page.presenter.getMyOrderEntities()!!.size)
            assertEquals("o1", page.presenter.getMyOrderEntities()!![0].orderId)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** The help tab shows the trading help page (the hybrid bridge); a page that could not load offers a retry that loads it again. */
    @Test
    fun theHelpTabLoadsTheHelpPageAndRetriesAFailedOne() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val controller = Robolectric.buildActivity(TradeMainActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TradeMainActivity::class.java)
                .putExtras(TradeMainActivity.buildTitleBundle("Trade")))
        val page = controller.setup().get()
        try {
            runMainTasksUntil { page.findViewById<View>(R.id.bn_trade_main_activity).visibility == View.VISIBLE }
            page.findViewById<BottomNavigationView>(R.id.bn_trade_main_activity).selectedItemId = R.id.menu_trade_help
            runMainTasksUntil { page.supportFragmentManager.findFragmentById(R.id.fl_trade_main_activity) is TradeHelpFragment }
            val help = page.supportFragmentManager.findFragmentById(R.id.fl_trade_main_activity) as TradeHelpFragment
            runMainTasksUntil { help.webView != null }
            val web = shadowOf(help.webView)
            assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("/bridge/"))

            // The page asks for its refresh button: the failure page shows; its retry loads the page again.
            val bridge = web.getJavascriptInterface("Android")!!
            bridge.javaClass.getMethod("DoAction", String::class.java, String::class.java).apply { isAccessible = true }.invoke(bridge, "refreshButton.Show", "{}")
            val failed = help.requireView().findViewById<View>(R.id.view_refresh_trade_help)
            runMainTasksUntil { failed.visibility == View.VISIBLE }
            help.webView.loadUrl("about:blank")
            help.requireView().findViewById<View>(R.id.bt_refresh_trade_help).performClick()
            assertEquals(View.GONE, failed.visibility)
            assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("/bridge/"))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** Trading switched off by the service: the home shows the service's message on a full page instead of its tabs. */
    @Test
    fun aDisabledTradingServiceShowsItsMessageInsteadOfTheTabs() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.tradeDisabled("Trading is closed for maintenance.")

        val controller = Robolectric.buildActivity(TradeMainActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TradeMainActivity::class.java)
                .putExtras(TradeMainActivity.buildTitleBundle("Trade")))
        val page = controller.setup().get()
        try {
            runMainTasksUntil { page.supportFragmentManager.findFragmentById(R.id.fl_trade_main_activity) is TradeDisableMainViewFragment }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Trading is closed for maintenance.",
                page.findViewById<TextView>(R.id.tv_disable_trade_error_desc).text.toString())
            assertEquals(View.GONE, page.findViewById<View>(R.id.bn_trade_main_activity).visibility)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
