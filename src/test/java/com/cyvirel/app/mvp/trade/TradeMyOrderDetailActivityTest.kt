package com.cyvirel.app.mvp.trade

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import standin.server.BackendStandIn

/**
 * The older trading order history lists the orders under a header per day and, filtered, only the
 * fully executed ones.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMyOrderDetailActivityTest {

    private fun RecyclerView.rowText(position: Int, id: Int): String {
        measure(0, 0)
        layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun listsOrdersByDayAndFiltersExecutedOnes() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        server.tradeOrder(appId, "o1", 1, "Pending", "20260310", 100, 40, 12000)
        server.tradeOrder(appId, "o2", 2, "Done", "20260310", 50, 50, 13000)

        val page = Robolectric.buildActivity(TradeMyOrderDetailActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TradeMyOrderDetailActivity::class.java)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_trade_my_order_detail)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) == 3 }
        assertEquals("Pending", list.rowText(1, R.id.tv_trade_order_state))
        assertEquals(page.getString(R.string.lbl_trade_order_volume, 40, 100), list.rowText(1, R.id.tv_trade_order_volume))
        assertEquals("Done", list.rowText(2, R.id.tv_trade_order_state))

        page.findViewById<AppCompatCheckBox>(R.id.ch_filter_successful_order_trade).isChecked = true
        runMainTasksUntil { list.adapter?.itemCount == 2 }
        assertEquals("Done", list.rowText(1, R.id.tv_trade_order_state))
    }
}
