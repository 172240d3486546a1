/*
 * Shows the user's direct debit contracts in a RecyclerView and reacts to a presenter, created by
 * createPresenter, which reports back through the ContractListView methods. initViews gives the
 * presenter the activity and asks for the first load. It then wires swipe-to-refresh, the adapter
 * and the retry button. The screen has three panels: the list, the empty view and the retry panel.
 * showContracts (when it has a list), showEmptyState and showRetryError each make their own panel
 * visible and hide the others. Row actions from the adapter branch on the contract's status code,
 * and they either ask the presenter for work or open a confirmation dialog.
 */
package com.cyvirel.app.mvp.directdebit

import android.content.Intent
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.directdebit.model.Contract
import com.cyvirel.app.mvp.directdebit.model.DirectDebitContractList
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import core.payment.app.feature.directdebit.ContractListAdapter
import core.payment.app.feature.directdebit.ContractListPresenter
import core.payment.app.feature.directdebit.ContractListPresenterImpl
import core.payment.app.feature.directdebit.ContractListView
import core.payment.app.feature.directdebit.DisableContractAction
import core.payment.app.feature.directdebit.ChangeContractAction
import core.payment.app.feature.directdebit.ConfirmCancelContractAction
import core.payment.app.feature.directdebit.EmptyViewLookup
import core.payment.app.feature.directdebit.RefreshListener
import com.cyvirel.app.mvp.directdebit.model.ContractStatusType as ContractStatus
import shared.app.core.ui.click.ButtonClickHandler
import com.dorlerio.aspardproject.app.R.id as ViewIds

class DirectDebitContractListFragment : BaseMVPFragment<ContractListPresenter>(), ContractListView, View.OnClickListener, ContractListAdapter.OnContractActionListener {
    /**
     * Stays null until initViews runs, so updateContract does nothing and showContracts skips the
     * list until then.
     */
    private var adapter: ContractListAdapter? = null

    /**
     * Resolved on each access, so it must not be read while the fragment's view does not exist.
     */
    val emptyView: View
        get() = EmptyViewLookup(this).invoke()

    override fun getLayoutResId(): Int = R.layout.fragment_my_contracts

