/*
 * Lists direct-debit transactions and switches between the list, a retry panel and an empty-state
 * card. initViews asks the presenter to load with "0" and wires up pull-to-refresh, the
 * RecyclerView and the retry button. The presenter answers through showTransactions,
 * showEmptyView, showError, setTopDescription and stopRefreshing, and each of these sets which
 * panel is visible. The retry button repeats the first load request with the same arguments.
 */
package com.cyvirel.app.mvp.directdebit

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.mvp.directdebit.model.DirectDebitTransactionResponse
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import core.app.shared.mvp.directdebit.DirectDebitTransactionAdapter as BusResultAdapter
import shared.app.core.mvp.directdebit.DirectDebitTransactionListPresenter
import shared.app.core.mvp.directdebit.DirectDebitTransactionListView
import shared.app.core.mvp.directdebit.DirectDebitTransactionPresenter
import shared.app.core.mvp.directdebit.SwipeRefreshListener
import app.data.network.directdebit.transaction.model.DirectDebitTransaction as TransactionItem
import shared.app.core.ui.click.ButtonClickHandler

class DirectDebitTransactionListFragment : BaseMVPFragment<DirectDebitTransactionListPresenter>(), DirectDebitTransactionListView, View.OnClickListener, BusResultAdapter.Listener {

    override fun getLayoutResId(): Int = R.layout.fragment_direct_debit_transaction


    /**
     * Null until initViews builds it; each load replaces its items as a whole.
     */
    private var adapter: BusResultAdapter? = null

    override fun createPresenter(): DirectDebitTransactionListPresenter {
        return DirectDebitTransactionPresenter()
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        // The load is requested before the adapter below is set up; showTransactions leaves the
        // list unfilled while adapter is null.
        presenter.loadTransactions("0", requireActivity())
        FontManager.applyFont(requireView().findViewById<CoordinatorLayout>(R.id.rootView))
        // The listener receives this fragment; stopRefreshing clears the refresh indicator.
        requireView().findViewById<SwipeRefreshLayout>(R.id.transactionSwipeRefreshLayout)
                .setOnRefreshListener(SwipeRefreshListener(this))
        adapter = BusResultAdapter()
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rvTransaction).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvTransaction).adapter = adapter
        requireView().findViewById<Button>(R.id.btnRetryGetInfo).setOnClickListener(ButtonClickHandler.create(this))
    }


    override fun showTransactions(mObj: DirectDebitTransactionResponse) {
        val transactionList = mObj.transactionList
        // A null list changes no views; an empty but non-null list shows the empty RecyclerView,
        // not the empty card.
        if (transactionList != null) {
            requireView().findViewById<RecyclerView>(R.id.rvTransaction).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRetry).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.transactionEmptyView).visibility = View.GONE
            if (adapter != null) {
                // The cast succeeds only if the response list is an ArrayList at runtime; any
                // other List type throws ClassCastException.
                adapter?.setItems(transactionList as ArrayList<TransactionItem>)
                // Redraws every row, because the whole item set was replaced.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showEmptyView() {
        requireView().findViewById<RecyclerView>(R.id.rvTransaction).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llRetry).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.transactionEmptyView).visibility = View.VISIBLE
    }

    override fun showError(errorMessage: String) {
        // Also hides the top description, which only setTopDescription shows again.
        requireView().findViewById<TextView>(R.id.topDescription).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvTransaction).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.transactionEmptyView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llRetry).visibility = View.VISIBLE

        // An empty message falls back to the generic error_in_get_data text.
        if (errorMessage.isEmpty())
            requireView().findViewById<TextView>(R.id.tvRetryMessage).text = getString(R.string.error_in_get_data)
        else
            requireView().findViewById<TextView>(R.id.tvRetryMessage).text = errorMessage
    }


    override fun onClick(v: View?) {
        // Only the retry button is handled; clicks from any other view do nothing.
        when {
            v?.id == R.id.btnRetryGetInfo -> presenter.loadTransactions("0", requireActivity())
        }
    }

    override fun stopRefreshing() {
        // Called by the presenter to end the pull-to-refresh animation once a load finishes.
        requireView().findViewById<SwipeRefreshLayout>(R.id.transactionSwipeRefreshLayout).isRefreshing = false
    }

    override fun setTopDescription(string: String?) {
        // Null and "" both hide the description rather than showing a blank line.
        if (!string.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.topDescription).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.topDescription).text = string
        } else {
            requireView().findViewById<TextView>(R.id.topDescription).visibility = View.GONE
        }

    }


    companion object {
        @JvmStatic
        fun getInstance(): DirectDebitTransactionListFragment {
            return DirectDebitTransactionListFragment()
        }
    }
}
