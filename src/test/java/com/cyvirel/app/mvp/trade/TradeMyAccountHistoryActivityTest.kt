package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import dialogs.AlertDialogFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The older trading account's history page lists the account's receive requests and deposits;
 * deleting a pending receive request marks it deleted and has the opener refresh.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMyAccountHistoryActivityTest {

    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsBothHistoriesAndDeletesAReceiveRequest() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        server.tradeReceive(appId, 50000, "1405/01/10", "IR01 Melli")
        server.tradeDeposit(appId, 250000, "1404/12/01", "first deposit")

        val page = Robolectric.buildActivity(TradeMyAccountHistoryActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TradeMyAccountHistoryActivity::class.java)).setup().get()
        val fragments = { page.supportFragmentManager.fragments }
        runMainTasksUntil {
            fragments().filterIsInstance<TradeMyAccountReceiveHistoryFragment>().any { f ->
                (f.view?.findViewById<RecyclerView>(R.id.rv_trade_my_account)?.adapter?.itemCount ?: 0) > 0 } &&
            fragments().filterIsInstance<TradeMyAccountDepositHistoryFragment>().any { f ->
                (f.view?.findViewById<RecyclerView>(R.id.rv_trade_my_account)?.adapter?.itemCount ?: 0) > 0 }
        }
        val deposits = fragments().filterIsInstance<TradeMyAccountDepositHistoryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_trade_my_account)
        assertEquals("first deposit", deposits.row(0).findViewById<TextView>(R.id.tv_trade_history_desc).text.toString())

        val receives = fragments().filterIsInstance<TradeMyAccountReceiveHistoryFragment>().single()
        val list = receives.requireView().findViewById<RecyclerView>(R.id.rv_trade_my_account)
        assertEquals("To IR01 Melli: Pending", list.row(0).findViewById<TextView>(R.id.tv_trade_history_desc).text.toString())
        list.row(0).findViewById<View>(R.id.bt_trade_history_delete).performClick()

        runMainTasksUntil { receives.childFragmentManager.fragments.any { it is AlertDialogFragment } }
        val dialog = receives.childFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        dialog.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("To IR01 Melli: Deleted", list.row(0).findViewById<TextView>(R.id.tv_trade_history_desc).text.toString())

        page.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(true, shadowOf(page).resultIntent.getBooleanExtra(TradeMyAccountHistoryActivity.NEED_TO_REFRESH_KEY, false))
    }
}
