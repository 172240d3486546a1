package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older trading account page shows the account's balances and its last receive requests, and
 * opens the receive-money page. Its host (the trading home, TradeMainActivity) is not built, so it
 * is hosted as that page would.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMyAccountFragmentTest {

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun showsTheBalancesAndLastReceivesAndOpensReceiveMoney() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        server.tradeDeposit(appId, 250000, "1404/12/01", "first deposit")
        server.tradeReceive(appId, 50000, "1405/01/10", "IR01 Melli")

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = TradeMyAccountFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        runMainTasksUntil { view.findViewById<View>(R.id.lyt_main_trade_my_account).visibility == View.VISIBLE }

        assertEquals(listOf("Balance: 250,000", "Blocked: 50,000", "Receivable: 200,000"),
            listOf(R.id.tv_trade_my_account_all_balance, R.id.tv_trade_my_account_block_balance,
                R.id.tv_trade_my_account_receivable_balance).map { view.findViewById<TextView>(it).text.toString() })
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is TradeMyAccountReceiveHistoryFragment && it.isResumed } }
        val list = page.childFragmentManager.fragments.filterIsInstance<TradeMyAccountReceiveHistoryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_trade_my_account)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals("To IR01 Melli: Pending",
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_trade_history_desc).text.toString())

        view.findViewById<View>(R.id.bt_trade_my_account_receive_money).performClick()
        assertEquals(TradeMyAccountReceiveMoneyActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
