package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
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
 * The older trading account's receive-money page loads the receivable dates and bank accounts,
 * sends the picked date and account with the mobile and description, and on success closes asking
 * its opener to refresh.
 */
@RunWith(RobolectricTestRunner::class)
class TradeMyAccountReceiveMoneyActivityTest {

    private fun RecyclerView.tapRow(position: Int) {
        measure(0, 0)
        layout(0, 0, 1000, 1000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun sendsTheReceiveRequestForThePickedDateAndAccount() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        server.tradeBankAccount(appId, "a1", "IR01 Melli")
        server.tradeBankAccount(appId, "a2", "IR02 Sepah")
        server.tradeReceivable(appId, "d1", "1405/01/10", 50000)

        val page = Robolectric.buildActivity(TradeMyAccountReceiveMoneyActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TradeMyAccountReceiveMoneyActivity::class.java)).setup().get()
        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is TradeMyAccountReceiveMoneyDateFragment } }
        val datePage = page.supportFragmentManager.fragments.filterIsInstance<TradeMyAccountReceiveMoneyDateFragment>().single()
        datePage.requireView().findViewById<View>(R.id.bt_trade_my_account_receive_money_date).performClick()

        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is TradeMyAccountReceiveMoneyInfoFragment } }
        val infoPage = page.supportFragmentManager.fragments.filterIsInstance<TradeMyAccountReceiveMoneyInfoFragment>().single()
        infoPage.requireView().findViewById<RecyclerView>(R.id.rv_trade_my_account_receive_money).tapRow(1)
        infoPage.etDesc.setText("rent")
        infoPage.etPhoneNumber.setText("09121234567")
        infoPage.requireView().findViewById<View>(R.id.bt_trade_my_account_receive_money_confirm).performClick()

        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is AlertDialogFragment } }
        val sent = server.tradeReceiveRequests(appId).single()
        assertEquals(listOf("d1", "a2", "09121234567", "rent"),
            listOf(sent.getString("date"), sent.getString("ai"), sent.getString("tel"), sent.getString("desc")))

        val dialog = page.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        dialog.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(true, shadowOf(page).resultIntent.getBooleanExtra(TradeMyAccountReceiveMoneyActivity.needRefreshKey, false))
    }
}
