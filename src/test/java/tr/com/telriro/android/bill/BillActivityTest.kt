package tr.com.telriro.android.bill

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import feature.bill.app.main.module.dialog.CategoryDialogFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn
import tr.com.telriro.android.bill.fragments.AddNewFragment
import tr.com.telriro.android.bill.fragments.InquiryFragment
import tr.com.telriro.android.bill.fragments.InquiryResultFragment
import com.cyvirel.app.activities.legacy.PaymentActivity
import app.transactions.RequestParser
import org.robolectric.Shadows.shadowOf
import w.a.a.a.a.k.ComponentProvider
import wallet.feature.android.bill.module.category.BillCategoryFragment

/**
 * The other flavour's bill screen, opened by intent for a signed-up user: its first page lists the
 * bills the user paid (op 1071), a paid bill's inquiry (op 1072) lists its invoices and an invoice
 * opens the payment screen with its payment (op 1073); adding a bill lists the catalogue's categories (op 1070), a
 * category's tab lists its companies and a company opens its inquiry page.
 */
@RunWith(RobolectricTestRunner::class)
class BillActivityTest {

    private val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
    private val app = component.getApplication()

    private fun openBillScreen(server: BackendStandIn): BillActivity {
        signUp(component, server)
        repointServiceProxies(ComponentProvider.getComponent(), StandInApiFactory.of(component))
        val intent = Intent(app, BillActivity::class.java)
        return Robolectric.buildActivity(BillActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstPageListsThePaidBills() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        signUp(component, server)
        server.recordPaidBill(component.getPreferences().getLong("ap", 0L), 101, "12345678")
        repointServiceProxies(ComponentProvider.getComponent(), StandInApiFactory.of(component))
        val activity = Robolectric.buildActivity(BillActivity::class.java, Intent(app, BillActivity::class.java)).setup().get()

        val page = pages(activity).filterIsInstance<AddNewFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_my_bill)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("City Electric", row.findViewById<TextView>(R.id.bill_paid_company_name).text.toString())
        assertEquals("Electricity", row.findViewById<TextView>(R.id.bill_paid_category_name).text.toString())
        assertEquals("12345678", row.findViewById<TextView>(R.id.bill_paid_subscriber).text.toString())

        // The paid bill's inquiry (op 1072) lists its open invoices; one goes to the payment screen.
        row.performClick()
        runMainTasksUntil { pages(activity).any { it is InquiryResultFragment && it.view != null } }
        val result = pages(activity).filterIsInstance<InquiryResultFragment>().single().requireView()
        val invoices = result.findViewById<RecyclerView>(R.id.bill_inquiry_rv)
        runMainTasksUntil { (invoices.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Subscriber 12345678", result.findViewById<TextView>(R.id.bill_customer_name_txt).text.toString())
        // The last digit 8 gives (8 mod 3) + 1 = 3 open invoices.
        assertEquals(3, invoices.adapter!!.itemCount)
        invoices.measure(0, 0)
        invoices.layout(0, 0, 1080, 1920)
        assertEquals("2026-01-15", invoices.getChildAt(0).findViewById<TextView>(R.id.bill_invoice_due_date).text.toString())
        shadowOf(app).clearNextStartedActivities()
        invoices.getChildAt(0).performClick()
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        assertEquals(1073, payment.getIntExtra("profile_opcode", -1))
        // Invoice 1 of 12345678: 10000 + 5678 = 15678, with a 1% fee of 156.
        assertEquals(15834L, RequestParser.parseRequestFromIntent(payment).amount)
    }

    @Test
    fun addingABillLeadsFromTheCategoriesToACompanysInquiryPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val activity = openBillScreen(server)
        val page = pages(activity).filterIsInstance<AddNewFragment>().single()

        page.requireView().findViewById<TextView>(R.id.btn_add_bill).performClick()
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is CategoryDialogFragment && it.view != null } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<CategoryDialogFragment>().single()
        val categories = dialog.requireView().findViewById<RecyclerView>(R.id.bill_category_list)
        categories.measure(0, 0)
        categories.layout(0, 0, 1080, 1920)
        assertEquals(3, categories.adapter!!.itemCount)
        val water = (0 until categories.childCount).map { categories.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.bill_category_name).text.toString() == "Water" }
        water.performClick()

        // The tabs open at the picked category (Water, 2).
        fun waterTab() = pages(activity).flatMap { it.childFragmentManager.fragments }.filterIsInstance<BillCategoryFragment>()
            .firstOrNull { it.requireArguments().getInt("arg_category_no") == 2 && it.view != null }
        runMainTasksUntil { waterTab() != null }
        val tab = waterTab()!!
        val companies = tab.requireView().findViewById<RecyclerView>(R.id.bill_company_list)
        runMainTasksUntil { (companies.adapter?.itemCount ?: 0) > 0 }
        companies.measure(0, 0)
        companies.layout(0, 0, 1080, 1920)
        val company = companies.getChildAt(0)
        assertEquals("City Water", company.findViewById<TextView>(R.id.bill_category_name).text.toString())
        company.performClick()

        runMainTasksUntil { pages(activity).any { it is InquiryFragment && it.view != null } }
        val inquiry = pages(activity).filterIsInstance<InquiryFragment>().single().requireView()
        runMainTasksUntil { inquiry.findViewById<TextView>(R.id.bill_inquiry_company_name_txt).text.isNotEmpty() }
        assertEquals("City Water", inquiry.findViewById<TextView>(R.id.bill_inquiry_company_name_txt).text.toString())
        assertEquals("Subscriber no", inquiry.findViewById<EditText>(R.id.et_subscriber1).hint.toString())
    }
}
