package com.cyvirel.app.mvp.directdebit

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.BaseApplication
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.views.widgets.DisablableViewPager
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older direct-debit pages: the guide leads to the contract management page, which lists the
 * user's contracts (403) and, on its second tab, their transactions (405); a new contract is made
 * from the settings (sync 400.1.1): period and threshold, then national code, then the settings'
 * banks to choose from.
 */
@RunWith(RobolectricTestRunner::class)
class DirectDebitPagesTest {

    private fun server(): BackendStandIn {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        return server
    }

    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    @Test
    fun guideLeadsToTheContractsAndTheirTransactions() {
        val server = server()
        val active = server.directDebitContract("09121234567", 62, "Bank One contract", 2, "Monthly")
        server.directDebitContract("09121234567", 17, "Bank Two contract", 1, "Yearly")
        server.directDebitTransaction(active, "Top-up of wallet", 120000, "1403/01/02")

        val guide = Robolectric.buildActivity(DirectDebitGuidActivity::class.java).setup().get()
        val pager = guide.findViewById<DisablableViewPager>(R.id.disableViewPagerDirectDebit)
        runMainTasksUntil { pager.adapter?.count == 3 }
        runMainTasksUntil { pager.currentItem = 2; allFragments(guide.supportFragmentManager.fragments).any { it is DirectDebitMainGuidViewPagerFragment && it.requireArguments().getBoolean("isLastView") && it.view != null } }
        val last = allFragments(guide.supportFragmentManager.fragments)
            .first { it is DirectDebitMainGuidViewPagerFragment && it.requireArguments().getBoolean("isLastView") }
        last.requireView().findViewById<TextView>(R.id.tvNextDirectDebitMainGuidFragment).performClick()
        val next = shadowOf(guide).nextStartedActivity
        assertEquals(DirectDebitContractAndTransactionActivity::class.java.name, next.component!!.className)
        assertTrue(guide.isFinishing)

        val page = Robolectric.buildActivity(DirectDebitContractAndTransactionActivity::class.java, next).setup().get()
        val contracts = page.findViewById<RecyclerView>(R.id.rvMyContracts)
        runMainTasksUntil { contracts.adapter?.itemCount == 2 }
        page.findViewById<android.widget.RadioButton>(R.id.rdTransaction).performClick()
        assertEquals(1, page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpDirectDebit).currentItem)
        val transactions = allFragments(page.supportFragmentManager.fragments).first { it is DirectDebitTransactionListFragment }
        runMainTasksUntil { transactions.view?.findViewById<RecyclerView>(R.id.rvTransaction)?.adapter?.itemCount == 1 }
        assertEquals("1 transaction(s)", transactions.requireView().findViewById<TextView>(R.id.topDescription).text.toString())
    }

    @Test
    fun newContractGoesFromThePackageToTheBankList() {
        server()
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val page = Robolectric.buildActivity(DirectDebitSelectPackageActivity::class.java,
            Intent(context, DirectDebitSelectPackageActivity::class.java).putExtra("keyIsOpenedFromContractList", true)).setup().get()
        runMainTasksUntil { page.findViewById<TextView>(R.id.txtTopDescription)?.text?.toString() == "Choose how long the contract runs" }
        page.findViewById<android.view.View>(R.id.btn_next).performClick()
        runMainTasksUntil { allFragments(page.supportFragmentManager.fragments).any { it is DirectDebitSelectNationalCodeFragment && it.view != null } }
        val nationalCode = allFragments(page.supportFragmentManager.fragments).first { it is DirectDebitSelectNationalCodeFragment }
        nationalCode.requireView().findViewById<ApLabelAutoComplete>(R.id.etNationalCode).setText("1234567891")
        nationalCode.requireView().findViewById<android.view.View>(R.id.btn_next).performClick()
        runMainTasksUntil { allFragments(page.supportFragmentManager.fragments).any { it is DirectDebitBankListFragment && it.view != null } }
        val banks = allFragments(page.supportFragmentManager.fragments).first { it is DirectDebitBankListFragment }
            .requireView().findViewById<RecyclerView>(R.id.rvBankList)
        runMainTasksUntil { banks.adapter?.itemCount == 2 }
        assertEquals(2, banks.adapter!!.itemCount)
    }

    @Test
    fun backIsHeldWhileThePageLoadsAndFreedWhenLoadingEnds() {
        server()
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val page = Robolectric.buildActivity(DirectDebitSelectPackageActivity::class.java,
            Intent(context, DirectDebitSelectPackageActivity::class.java).putExtra("keyIsOpenedFromContractList", true)).setup().get()
        runMainTasksUntil { page.findViewById<TextView>(R.id.txtTopDescription)?.text?.toString() == "Choose how long the contract runs" }

        page.setLoading(true)
        assertTrue(page.isRootLayoutShown && !page.canNavigate)
        page.setLoading(false)
        assertTrue(!page.isRootLayoutShown && page.canNavigate)
    }
}
