/*
 * Shows a paged list of trade orders with a checkbox filter, switching between loading, error,
 * empty and data layouts through showState. The presenter loads pages: the first one on a fresh
 * start, a retry or a filter change, and later ones when PaginationHandler asks for more. It
 * answers through onOrdersLoaded or showError. While a request runs, the filter's children are
 * disabled, and either answer enables them again. The view state's ordinal and the adapter items
 * are saved, then read back on recreation before the list is rebuilt.
 */
package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.managers.pagination.PaginationHandler
import com.cyvirel.app.managers.pagination.PaginationPage
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.dorlerio.aspardproject.app.R.layout as ActivityLayouts
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.string as StringIds

class TradeMyOrderDetailActivity : BaseListActivity<TradeMyOrderDetailPresenter>(),
    TradeOrderDetailView, TradeOrderAdapter.ClickListener {
    private lateinit var detailTextView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TradeOrderAdapter
    private lateinit var cbFilterOrder: AppCompatCheckBox
    private lateinit var loadingView: View
    private lateinit var lytErrorView: View
    private lateinit var emptyView: View
    lateinit var tradeMyOrderDetailPresenter: TradeMyOrderDetailPresenter
    private lateinit var filterView: RelativeLayout
    /**
     * Starts as LOADING, so a fresh start shows the spinner until the first page arrives.
     */
    private var currentState: TradeMyOrderFragment.TradeViewState =
        TradeMyOrderFragment.TradeViewState.LOADING
    private val viewStateKey = "viewState"
    private val orderKeyName = "orderKey"

    override fun showError(error: String?) {
        setFilterEnabled(true)
        // The error layout replaces the list only when nothing is loaded; if items are already
        // shown, a failed later page leaves them visible and only re-enables the filter.
        if ((adapter.items?.size ?: 0) == 0) {
            showState(TradeMyOrderFragment.TradeViewState.ERROR)
        }
    }

    override fun onOpenOrderClick(tradeOrderAdapterItem: TradeOrderAdapterItem) {}
    override fun onCloseOrderClick(tradeOrderAdapterItem: TradeOrderAdapterItem) {}
    private fun initRecyclerView(items: List<TradeOrderAdapterItem?>?) {
        // Restored items, if any, seed the adapter; on a fresh start items is null.
        adapter = TradeOrderAdapter(
            this,
            this,
            items?.toMutableList()
        )
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Applies currentState, which after recreation is the restored state rather than LOADING.
        showState(currentState)
        // Asks for more when the user scrolls near the end, with a threshold of 2 and a page size
        // of 5. Each request disables the filter and sends the current checkbox value with the
        // page to fetch.
        PaginationHandler.Builder(
        ).setRecyclerView(recyclerView).setVisibleThreshold(2).setPageSize(5)
            .setOnLoadMoreListener { paginationPage: PaginationPage ->
                setFilterEnabled(false)
                (presenter as TradeOrderListPresenter).refreshOrders(
                    cbFilterOrder.isChecked,
                    paginationPage
                )
            }.build()
    }

    override fun onOrdersLoaded(tradeOrderEntities: ArrayList<TradeOrderEntity>, hasMore: Boolean) {
        setFilterEnabled(true)
        showState(TradeMyOrderFragment.TradeViewState.DATA)
        // New items are added to the end of the list, so a filter change must clear the adapter
        // first, as setupFilterListener does.
        adapter.addItems(tradeOrderEntities)
        adapter.setHasMore(hasMore)
    }

    private fun bindViews() {
        detailTextView =
            findViewById<View>(IdRes.tv_trade_my_order_detail) as TextView
        recyclerView =
            findViewById<View>(IdRes.rv_trade_my_order_detail) as RecyclerView
        cbFilterOrder =
            findViewById<View>(IdRes.ch_filter_successful_order_trade) as AppCompatCheckBox
        loadingView = findViewById(IdRes.lyt_trade_my_order)
        emptyView = findViewById(IdRes.tv_empty_trade_history)
        lytErrorView = findViewById(IdRes.lyt_error_trade_history)
        filterView = findViewById<View>(IdRes.lyt_filter_order) as RelativeLayout
        findViewById<View>(IdRes.bt_error_trade_history).setOnClickListener {
            showState(TradeMyOrderFragment.TradeViewState.LOADING)
            // Shows the spinner and asks again for the first page with the current filter.
            presenter?.refreshOrders(cbFilterOrder.isChecked, null, true)
        }
        setToolbar(IdRes.toolbar_default)
    }

    private fun setFilterEnabled(enable: Boolean) {
        // Each direct child is enabled or disabled, not the layout itself.
        for (i in 0 until filterView.childCount) {
            filterView.getChildAt(i).isEnabled = enable
        }
    }

    private fun showState(state: TradeMyOrderFragment.TradeViewState) {
        currentState = state
        // Exactly one of the four layouts becomes visible; the filter shows only in the three data
        // states.
        when (state) {
            TradeMyOrderFragment.TradeViewState.LOADING -> {
                emptyView.visibility = View.GONE
                lytErrorView.visibility = View.GONE
                filterView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
            }
            TradeMyOrderFragment.TradeViewState.ERROR -> {
                emptyView.visibility = View.GONE
                lytErrorView.visibility = View.VISIBLE
                filterView.visibility = View.GONE
                loadingView.visibility = View.GONE
            }
            TradeMyOrderFragment.TradeViewState.EMPTY -> {
                emptyView.visibility = View.VISIBLE
                lytErrorView.visibility = View.GONE
                filterView.visibility = View.GONE
                loadingView.visibility = View.GONE
            }
            TradeMyOrderFragment.TradeViewState.DATA_WITH_LOADING, TradeMyOrderFragment.TradeViewState.DATA_WITH_ERROR, TradeMyOrderFragment.TradeViewState.DATA -> {
                emptyView.visibility = View.GONE
                lytErrorView.visibility = View.GONE
                loadingView.visibility = View.GONE
                filterView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(ActivityLayouts.activity_trade_my_order_detail)
        var listItems: Array<TradeOrderAdapterItem>? = null
        if (savedInstanceState == null) {
            presenter?.refreshOrders(false, null, true)
        } else {
            // The saved ordinal indexes values(), so the enum's constant order must be the same at
            // save and at restore.
            currentState =
                TradeMyOrderFragment.TradeViewState.values()[savedInstanceState.getInt(
                    viewStateKey
                )]
            val restoredItems = savedInstanceState.getParcelableArray(orderKeyName)
            // Only order items are taken back; anything else is ignored
            listItems = restoredItems?.filterIsInstance<TradeOrderAdapterItem>()?.toTypedArray()
            presenter?.restoreState(savedInstanceState)
        }
        title = getString(StringIds.title_trade_my_order_detail)
        // Views, the filter listener and the adapter are set up only after the saved state is
        // read, so initRecyclerView can show the restored state.
        bindViews()
        setupFilterListener()
        initRecyclerView(listItems?.toList())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(viewStateKey, currentState.ordinal)
        // Saves every loaded item so the list returns without a reload; if the adapter has no
        // list, null is stored.
        outState.putParcelableArray(
            orderKeyName,
            adapter.items?.toTypedArray()
        )
        presenter?.saveState(outState)
    }

    private fun setupFilterListener() {
        cbFilterOrder.setOnCheckedChangeListener { _, isChecked: Boolean ->
            setFilterEnabled(false)
            // The old list is cleared because onOrdersLoaded only adds to it; LOADING then hides
            // the filter until new data arrives.
            adapter.clearItems()
            showState(TradeMyOrderFragment.TradeViewState.LOADING)
            // Reloads from the first page, passed as a null page, using the new filter value.
            presenter.refreshOrders(isChecked, null, true)
        }
    }

    override fun providePresenter(): TradeMyOrderDetailPresenter {
        return tradeMyOrderDetailPresenter
    }
}