    override fun hideRefreshIndicator() {
        // Like most methods here it dereferences view with !!, so presenter callbacks must arrive
        // while the fragment's view exists, or they throw.
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.contractsSwipeRefreshLayout).isRefreshing = false
    }

    override fun createPresenter(): ContractListPresenter {
        return ContractListPresenterImpl()
    }

    override fun showDialog(dialog: AnnounceDialog) {
        // Uses the child fragment manager with an empty tag, while the dialogs built in
        // onContractToggle and confirmCancelContract go through fragmentManager.
        dialog.show(childFragmentManager, "")
    }

    fun refreshContracts() {
        // Passes false, the same flag used for the first load and for retry.
        presenter!!.loadContracts(false)
    }

    override fun showEmptyState(description: String) {
        view!!.findViewById<TextView>(ViewIds.topDescription).visibility = View.GONE
        view!!.findViewById<RecyclerView>(ViewIds.rvMyContracts).visibility = View.GONE
        view!!.findViewById<LinearLayout>(ViewIds.llRetry).visibility = View.GONE
        // Each call re-resolves emptyView, and the font is reapplied every time the empty state is
        // shown.
        FontManager.applyFont(emptyView)
        emptyView.visibility = View.VISIBLE
        view!!.findViewById<TextView>(ViewIds.tvTitleDirectDebitMainGuidFragment).visibility = View.GONE
        view!!.findViewById<TextView>(ViewIds.tvDescDirectDebitMainGuidFragment).text = description

    }

    /**
     * Linear search by contractId. Only the first match is replaced in place, and only that row is
     * rebound. With no match nothing changes. Two null ids count as equal, so a contract without
     * an id replaces the first adapter row that also has none.
     */
    override fun updateContract(contract: Contract) {
        val adapter = this.adapter
        if (adapter != null) {
            for (i in adapter.contracts.indices) {
                if (contract.contractId == adapter.contracts[i].contractId) {
                    adapter.contracts[i] = contract
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        (presenter as ContractListPresenterImpl).activity = activity
        // The adapter is only created below, so a result delivered to showContracts before
        // initViews returns does not reach the list.
        presenter!!.loadContracts(false)
        FontManager.applyFont(view!!.findViewById<CoordinatorLayout>(ViewIds.rootView))
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.contractsSwipeRefreshLayout).setOnRefreshListener(RefreshListener(this))
        adapter = ContractListAdapter()
        if (adapter != null) {
            adapter!!.listener = this
        }
        val llm = LinearLayoutManager(activity)
        // Rows stack top to bottom. One manager and the adapter are attached to the same
        // RecyclerView.
        llm.orientation = LinearLayoutManager.VERTICAL
        view!!.findViewById<RecyclerView>(ViewIds.rvMyContracts).layoutManager = llm
        view!!.findViewById<RecyclerView>(ViewIds.rvMyContracts).adapter = adapter
        view!!.findViewById<Button>(ViewIds.btnRetryGetInfo).setOnClickListener(ButtonClickHandler.wrap(this))
    }

    /**
     * Only the retry button id is handled, and it reloads with the same flag as the first load.
     * Any other id is ignored.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.btnRetryGetInfo -> presenter!!.loadContracts(false)
            }
        }
    }

    override fun showContracts(mDirectDebitContractList: DirectDebitContractList, contractRemoved: Boolean) {

        // A null or empty description hides the header instead of showing blank text.
        if (mDirectDebitContractList.description.isNullOrEmpty()) {
            view!!.findViewById<TextView>(ViewIds.topDescription).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(ViewIds.topDescription).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.topDescription).text = mDirectDebitContractList.description

        }


        // A null list leaves all panel visibilities as they were. A non-null but empty list still
        // shows the list panel and hides the empty and retry panels.
        if (mDirectDebitContractList.contractList != null) {
            view!!.findViewById<RecyclerView>(ViewIds.rvMyContracts).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(ViewIds.llRetry).visibility = View.GONE
            emptyView.visibility = View.GONE
            if (adapter != null) {
                // The cast needs the model's list to actually be an ArrayList, or it throws
                // ClassCastException.
                val items = mDirectDebitContractList
                        .contractList as ArrayList<Contract>?
                if (items != null) {
                    // The adapter's whole list is replaced and every row is rebound, unlike the
                    // single-row update in updateContract.
                    adapter!!.contracts = items
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
        // The removal notice is shown after the list has been refreshed, as an error-style dialog.
        if (contractRemoved) {
            showErrorDialog(getString(R.string.direct_debit_contract_removed))
        }
    }

    override fun showRetryError(errorMessage: String) {
        view!!.findViewById<TextView>(ViewIds.topDescription).visibility = View.GONE
        view!!.findViewById<RecyclerView>(ViewIds.rvMyContracts).visibility = View.GONE
        emptyView.visibility = View.GONE

        view!!.findViewById<LinearLayout>(ViewIds.llRetry).visibility = View.VISIBLE
        // An empty message falls back to the generic fetch-error string.
        if (errorMessage.isEmpty()) {
            view!!.findViewById<TextView>(ViewIds.tvRetryMessage).text = getString(R.string.error_in_get_data)
        } else {
            view!!.findViewById<TextView>(ViewIds.tvRetryMessage).text = errorMessage
        }
    }

    override fun onContractSelected(contract: Contract?) {
        if (contract != null) {
            // In-progress contracts are re-queried rather than opened. A null contractId is sent
            // as 0.
            if (contract.contractStatus != null && contract.contractStatus == ContractStatus.InProgress.code) {
                presenter!!.inquireContractStatus(contract.contractId?.toLong() ?: 0L)
            } else {
                val intent = Intent(activity, DirectDebitContractDetailsActivity::class.java)
                // The details activity must read this same key. The contract instance travels in
                // the Intent extras.
                intent.putExtra("extra_data_direct_debit_contract_item", contract)
                startActivity(intent)
            }
        }


    }

    override fun onContractToggle(pInContract: Contract?) {
        if (pInContract != null) {


            // Confirmed contracts get a warning with confirm and cancel buttons, and only
            // confirming runs ChangeContractAction.
            if (pInContract.contractStatus != null && pInContract.contractStatus == ContractStatus.Confirmed.code) {
                val lsMsg = getString(R.string.direct_debit_change_contract_warning)


                val aiCancelConfirm = AnnounceDialog.builder()
                aiCancelConfirm.type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
                aiCancelConfirm.body = lsMsg + ""
                aiCancelConfirm.cancelable = true
                aiCancelConfirm.confirmListener = ChangeContractAction(this, pInContract)
                aiCancelConfirm.confirmText = getString(R.string.confirm)
                aiCancelConfirm.showIgnoreButton().ignoreText = getString(R.string.cancel)
                aiCancelConfirm.show(fragmentManager, "")
            } else if (pInContract.contractStatus != null && pInContract.contractStatus == ContractStatus.Active.code) {
                val contractId = pInContract.contractId
                if (contractId != null) {
                    val aiCancelContractDialog = AnnounceDialog.builder()
                    aiCancelContractDialog.title = getString(R.string.direct_debit_disable_contract_dialog_title)
                    aiCancelContractDialog.body = getString(R.string.direct_debit_disable_contract_dialog_message)
                    aiCancelContractDialog.cancelable = true
                    aiCancelContractDialog.confirmListener = ButtonClickHandler.wrap(DisableContractAction(contractId, this))
                    aiCancelContractDialog.show(fragmentManager, "")
                }
            } else {
                // Every other status, including a null one, only shows a warning message.
                val lsMsg = getString(R.string.direct_debit_contract_warning_status)


                showWarningDialog(lsMsg)
            }
        }


    }

    /**
     * With a null contract or a null contractId no dialog appears. Otherwise confirming runs
     * ConfirmCancelContractAction with that id.
     */
    override fun confirmCancelContract(pInContract: Contract?) {
        if (pInContract != null) {
            val v = pInContract.contractId
            if (v != null) {
                val contractId = v
                val aiCancelContractDialog = AnnounceDialog.builder()
                aiCancelContractDialog.title = getString(R.string.direct_debit_cancel_contract)
                aiCancelContractDialog.body = getString(R.string.direct_debit_cancel_contract_dialog_message)
                aiCancelContractDialog.cancelable = true
                aiCancelContractDialog.confirmListener = ButtonClickHandler.wrap(ConfirmCancelContractAction(contractId, this))
                aiCancelContractDialog.show(fragmentManager, "")
            }
        }
    }

    override fun showErrorDialog(errorMessage: String) {
        val lsMsg = errorMessage


        val aiCancelConfirm = AnnounceDialog.builder()
        aiCancelConfirm.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        aiCancelConfirm.body = lsMsg + ""
        aiCancelConfirm.confirmText = getString(R.string.confirm)
        // Shown from the current context rather than a fragment manager, unlike showDialog.
        aiCancelConfirm.showFromContext(context, "")
    }

    override fun showWarningMessage(message: String) {
        val lsMsg = message


        val aiCancelConfirm = AnnounceDialog.builder()
        aiCancelConfirm.type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
        aiCancelConfirm.body = lsMsg + ""
        aiCancelConfirm.confirmText = getString(R.string.confirm)
        aiCancelConfirm.showFromContext(context, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Builds the same warning dialog as showWarningMessage. onContractToggle uses it for statuses
     * it cannot act on.
     */
    fun showWarningDialog(errorMessage: String) {
        val lsMsg = errorMessage
        val aiCancelConfirm = AnnounceDialog.builder()
        aiCancelConfirm.type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
        aiCancelConfirm.body = lsMsg + ""
        aiCancelConfirm.confirmText = getString(R.string.confirm)
        aiCancelConfirm.showFromContext(context, "")
    }


    companion object {
        fun newInstance(): DirectDebitContractListFragment {
            return DirectDebitContractListFragment()
        }
    }

}
