/*
 * Shows the account's deposit balances in a list and switches between loading, error, empty and
 * data panels. The list comes from the fragment arguments, from saved state, or from the
 * presenter's loadDeposits, whose replies arrive in showDeposits or onError. showState is the one
 * switch between panels, and it records the state so that onSaveInstanceState can store its
 * ordinal with the adapter's items and hasMore flag. When more pages exist, a PaginationHandler on
 * the recycler calls loadDeposits with an index. Views must be bound before setupRecycler or
 * showState runs, because both use the lateinit views.
 */
package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.managers.pagination.PaginationHandler
import com.cyvirel.app.mvp.trade.model.TradeAccountDepositBalanceModel
import com.dorlerio.aspardproject.app.R
import collection.CollectionUtils
import app.ui.menu.SpacingItemDecoration

class TradeMyAccountDepositHistoryFragment : MvpFragment<TradeMyAccountDepositHistoryPresenter>(),
    TradeMyAccountDepositHistoryView {
    companion object {
        val depositListKey = "accountDepositList"
        val openFromMainPageKey = "openFromMainPage"
        val preventScrollKey = "preventScroll"

        /**
         * A null or empty list is left out of the bundle, so onFragmentViewCreated finds no
         * depositListKey and depositList stays null.
         */
        fun newInstance(
            depositList: List<TradeAccountDepositBalanceModel>?,
            preventScrollRecyclerView: Boolean,
            openFromMainPage: Boolean
        ): TradeMyAccountDepositHistoryFragment {
            val fragment = TradeMyAccountDepositHistoryFragment()
            val args = Bundle()
            if (!depositList.isNullOrEmpty()) {
                args.putParcelableArrayList(depositListKey, ArrayList(depositList))
            }
            args.putBoolean(openFromMainPageKey, openFromMainPage)
            args.putBoolean(preventScrollKey, preventScrollRecyclerView)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Entries are saved by ordinal and restored with values()[index], so reordering them changes
     * which panel a saved state brings back.
     */
    enum class ViewState {
        LOADING,
        ERROR,
        EMPTY,
        DATA,
    }

    /**
     * createPresenter returns this field as it is, so it must be assigned before the presenter is
     * created or the lateinit access throws.
     */
    lateinit var tradeMyAccountDepositHistoryPresenter: TradeMyAccountDepositHistoryPresenter
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    private lateinit var lytLoading: View
    private lateinit var lytError: View
    private lateinit var btHistory: View

    /**
     * This key holds the adapter's hasMore flag, read back with the same name on restore.
     */
    private val lastPageKey = "isLastPage"
    private val viewStateKey = "viewStateSI"
    private var viewState = ViewState.LOADING
    private var adapter: TradeMyAccountDepositAdapter? = null
    private var depositList: List<TradeAccountDepositBalanceModel>? = null
    private var listener: TradeNavigator? = null

    override fun getLayoutId() = R.layout.fragment_trade_my_account_last_history

    override fun onFragmentViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-null saved state takes priority over the arguments, so a restored fragment uses
        // the items it had, not the list it was launched with.
        val soi = savedInstanceState ?: arguments
        soi?.let {
            if (soi.containsKey(depositListKey)) {
                depositList = soi.getParcelableArrayList(depositListKey)
            }
        }
        bindViews(view)
        setupRecycler()
        arguments?.let {
            // The history button shows only when the fragment was opened from the main page with a
            // non-empty list; with no arguments, the layout's own visibility stays.
            if (!depositList.isNullOrEmpty() && it.getBoolean(openFromMainPageKey))
                btHistory.visibility = View.VISIBLE
            else
                btHistory.visibility = View.GONE
        }
        if (soi?.containsKey(lastPageKey) == true) {
            val hasMore = soi.getBoolean(lastPageKey)
            // Restoring hasMore and re-attaching pagination lets scrolling keep fetching after a
            // restore, with the same settings as in showDeposits.
            adapter!!.setHasMore(hasMore)
            if (hasMore) {
                PaginationHandler.Builder()
                    .setRecyclerView(recyclerView)
                    .setVisibleThreshold(2)
                    .setPageSize(5)
                    .setOnLoadMoreListener { index -> presenter.loadDeposits(index) }
                    .build()
            }
        }
        if (soi?.containsKey(viewStateKey) == true) {
            // This overrides the DATA state that setupRecycler forced, so a saved loading, error
            // or empty panel comes back.
            viewState = ViewState.values()[soi.getInt(viewStateKey)]
            showState(viewState)
        }

        arguments?.let {
            val initialLoad = CollectionUtils.isNullOrEmpty(savedInstanceState, depositList)
            // The first fetch from the start (null index) happens only when this check holds and
            // the fragment was not opened from the main page.
            if (initialLoad && !it.getBoolean(openFromMainPageKey)) {
                showState(ViewState.LOADING)
                presenter.loadDeposits(null)
            }
        }
    }

    override fun createPresenter(): TradeMyAccountDepositHistoryPresenter {
        return tradeMyAccountDepositHistoryPresenter
    }

    override fun showDeposits(
        depositListResponse: List<TradeAccountDepositBalanceModel>?,
        hasMore: Boolean
    ) {
        // Pagination is attached only when the adapter is still empty and more pages exist. For
        // example, a first reply of 5 items with hasMore true builds the handler; the next reply
        // sees size 5 and does not add another.
        val size = adapter?.items?.size ?: 0
        if (size == 0 && hasMore) {
            PaginationHandler.Builder()
                .setRecyclerView(recyclerView)
                .setVisibleThreshold(2)
                .setPageSize(5)
                .setOnLoadMoreListener { index -> presenter.loadDeposits(index) }
                .build()
        }
        // EMPTY is shown only when both the adapter and the reply are empty; an empty later page
        // after loaded items keeps the DATA panel.
        if ((adapter?.items?.size ?: 0) == 0 && depositListResponse.isNullOrEmpty()) {
            showState(ViewState.EMPTY)
        } else {
            showState(ViewState.DATA)
            adapter?.setItems(depositListResponse ?: emptyList())
            adapter?.setHasMore(hasMore)
        }
    }

    override fun onError(message: String?) {
        val size = adapter?.items?.size ?: 0
        // An error after items are loaded leaves the list on screen; the error panel appears only
        // when nothing is shown.
        if (size == 0) {
            showState(ViewState.ERROR)
        }
    }

    private fun setupRecycler() {
        // This makes the recycler visible while it is set up; the saved state or an initial load
        // may replace the panel right after.
        showState(ViewState.DATA)
        adapter = activity?.let { TradeMyAccountDepositAdapter(it, depositList?.toMutableList()) }
        arguments?.let {
            // preventScroll turns off nested scrolling, for when the list sits inside another
            // scrolling parent.
            recyclerView.isNestedScrollingEnabled = !it.getBoolean(preventScrollKey)
        }
        recyclerView.addItemDecoration(SpacingItemDecoration(8))
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.rv_trade_my_account)
        emptyView = view.findViewById(R.id.tv_empty_view_trade_account_history)
        lytLoading = view.findViewById(R.id.lyt_loading_trade_my_account_history)
        lytError = view.findViewById(R.id.lyt_error_trade_my_account_history)
        btHistory = view.findViewById(R.id.bt_history_trade_account)
        // Retry restarts loading from the first page with a null index.
        view.findViewById<View>(R.id.bt_error_trade_my_account).setOnClickListener {
            showState(ViewState.LOADING)
            presenter.loadDeposits(null)
        }
        btHistory.setOnClickListener {
            listener?.onHistoryClicked()
        }
        emptyView.text = getString(R.string.lbl_trade_history_empty_view_deposit)
    }

    /**
     * All four panels are hidden first, so exactly one is visible after each call.
     */
    private fun showState(state: ViewState) {
        viewState = state
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.GONE
        lytLoading.visibility = View.GONE
        lytError.visibility = View.GONE
        val view = when (state) {
            ViewState.DATA -> recyclerView
            ViewState.EMPTY -> emptyView
            ViewState.LOADING -> lytLoading
            ViewState.ERROR -> lytError
        }
        view.visibility = View.VISIBLE
    }

    /**
     * The stored state ordinal, items and hasMore flag are read back in onFragmentViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(viewStateKey, viewState.ordinal)
        adapter?.let {
            val items = adapter?.items
            if (items != null) {
                outState.putParcelableArrayList(depositListKey, ArrayList(items))
            }
            outState.putBoolean(lastPageKey, it.getHasMore())
        }
    }

    fun setListener(listener: TradeNavigator?) {
        this.listener = listener
    }
}
