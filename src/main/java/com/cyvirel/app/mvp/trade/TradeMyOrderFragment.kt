/*
 * Shows the user's open and closed trade orders in one list and switches among loading, empty,
 * error and data layouts. Input arrives through showOrders, showError and setLimitationDesc. Each
 * stores its values in fields first, then redraws through applyViewState if the fragment is added;
 * applyViewState sets every status view and the pull-to-refresh control for one TradeViewState.
 * Reloads go out through refreshOrders to the TradeOrderActionListener, taken from the host in
 * onAttach. setRegistered must be called before the view is created, because it picks the layout
 * and decides whether any views are bound at all.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.dorlerio.aspardproject.app.R

class TradeMyOrderFragment : BaseFragment(), TradeOrderAdapter.ClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys shared by onSaveInstanceState and onFragmentViewCreated; a value saved under one
     * key must be read back under the same key.
     */
    private val serverDescKey = "serverDesc"
    private val openOrderEntitiesKey = "openOrderEntities"
    private val closeOrderEntitiesKey = "closeOrderEntities"
    private val totalItemKey = "totalItem"
    private val lightStreamVisibilityKey = "lightStreamVisibilityKey"
    private val tradeViewStateModeKey = "tradeViewStateModeKey"
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
        private set
    lateinit var recyclerView: RecyclerView

    /**
     * Last visibility requested for the connecting indicator, kept so each state change can
     * re-apply it; the indicator itself shows only in DATA.
     */
    private var lightStreamVisibility: Int = View.GONE
    lateinit var tvLimitationDesc: TextView
    lateinit var loadingView: View
    lateinit var emptyView: TextView
    lateinit var lytErrorView: View
    lateinit var viewErrorWithData: View
    lateinit var tvErrorDesc: TextView
    lateinit var viewLightStreamConnecting: View
    var adapter: TradeOrderAdapter? = null
    /**
     * Server text used both as the limitation banner and as the empty-list message.
     */
    var limitationDesc: String? = null
        private set
    var filterText: String? = null
    var openOrders: ArrayList<TradeOrderEntity>? = null
    var closeOrders: ArrayList<TradeOrderEntity>? = null
    var totalItems: Int = 0
    var actionListener: TradeOrderActionListener? = null
    var errorDesc: String? = null

    /**
     * When false, the not-registered layout is used and bindViews never runs, so none of the
     * lateinit views are set.
     */
    private var isRegistered = true
    fun setRegistered(registered: Boolean) {
        this.isRegistered = registered
    }

    /**
     * Saved by ordinal, so reordering the enum constants changes what a restored Bundle maps to.
     */
    var viewState: TradeViewState = TradeViewState.LOADING

    override fun getLayoutResId(): Int {
        return if (isRegistered) R.layout.fragment_trade_my_order
        else R.layout.fragment_trade_not_registered_empty
    }


    /**
     * Saved fields are restored before binding so that initRecyclerAndData can redraw from them.
     */
    override fun onFragmentViewCreated(view: View?, savedInstanceState: Bundle?) {
        if (isRegistered) {
            if (savedInstanceState != null) {
                openOrders = savedInstanceState.getParcelableArrayList(openOrderEntitiesKey)
                closeOrders = savedInstanceState.getParcelableArrayList(closeOrderEntitiesKey)
                limitationDesc = savedInstanceState.getString(serverDescKey)
                lightStreamVisibility = savedInstanceState.getInt(lightStreamVisibilityKey)
                totalItems = savedInstanceState.getInt(totalItemKey)
                // The int is an enum ordinal; 0 maps to LOADING.
                viewState = TradeViewState.values()[savedInstanceState.getInt(tradeViewStateModeKey)]
            }
            bindViews(view!!)
            initRecyclerAndData()
        }
    }

    /**
     * The adapter must exist before showOrders runs, since showOrders dereferences it with !!.
     */
    private fun initRecyclerAndData() {
        adapter = activity?.let { TradeOrderAdapter(it, this) }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        setLimitationDesc(limitationDesc)
        showErrorDesc(errorDesc)
        // Each side is below zero only when its list is null, so the saved state is re-applied
        // only when both lists are null. For example, open = null and close = empty gives 0 for
        // close, so showOrders runs and yields EMPTY.
        if ((openOrders?.size ?: -1) < 0 && (closeOrders?.size ?: -1) < 0) {
            applyViewState(viewState)
        } else {
            showOrders(openOrders, closeOrders, totalItems)
        }
        setLightStreamVisibility(lightStreamVisibility)
        // errorDesc is not saved in the Bundle, so a restored ERROR state starts a reload at once.
        if (viewState == TradeViewState.ERROR) {
            refreshOrders()
        }

    }

    /**
     * Null or empty input leaves the previous error text in place.
     */
    fun showErrorDesc(desc: String?) {
        if (!TextUtils.isEmpty(desc)) {
            tvErrorDesc.text = desc
        }
    }

    fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.rv_trade_my_order)


        tvLimitationDesc = view.findViewById(R.id.tv_trade_my_order_limitation)
        loadingView = view.findViewById(R.id.lyt_trade_my_order)
        emptyView = view.findViewById(R.id.tv_empty_trade_history)
        lytErrorView = view.findViewById(R.id.lyt_error_trade_history)
        viewErrorWithData = view.findViewById(R.id.view_failed_get_my_order)
        tvErrorDesc = view.findViewById(R.id.tv_error_my_trade)
        viewLightStreamConnecting = view.findViewById(R.id.lyt_light_stream_connecting)

        // Retry button on the full-screen error layout.
        view.findViewById<View>(R.id.bt_error_trade_history).setOnClickListener {
            refreshOrders()
        }
        // Tapping the error banner shown over existing data starts the spinner through post, which
        // queues the change to run later on the view's thread, and then reloads.
        viewErrorWithData.setOnClickListener {
            swipeRefreshLayout.post {
                swipeRefreshLayout.isRefreshing = true
            }
            refreshOrders()
        }

        // Bound after the click listeners above; those listeners read swipeRefreshLayout only when
        // tapped.
        swipeRefreshLayout = view.findViewById(R.id.srl_trade_my_order)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.green_accent, R.color.accent, R.color.dark_blue)
    }

    fun refreshOrders() {
        // Null or empty adapter rows give the full LOADING screen. Any rows give
        // DATA_WITH_LOADING, which keeps the list visible with the spinner on.
        val oldInfo = if (adapter!!.items == null) TradeViewState.LOADING else if (adapter!!.items?.size == 0) TradeViewState.LOADING else TradeViewState.DATA_WITH_LOADING
        applyViewState(oldInfo)
        viewState = oldInfo
        actionListener?.requestReload()
    }

    /**
     * Drops the stored lists and adapter rows so the next showOrders starts from nothing.
     * filterText is only stored here.
     */
    fun resetWithFilter(filter: String?) {
        filterText = filter
        openOrders = null
        closeOrders = null
        adapter?.items = null
        adapter?.notifyDataSetChanged()
        if (isAdded) {
            applyViewState(TradeViewState.LOADING)
        }
    }


    /**
     * The value is stored even when the fragment is not added, so initRecyclerAndData can apply it
     * later. The current state is re-applied because LOADING and EMPTY hide the banner whatever
     * updateLimitationVisibility decided.
     */
    fun setLimitationDesc(desc: String?) {
        limitationDesc = desc
        if (!isAdded) return
        tvLimitationDesc.text = desc
        emptyView.text = desc
        updateLimitationVisibility()
        applyViewState(this.viewState)
    }

    /**
     * Flattens both lists into adapter rows. Open orders get a header row, built from the first
     * open entity with flags (true, false), and then one (false, true) row each. Closed orders get
     * (false, false) rows, with a header only when rows already exist. For example, 2 open and 3
     * closed give 7 rows, while 0 open and 3 closed give 3 rows. totalItem is only stored, with
     * null stored as 0.
     */
    fun showOrders(openOrderEntities: ArrayList<TradeOrderEntity>?, closeOrderEntities: ArrayList<TradeOrderEntity>?, totalItem: Int?) {
        openOrders = openOrderEntities
        closeOrders = closeOrderEntities
        totalItems = totalItem ?: 0
        if (!isAdded) return
        val items: ArrayList<TradeOrderAdapterItem> = ArrayList()
        if ((openOrderEntities?.size ?: 0) > 0) {
            items.add(TradeOrderAdapterItem(true, false, openOrderEntities!![0], activity?.getString(R.string.lbl_trade_open_state)))
            for (i in 0 until (openOrderEntities.size)) {
                items.add(TradeOrderAdapterItem(false, true, openOrderEntities[i], activity?.getString(R.string.lbl_trade_open_state)))
            }
        }
        if ((closeOrderEntities?.size ?: 0) > 0) {
            // The closed-orders header is only shown when open orders precede it
            if (items.size > 0) {
                items.add(TradeOrderAdapterItem(true, false, closeOrderEntities!![0], activity?.getString(R.string.lbl_trade_close_state)))
            }
            for (i in 0 until (closeOrderEntities!!.size)) {
                items.add(TradeOrderAdapterItem(false, false, closeOrderEntities[i], activity?.getString(R.string.lbl_trade_close_state)))
            }
        }

        adapter!!.items = items
        adapter!!.notifyDataSetChanged()
        // Only DATA lets the connecting indicator appear; EMPTY shows the limitation text through
        // emptyView instead.
        val newState = if (items.size == 0) TradeViewState.EMPTY else TradeViewState.DATA
        applyViewState(newState)
    }

    /**
     * Decides from the TextView's current text, not from the limitationDesc field.
     */
    fun updateLimitationVisibility() {
        if (tvLimitationDesc.text.isNullOrEmpty()) {
            tvLimitationDesc.visibility = View.GONE
        } else {
            tvLimitationDesc.visibility = View.VISIBLE
        }
    }

    /**
     * Each branch sets all status views, so nothing from the previous state stays visible.
     * Pull-to-refresh is disabled in LOADING and ERROR, where the loading layout or retry button
     * stands in for it. With showHideSwipe false the spinner is left as it was; every call in this
     * class uses the default.
     */
    fun applyViewState(mode: TradeViewState, showHideSwipe: Boolean = true) {
        viewState = mode
        when (mode) {
            TradeViewState.LOADING -> {
                if (showHideSwipe) swipeRefreshLayout.isRefreshing = false
                viewErrorWithData.visibility = View.GONE
                emptyView.visibility = View.GONE
                lytErrorView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                swipeRefreshLayout.isEnabled = false
                tvLimitationDesc.visibility = View.GONE
            }
            TradeViewState.EMPTY -> {
                if (showHideSwipe) swipeRefreshLayout.isRefreshing = false
                viewErrorWithData.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                lytErrorView.visibility = View.GONE
                loadingView.visibility = View.GONE
                swipeRefreshLayout.isEnabled = true
                tvLimitationDesc.visibility = View.GONE
            }
            TradeViewState.ERROR -> {
                if (showHideSwipe) swipeRefreshLayout.isRefreshing = false
                viewErrorWithData.visibility = View.GONE
                emptyView.visibility = View.GONE
                lytErrorView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                swipeRefreshLayout.isEnabled = false
                updateLimitationVisibility()
            }
            TradeViewState.DATA -> {
                if (showHideSwipe) swipeRefreshLayout.isRefreshing = false
                viewErrorWithData.visibility = View.GONE
                emptyView.visibility = View.GONE
                lytErrorView.visibility = View.GONE
                loadingView.visibility = View.GONE
                swipeRefreshLayout.isEnabled = true
                updateLimitationVisibility()
            }
            TradeViewState.DATA_WITH_LOADING -> {
                if (showHideSwipe) swipeRefreshLayout.isRefreshing = true
                viewErrorWithData.visibility = View.GONE
                emptyView.visibility = View.GONE
                lytErrorView.visibility = View.GONE
                loadingView.visibility = View.GONE
                swipeRefreshLayout.isEnabled = true
                updateLimitationVisibility()
            }
            TradeViewState.DATA_WITH_ERROR -> {
                if (showHideSwipe) swipeRefreshLayout.isRefreshing = false
                viewErrorWithData.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                lytErrorView.visibility = View.GONE
                loadingView.visibility = View.GONE
                swipeRefreshLayout.isEnabled = true
                updateLimitationVisibility()
            }
        }
        // Re-applied after the state change because the indicator's visibility depends on
        // viewState.
        setLightStreamVisibility(lightStreamVisibility)
    }

    override fun onOpenOrderClick(tradeOrderAdapterItem: TradeOrderAdapterItem) {
        actionListener?.onOpenOrderSelected(tradeOrderAdapterItem.tradeOrderEntity)
    }

    override fun onCloseOrderClick(tradeOrderAdapterItem: TradeOrderAdapterItem) {
        actionListener?.onCloseOrderSelected(tradeOrderAdapterItem.tradeOrderEntity)
    }

    /**
     * The value is stored before the isAdded check so that later redraws pick it up. The
     * isInitialized checks cover the not-registered layout and calls made before bindViews.
     */
    fun setLightStreamVisibility(visibility: Int) {
        this.lightStreamVisibility = visibility
        if (!isAdded) return
        // The view may not be bound yet
        if (viewState == TradeViewState.DATA) {
            if (this::viewLightStreamConnecting.isInitialized) {
                viewLightStreamConnecting.visibility = visibility
            }
        } else {
            if (this::viewLightStreamConnecting.isInitialized) {
                viewLightStreamConnecting.visibility = View.GONE
            }
        }
    }

    override fun onRefresh() {
        refreshOrders()
    }


    /**
     * The host activity implements this to receive order taps and reload requests.
     */
    interface TradeOrderActionListener {
        fun onCloseOrderSelected(tradeOrderEntity: TradeOrderEntity)
        fun onOpenOrderSelected(tradeOrderEntity: TradeOrderEntity)
        fun requestReload()
    }

    enum class TradeViewState {
        LOADING, ERROR, EMPTY, DATA, DATA_WITH_LOADING, DATA_WITH_ERROR
    }

    /**
     * A state that already has data becomes DATA_WITH_ERROR, which keeps the list and shows the
     * banner. Any other state becomes full-screen ERROR. State and text are stored before the
     * isAdded check so that initRecyclerAndData can show them later.
     */
    fun showError(errorDesc: String?) {
        val oldInfo = when (viewState) {
            TradeViewState.DATA_WITH_ERROR, TradeViewState.DATA,
            TradeViewState.DATA_WITH_LOADING ->
                TradeViewState.DATA_WITH_ERROR
            else -> TradeViewState.ERROR
        }

        viewState = oldInfo
        this.errorDesc = errorDesc
        if (!isAdded) return

        applyViewState(viewState)
        showErrorDesc(this.errorDesc)
    }

    /**
     * The listener is set only when the host implements the interface. Otherwise taps and reload
     * requests are dropped through the null-safe calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TradeOrderActionListener) {
            actionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        actionListener = null
    }

    /**
     * errorDesc and filterText are not written to the Bundle, so they do not survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(openOrderEntitiesKey, openOrders)
        outState.putParcelableArrayList(closeOrderEntitiesKey, closeOrders)
        outState.putString(serverDescKey, limitationDesc)
        outState.putInt(lightStreamVisibilityKey, this.lightStreamVisibility)
        outState.putInt(totalItemKey, totalItems)
        outState.putInt(tradeViewStateModeKey, viewState.ordinal)
    }

}
