package com.cyvirel.app.mvp.directdebit

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.BaseApplication
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.directdebit.model.Contract
import com.cyvirel.app.mvp.directdebit.model.ContractField
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The older direct-debit contract details page shows the contract it is opened with and asks the
 * back end for that contract's transactions (405), which it lists.
 */
@RunWith(RobolectricTestRunner::class)
class DirectDebitContractDetailsActivityTest {

    @Test
    fun showsTheContractAndItsTransactions() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val id = server.directDebitContract("09121234567", 62, "Bank One contract", 2, "Monthly")
        val other = server.directDebitContract("09121234567", 17, "Bank Two contract", 2, "Monthly")
        server.directDebitTransaction(id, "Top-up of wallet", 120000, "1403/01/02")
        server.directDebitTransaction(id, "Top-up of wallet", 80000, "1403/01/09")
        server.directDebitTransaction(other, "Other contract's top-up", 5000, "1403/01/10")

        val contract = Contract(id, 62, 2, "Bank One contract", listOf(ContractField("Contract number", id.toString())), "Tops the wallet up")
        contract.periodTime = "Monthly"
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val intent = Intent(context, DirectDebitContractDetailsActivity::class.java)
            .putExtra("extra_data_direct_debit_contract_item", contract)
        val page = Robolectric.buildActivity(DirectDebitContractDetailsActivity::class.java, intent).setup().get()

        assertEquals("Contract number: $id", page.findViewById<TextView>(R.id.txtContractFields).text.toString())
        assertEquals("Monthly", page.findViewById<TextView>(R.id.txtContractPeriodTime).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.rvContractDetails)
        runMainTasksUntil { list.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("2 transaction(s)", page.findViewById<TextView>(R.id.txtDetailTopDescription).text.toString())
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Top-up of wallet", first.findViewById<TextView>(R.id.txtDirectDebitTransactionTitle).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.txtDirectDebitTransactionDate).text.toString() == "1403/01/02")
    }
}
