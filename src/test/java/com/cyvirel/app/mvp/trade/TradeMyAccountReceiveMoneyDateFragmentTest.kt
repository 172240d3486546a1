package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The receive-money date page fills the amount with the picked date's receivable amount, refuses
 * more than that, and hands the date and amount to its host.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMyAccountReceiveMoneyDateFragmentTest {

    class Host : FragmentActivity(), TradeMyAccountReceiveMoneyDateFragment.DateSelectionListener {
        var picked: Pair<String, String>? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onDateSelected(model: TradeAccountReceiveMoneyDateModel, formattedPrice: String) {
            picked = model.id to formattedPrice
        }
    }

    @Test
    fun picksADateAndAnAmountUpToItsBalance() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = TradeMyAccountReceiveMoneyDateFragment.newInstance(listOf(
            TradeAccountReceiveMoneyDateModel("1", "1405/01/10", "50000"),
            TradeAccountReceiveMoneyDateModel("2", "1405/01/12", "120000")), false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        val amount = view.findViewById<ApLabelEditText>(R.id.et_trade_my_account_receive_money_date)
        assertEquals("50,000", amount.text.toString())

        val list = view.findViewById<RecyclerView>(R.id.rv_trade_my_account_receive_money)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("120,000", amount.text.toString())

        // more than the date's balance is refused
        amount.innerInput.text = "130000"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("130,000", amount.text.toString())
        view.findViewById<Button>(R.id.bt_trade_my_account_receive_money_date).performClick()
        assertNull(host.picked)

        amount.innerInput.text = "90000"
        view.findViewById<Button>(R.id.bt_trade_my_account_receive_money_date).performClick()
        assertEquals("2" to "90,000", host.picked)
    }

    @Test
    fun withNoDateTheAmountStaysEmpty() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = TradeMyAccountReceiveMoneyDateFragment.newInstance(emptyList(), false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals("", page.requireView().findViewById<ApLabelEditText>(R.id.et_trade_my_account_receive_money_date).text.toString())
    }
}
