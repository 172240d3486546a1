package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyAccountNumberModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The receive-money info page names the picked date's amount, lets the user pick the account and
 * hands it on with the description and an optional, valid mobile number.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMyAccountReceiveMoneyInfoFragmentTest {

    class Host : FragmentActivity(), TradeMyAccountReceiveMoneyInfoFragment.AccountSelectionListener {
        var picked: Triple<String, String, String>? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onAccountSelected(account: TradeAccountReceiveMoneyAccountNumberModel, description: String, maybeCellNumber: String) {
            picked = Triple(account.id, description, maybeCellNumber)
        }
    }

    @Test
    fun picksTheAccountAndChecksTheMobile() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = TradeMyAccountReceiveMoneyInfoFragment.newInstance(
            listOf(TradeAccountReceiveMoneyAccountNumberModel("a1", "IR01 Melli"), TradeAccountReceiveMoneyAccountNumberModel("a2", "IR02 Sepah")),
            TradeAccountReceiveMoneyDateModel("1", "1405/01/10", "50000"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        assertEquals("50,000, receivable on 1405/01/10: pick the account to pay it to.",
            view.findViewById<TextView>(R.id.tv_receive_money_info).text.toString())

        val list = view.findViewById<RecyclerView>(R.id.rv_trade_my_account_receive_money)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.etDesc.setText("rent")

        page.etPhoneNumber.setText("0912")
        view.findViewById<View>(R.id.bt_trade_my_account_receive_money_confirm).performClick()
        assertNull(host.picked)

        page.etPhoneNumber.setText("09121234567")
        view.findViewById<View>(R.id.bt_trade_my_account_receive_money_confirm).performClick()
        assertEquals(Triple("a2", "rent", "09121234567"), host.picked)
    }
}
