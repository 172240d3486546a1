package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util2.toEnglishDigits
import com.cyvirel.app.managers.lightstream.TradePriceModel
import com.cyvirel.app.mvp.trade.model.TradeDataSetModel
import com.cyvirel.app.mvp.trade.model.TradeDataSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus
import com.dorlerio.aspardproject.app.R
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import d.f.a.a.e.l_2
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The trading home's dashboard shows the live price with its change, the user's holdings valued at
 * the price, and the price chart of the day's values; a user not registered is offered
 * registration. Its host (the trading home, TradeMainActivity) is not built, so it is hosted as that
 * page would.
 */
@RunWith(RobolectricTestRunner::class)
class TradeDashboardFragmentTest {

    class Host : FragmentActivity(), TradeDashboardFragment.TradeDashboardCallback {
        var registerClicks = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun isFinalPrice() = false

        override fun onRegisterClick() {
            registerClicks++
        }

        override fun onEnterMoreInfoClick() {
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString().toEnglishDigits()

    @Test
    fun showsThePriceTheHoldingsAndTheChart() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = TradeDashboardFragment()
        page.arguments = Bundle().apply {
            putParcelable(TradeDashboardFragment.tradePriceKey, TradePriceModel("2,350", "1.5", "2,380", "2400"))
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        page.bindRegistrationState(TradeDataSubMainPage(150L, null, "20250301"),
            TradeRegistrationStatus(TradeRegistrationStatus.UserStatus.REGISTERED.ordinal, null), "Sara")
        page.showPrice(TradePriceModel("2,350", "1.5", "2,380", "2400"))

        assertEquals("2,380", view.text(R.id.tv_last_trade))
        assertEquals("2,350", view.text(R.id.tv_trade_price))
        assertEquals("+1.5%", view.text(R.id.tv_last_trade_percent))
        assertEquals("360000", view.text(R.id.tv_trade_value))
        assertEquals("150", view.text(R.id.tv_trade_count))

        page.bindTradeData(Gson().fromJson("""{"yValue":4,"xValue":8,"values":[1000,1120,1080,1250]}""",
            TradeDataSetModel::class.java))
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is TradeLineChartFragment && it.isResumed } }
        val chart = page.childFragmentManager.fragments.filterIsInstance<TradeLineChartFragment>().single()
            .requireView().findViewById<LineChart>(R.id.trade_line_chart)
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1000, 400)
        runMainTasksUntil { chart.data != null }
        val line = chart.data!!.dataSets.single() as l_2
        assertEquals(listOf(1000f, 1120f, 1080f, 1250f), line.entries.map { it.y })
        assertEquals(1000f, chart.S().axisMinimum)
        assertEquals(1250f, chart.S().axisMaximum)
        // the price lines (4) and the minimum and maximum markers
        assertEquals(6, chart.S().z.size)
    }

    @Test
    fun offersRegistrationToAUserNotRegistered() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = TradeDashboardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.bindRegistrationState(null, TradeRegistrationStatus(TradeRegistrationStatus.UserStatus.NOT_REGISTER.ordinal, null), "Sara")

        val view = page.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.lyt_not_authenticated).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.lyt_trade_my_trade).visibility)
        view.findViewById<View>(R.id.bt_not_authenticated).performClick()
        assertTrue(host.registerClicks == 1)
    }
}
