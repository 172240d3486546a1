/*
 * Shows a paged list of trade account receive balances and switches between loading, error, empty
 * and list views. onViewReady reads the list from saved state or from arguments, builds the
 * adapter, and then either restores pagination or asks the presenter for the first page. The
 * presenter answers through onDataLoaded, onLoadError, updateAccountReceive and the dialog
 * methods. The view state, the adapter rows and the last-page flag are written to the saved bundle
 * so that a recreated fragment can rebuild the same screen without a new fetch.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import strings.StringResolver
import com.cyvirel.app.managers.pagination.PaginationHandler
import com.cyvirel.app.managers.pagination.PaginationPage
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveBalanceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse
import dialogs.AlertDialogFragment
import com.dorlerio.aspardproject.app.R.layout as ActivityLayouts
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.string as StringIds
import collection.CollectionUtils
import app.util2.orDefault
import app.ui.menu.SpacingItemDecoration
import javax.inject.Inject

class TradeMyAccountReceiveHistoryFragment : BaseMvpFragment<TradeMyAccountReceivePresenter>(),
    TradeMyAccountReceiveAdapter.AdapterListener, TradeMyAccountReceiveView {


    /**
     * providePresenter returns this field, so it must be injected before the presenter is first
     * requested.
     */
    @Inject
    lateinit var tradeMyAccountReceiveHistoryPresenter: TradeMyAccountReceivePresenter

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    private lateinit var loadingView: View
    private lateinit var errorView: View
    private lateinit var historyButton: View

    /**
     * This is the list handed in or restored. It is null when nothing is known yet, and that null,
     * together with a null saved bundle, is what triggers the first fetch. reloadFirstPage sets it
     * back to null, while clearData sets it to an empty list instead.
     */
    private var accountReceives: List<TradeAccountReceiveBalanceModel>? = null
    private var adapter: TradeMyAccountReceiveAdapter? = null
    /**
     * Only its ordinal is saved, so reordering ViewState would restore the wrong view from an
     * older bundle.
     */
    private var state = ViewState.LOADING

    private var listener: Listener? = null
    var navigator: TradeNavigator?=null


    override fun getLayoutId(): Int = ActivityLayouts.fragment_trade_my_account_last_history

    override fun providePresenter() = tradeMyAccountReceiveHistoryPresenter

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // After recreation the saved bundle replaces the arguments, because it holds the rows, the
        // last-page flag and the view state written by onSaveInstanceState.
        var arguments: Bundle?= null
        if (savedInstanceState == null){
            arguments = getArguments()
        }else{
            arguments = savedInstanceState
        }

        if (arguments != null&&arguments.containsKey(KEY_ACCOUNT_RECEIVE_LIST)) {
            accountReceives =
                arguments.getParcelableArrayList<TradeAccountReceiveBalanceModel>(
                    KEY_ACCOUNT_RECEIVE_LIST)
        }


        getPresenter().restoreState(arguments)

        bindViews(view)

        // This has to follow bindViews, which sets recyclerView, and the list read above, because
        // the adapter is built from accountReceives.
        setupRecyclerView()
        // The button needs a non-empty list and the main-page flag. The flag is read from the
        // original arguments, which are still present after a restore.
        val isNotEmpity = accountReceives != null && accountReceives!!.isNotEmpty()
        if (isNotEmpity && getArguments() != null && getArguments()!!.getBoolean(KEY_OPEN_FROM_MAIN_PAGE)) {
            historyButton.setVisibility(View.VISIBLE)
        } else {
            historyButton.setVisibility(View.GONE)
        }

        if (arguments != null) {
            // newInstance never writes this key, so this branch only runs when restoring from
            // saved state. Paging is reattached only if more pages remain.
            if (arguments.containsKey(KEY_IS_LAST_PAGE)) {
                val isLastPage = arguments.getBoolean(KEY_IS_LAST_PAGE, false)
                adapter?.isLastPage = isLastPage
                if (!isLastPage) {
                    PaginationHandler.Builder().setRecyclerView(recyclerView).setVisibleThreshold(2).setPageSize(5).setOnLoadMoreListener { page ->
                        requestPageOnRestore(page)
                        }.build()
                }

            }

            if (arguments.containsKey(KEY_VIEW_STATE)) {
                // The int is used as an index into the enum, so it must be an ordinal written by
                // onSaveInstanceState.
                state = ViewState.values()[arguments.getInt(KEY_VIEW_STATE)]
                showViewState(state)
            }
        }


        // Nothing restored and nothing handed in: fetch the first page
        getArguments()?.let { args ->
            if (CollectionUtils.allNull(savedInstanceState, accountReceives)) {
                // When opened from the main page no fetch is made, and the given list, or an empty
                // list view, stays as it is.
                if (!args.getBoolean(KEY_OPEN_FROM_MAIN_PAGE)) {
                    reloadFirstPage()
                }
            }
        }

    }

    private fun onRetryClicked(it: View) {
        reloadFirstPage()
    }

    private fun onHistoryClicked(it: View?) {
        navigator?.onHistoryClicked()
    }

    fun bindViews(view: View) {
        recyclerView = view.findViewById<RecyclerView>(IdRes.rv_trade_my_account)
        emptyView = view.findViewById<TextView>(IdRes.tv_empty_view_trade_account_history)
        loadingView = view.findViewById<View>(IdRes.lyt_loading_trade_my_account_history)
        errorView = view.findViewById<View>(IdRes.lyt_error_trade_my_account_history)
        historyButton = view.findViewById<View>(IdRes.bt_history_trade_account)
        view.findViewById<View>(IdRes.bt_error_trade_my_account).setOnClickListener(this::onRetryClicked)
        historyButton.setOnClickListener(this::onHistoryClicked)
        emptyView.text = getString(StringIds.lbl_trade_history_empty_view_receive)
    }

    override fun onDataLoaded(trades: List<TradeAccountReceiveBalanceModel>?, isLastPage: Boolean) {
        // The pager is attached only for the first non-final batch, when the adapter has no rows
        // yet. For example, the first call has size 0 and isLastPage false, so the pager is
        // attached; a later call with 5 rows skips this step, so no second handler is built.
        val size = adapter?.items?.size?:0

        if (size == 0 && !isLastPage) {
            PaginationHandler.Builder().setRecyclerView(recyclerView).setVisibleThreshold(2).setPageSize(5).setOnLoadMoreListener { page ->
                requestPage(page)
            }.build()
        }
        // Rows are added only after this check, so this still counts the rows from earlier pages.
        // The empty view appears only if there are no earlier rows and this batch is empty. An
        // empty later page keeps the list visible and just records isLastPage.
        val size2 = adapter?.items?.size?:0
        if (size2 == 0 && !(trades != null && trades.isNotEmpty())) {
            showViewState(ViewState.EMPTY)
        } else {
            showViewState(ViewState.DATA)
            adapter?.addItems(trades?: emptyList())
            adapter?.isLastPage = isLastPage
        }
    }



    override fun onLoadError(message: String?) {
        val size = adapter?.items?.size?:0
        // A failure after rows exist leaves the list on screen instead of replacing it with the
        // error view.
        if (size == 0) {
            showViewState(ViewState.ERROR)
        }
    }

    override fun updateAccountReceive(accountReceive: TradeAccountReceiveBalanceModel?, refreshModel: TradeAccountResponse?) {

        // Only the first row with a matching id is replaced and redrawn; if nothing matches, the
        // rows stay unchanged. accountReceives is then re-copied from the adapter so the saved
        // snapshot matches what is shown.
        if (CollectionUtils.allNotNull(accountReceive)) {
            var i = 0
            val size = adapter?.items?.size?:0

            while (i < size) {
                val id = adapter?.items?.get(i)?.id
                if (id == accountReceive!!.id) {
                    adapter?.items?.set(i, accountReceive)
                    adapter?.notifyItemChanged(i)
                    break
                }
                i++
            }
            accountReceives = adapter?.items?.toList()
        }


        val args = getArguments()
        // A null item means a full refresh, except when opened from the main page.
        if (args != null && accountReceive == null && !args.getBoolean(KEY_OPEN_FROM_MAIN_PAGE)) {
            accountReceives = null
            reloadFirstPage()
        }

    }

    override fun showStatusUnknownDialog(message: String?) {
        val dialog = AlertDialogFragment.newInstance(
            9, StringResolver.resolve(
                StringIds.dialog_status_unknow), message, StringResolver.resolve(
                StringIds.ap_general_confirm))

        // If the presenter holds a pending change, it is dropped and the host is told of a change
        // with null values; otherwise the host hears that the retry was cancelled.
        dialog.setPositiveAction { _, _ ->
            if (getPresenter().hasPendingChange()) {
                getPresenter().clearPendingChange()
                listener?.onAccountReceiveChanged(null, null)
            } else {
                listener?.onRetryCancelled()
            }


        }

        dialog.show(childFragmentManager, "")
    }

    override fun showDeleteRetryDialog(message: String?, accountReceive: TradeAccountReceiveBalanceModel) {
        val dialog = AlertDialogFragment.newInstance(
            2, StringResolver.resolve(
                StringIds.ap_general_error), message,
            getString(StringIds.ap_general_retry), getString(StringIds.ap_general_cancel))

        // Retry repeats the delete with the same item.
        dialog.setPositiveAction { _, _ ->
            getPresenter().deleteAccountReceive(accountReceive)
        }


       dialog.show(childFragmentManager, "")

    }

    override fun showDeleteSuccessDialog(item: TradeAccountReceiveBalanceModel?,
        refreshModel: TradeAccountResponse?, message: String?,
        okCallback: (() -> Unit)?) {


        val dialog = AlertDialogFragment.newInstance(
            1, StringResolver.resolve(
                StringIds.ap_general_success_title), orDefault(
                message, getString(StringIds.desc_trade_my_account_successfull_delete)),
            StringResolver.resolve(StringIds.ap_general_confirm))


        // okCallback may be null, and then confirming runs nothing here.
        dialog.setPositiveAction { _, _ ->
            okCallback?.invoke()
        }

        dialog.show(childFragmentManager, "")

    }



    /**
     * The adapter rows are not removed here, and onDataLoaded appends, so old rows stay unless
     * clearData runs first.
     */
    fun reloadFirstPage() {
        accountReceives = null
        showViewState(ViewState.LOADING)
        getPresenter().loadPage(null)
    }

    override fun clearData() {
        adapter?.clearItems()
        // This uses an empty list rather than null, unlike reloadFirstPage.
        accountReceives = emptyList()
        showViewState(ViewState.LOADING)
    }


    override fun onDeleteRequested(accountReceive: TradeAccountReceiveBalanceModel) {
        getPresenter().deleteAccountReceive(accountReceive)
    }

    override fun onAccountReceiveUpdated(accountReceive: TradeAccountReceiveBalanceModel?, refreshModel: TradeAccountResponse?) {
        if (listener != null) {
            listener!!.onAccountReceiveChanged(accountReceive, refreshModel)
        }
    }

    private fun setupRecyclerView() {
        // The list view is shown before any data arrives. If the fragment has no activity, the
        // adapter stays null and every adapter call below does nothing.
        showViewState(ViewState.DATA)
        // toMutableList builds a new list, so the in-place replacement in updateAccountReceive
        // edits the adapter's rows, not accountReceives.
        adapter = activity?.let { TradeMyAccountReceiveAdapter(it, accountReceives?.toMutableList(), this) }
        getArguments()?.let { args ->
            recyclerView.setNestedScrollingEnabled(!args.getBoolean(KEY_PREVENT_SCROLL))
        }
        recyclerView.addItemDecoration(SpacingItemDecoration(8))
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setAdapter(adapter)
    }

    private fun requestPageOnRestore(page: PaginationPage) {
        getPresenter().loadPage(page)
    }

    private fun requestPage(page: PaginationPage) {
        getPresenter().loadPage(page)
    }

    private fun showViewState(state: ViewState) {
        this.state = state

        // All four views are hidden first so that exactly one is visible afterwards. The when
        // covers every enum value, so viewToShow is never null at the end.
        recyclerView.setVisibility(View.GONE)
        emptyView.setVisibility(View.GONE)
        loadingView.setVisibility(View.GONE)
        errorView.setVisibility(View.GONE)

        var viewToShow: View? = null
        when (state) {
            ViewState.LOADING ->
                viewToShow = loadingView

            ViewState.ERROR ->
                viewToShow = errorView

            ViewState.DATA ->
                viewToShow = recyclerView

            ViewState.EMPTY ->
                viewToShow = emptyView
        }

        viewToShow!!.setVisibility(View.VISIBLE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host gets callbacks only if the context implements Listener; otherwise they are
        // dropped.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getPresenter().saveState(outState)
        outState.putInt(KEY_VIEW_STATE, state.ordinal)
        if (adapter != null) {
            val currentTrades = adapter!!.items
            if (currentTrades != null) {
                // A copy of the current rows is stored so that onViewReady can rebuild the adapter
                // without a new fetch.
                outState.putParcelableArrayList(KEY_ACCOUNT_RECEIVE_LIST, ArrayList(currentTrades))
            }
            outState.putBoolean(KEY_IS_LAST_PAGE, adapter!!.isLastPage)
        }
    }

    private enum class ViewState {
        LOADING, ERROR, EMPTY, DATA
    }

    interface Listener {
        /**
         * This default does nothing, so hosts only need to implement the change callback.
         */
        fun onRetryCancelled() {}

        fun onAccountReceiveChanged(accountReceive: TradeAccountReceiveBalanceModel?, refreshModel: TradeAccountResponse?)
    }

    companion object {
        val KEY_ACCOUNT_RECEIVE_LIST = "accountReceiveList"
        val KEY_OPEN_FROM_MAIN_PAGE = "openFromMainPage"
        private val KEY_PREVENT_SCROLL = "preventScroll"



        /**
         * The list is stored only when it is non-empty, so an empty list acts like null and
         * triggers a fetch unless openFromMainPage is true.
         */
        fun newInstance(
            trades: List<TradeAccountReceiveBalanceModel>?, preventScrollRecyclerView: Boolean,
            openFromMainPage: Boolean): TradeMyAccountReceiveHistoryFragment {
            val fragment = TradeMyAccountReceiveHistoryFragment()
            val args = Bundle()
            if (trades != null && trades.isNotEmpty()) {
                args.putParcelableArrayList(KEY_ACCOUNT_RECEIVE_LIST, ArrayList(trades))
            }
            args.putBoolean(KEY_OPEN_FROM_MAIN_PAGE, openFromMainPage)
            args.putBoolean(KEY_PREVENT_SCROLL, preventScrollRecyclerView)
            fragment.setArguments(args)
            return fragment
        }
        private val KEY_IS_LAST_PAGE = "isLastPage"
        private val KEY_VIEW_STATE = "viewStateSI"
    }




}
