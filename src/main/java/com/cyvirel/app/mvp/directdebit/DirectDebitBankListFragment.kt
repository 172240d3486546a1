/*
 * Lists the banks offered for a direct-debit contract and reacts when one is picked. initViews
 * sets up the list, then has the presenter load the fragment arguments and reads its
 * selectPackage. That package decides whether the bank list or a placeholder is shown and what the
 * top description says. Only afterwards does the presenter get the activity and a service factory.
 * A picked bank's code goes to the presenter, which answers through showDialog, openHybridPage or
 * openUrl. A RESULT_OK from the hybrid page pushes the contract-result screen. The casts to
 * DirectDebitBankListPresenterImpl match the type createPresenter returns.
 */
package com.cyvirel.app.mvp.directdebit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.hybrid.HybridFragment
import com.cyvirel.app.mvp.directdebit.model.DirectDebitSelectPackage
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import core.app.shared.mvp.directdebit.DirectDebitBankAdapter
import core.app.shared.mvp.directdebit.DirectDebitBankListPresenter
import core.app.shared.mvp.directdebit.DirectDebitBankListPresenterImpl
import core.app.shared.mvp.directdebit.DirectDebitBankListView
import core.app.shared.mvp.directdebit.EmptyViewInitializer
import app.core.base.feature.directdebit.model.Bank as DirectDebitBankItem
import com.dorlerio.aspardproject.app.R.id as ViewIds
import core.kit.common.helper.ActivityHelper

class DirectDebitBankListFragment() : BaseMVPFragment<DirectDebitBankListPresenter>(), DirectDebitBankListView,
        View.OnClickListener, DirectDebitBankAdapter.Listener {

    // Fields
    private var bankListAdapter: DirectDebitBankAdapter? = null

    // Placeholder shown when there are no banks, created on first use
    private val emptyView: View by lazy(EmptyViewInitializer(this))

    override fun getLayoutResId(): Int {
        return R.layout.fragment_direct_debit_bank_list
    }

    override fun createPresenter(): DirectDebitBankListPresenter {
        return DirectDebitBankListPresenterImpl()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // Only the list setup depends on a non-null view; loading arguments and filling the screen
        // below run regardless.
        if (view != null) {
            // Use FontManager to change the fonts
            FontManager.applyFont(this.view?.findViewById<CoordinatorLayout>(ViewIds.clRootView))

            initPlaceholder()

            bankListAdapter = DirectDebitBankAdapter(activity)
            // Registering the fragment routes bank taps to onBankSelected.
            bankListAdapter?.listener = this

            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

            this.view?.findViewById<RecyclerView>(ViewIds.rvBankList)?.layoutManager = linearLayoutManager

            this.view?.findViewById<RecyclerView>(ViewIds.rvBankList)?.adapter = bankListAdapter
        }

        // Populate the screen base on details passed through the bundle
        presenter.loadArguments(arguments)

        var topDescription: CharSequence?
        val selectPackage: DirectDebitSelectPackage? = (presenter as DirectDebitBankListPresenterImpl).selectPackage
        val banks = selectPackage?.getBanks()
        // A null package, a null bank list and zero banks all show the placeholder; only a
        // non-empty list hides it and fills the adapter.
        if (banks != null) {
            if (banks.size > 0) {
                showEmptyState(false)
                bankListAdapter?.let {
                    it.items = banks
                    it.notifyDataSetChanged()
                }
            } else
                showEmptyState(true)
        } else
            showEmptyState(true)

        topDescription = (presenter as DirectDebitBankListPresenterImpl).selectPackage?.getBankListPageTopDesc()
        // The !! is reached only when topDescription is non-null, so a null or empty description
        // simply hides the label.
        if (topDescription == null || topDescription?.isEmpty()!!) {
            requireView().findViewById<TextView>(ViewIds.tvTopDescription).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.tvTopDescription).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tvTopDescription).text = topDescription
        }

        (presenter as DirectDebitBankListPresenterImpl).activity = activity
        (presenter as DirectDebitBankListPresenterImpl).dataManager = App.getComponent().getServiceFactory()
        // Runs last, after the presenter has been handed the activity and the service factory from
        // App's component.
        ActivityHelper.setup(activity)
    }

    fun initPlaceholder() {

    }

    override fun onClick(v: View?) {

    }

    /**
     * true hides the bank list and shows the placeholder, reapplying its font each time; false
     * does the reverse. Both use requireView, so this must only be called while the fragment's
     * view exists.
     */
    fun showEmptyState(state: Boolean) {
        if (state) {

            // Show a placeholder/show additional information as there is no content
            requireView().findViewById<ViewGroup>(ViewIds.rvBankList).visibility = View.GONE
            emptyView.visibility = View.VISIBLE

            // Use FontManager for the font of empty view
            FontManager.applyFont(emptyView)
        } else {
            requireView().findViewById<ViewGroup>(ViewIds.rvBankList).visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    override fun showDialog(dialog: AnnounceDialog) {
        dialog.show(childFragmentManager, "")
    }

    override fun openHybridPage(url: String) {

        // The page is titled with the direct-debit string and started with request code 0.
        val b = HybridFragment.HybridArgsBuilder()
        b.pageTitle = requireContext().getString(R.string.direct_debit)
        b.url = url

        startActivityForResult(
                b.createIntent(requireActivity()), 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result code is checked, so any activity returning RESULT_OK to this fragment
        // leads to the result screen.
        if (resultCode == Activity.RESULT_OK) {

            // The contract id, or null when the presenter has none, is written into this
            // fragment's own argument bundle. That same bundle goes to the result fragment, which
            // therefore gets the original arguments plus the id.
            val b = requireArguments()
            b.putString("direct_debit_contract_id", (presenter as DirectDebitBankListPresenterImpl).contractId?.toString())
            val fragment = DirectDebitCreateContractResultFragment.newInstance(arguments)
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
            // The fragment is added rather than replaced, so this list stays underneath, and the
            // back-stack entry lets Back return to it.
            ft.add(R.id.fragmentContainer, fragment)
            ft.addToBackStack(null).commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBankSelected(item: DirectDebitBankItem) {
        // Banks without a code are ignored.
        item.code?.let { presenter.selectBank(it) }
    }

    override fun openUrl(url: String) {
        var url = url
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url
        val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(openUrlIntent)
    }

    companion object {

        /**
         * Arguments are set here because initViews passes them to the presenter and
         * onActivityResult requires them.
         */
        fun newInstance(args: Bundle?): DirectDebitBankListFragment {
            val fragment = DirectDebitBankListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
