/*
 * Shows a trade account's balances and its receive and deposit history, switching between loading,
 * error and normal panels. The presenter reports back through onAccountLoaded and onError, which
 * store response and errorMessage. refreshState turns those two fields into one visible panel, and
 * updateContent fills the balance texts and places a history child fragment for the checked tab.
 * Buttons open the receive, deposit and history activities, and onActivityResult decides from
 * their results whether to reload through the presenter. The two fields are saved to the bundle
 * and read back in onViewReady before the views are bound; setRegistered has to be called before
 * the layout is chosen.
 */
package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse
import com.cyvirel.app.views.widgets.SegmentedGroup
import com.dorlerio.aspardproject.app.R.layout as ActivityLayouts
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.string as StringIds
import sp.shouldFetch
import shared.ext.text.format.util.formatPrice
import java.util.Locale

class TradeMyAccountFragment : BaseMvpFragment<TradeMyAccountPresenter>(),
    TradeMyAccountView, TradeNavigator {

    // Each value has its own key.
    private val errorMessageKey = "errorMessageSI"
    private val responseKey = "responseSI"

    /**
     * Kept on the fragment instance rather than in the view, so a view rebuilt while this is ERROR
     * triggers a reload in onViewReady.
     */
    private var viewState: ViewState = ViewState.LOADING
    /**
     * Read by getLayoutId, so it only takes effect if set before the view is inflated.
     */
    private var isRegistered: Boolean = true
    private lateinit var mainView: View
    private lateinit var errorView: View
    private lateinit var loadingView: View
    private lateinit var historyMainView: View
    private lateinit var historyEmptyView: View
    private lateinit var historyDescView: TextView
    private lateinit var allBalanceView: TextView
    private lateinit var blockBalanceView: TextView
    private lateinit var receivableBalanceView: TextView
    private lateinit var receiveRadio: RadioButton
    private lateinit var settleRadio: RadioButton
    private lateinit var historyGroup: SegmentedGroup

    private var receiveHistoryFragment: TradeMyAccountReceiveHistoryFragment? = null
    private var depositHistoryFragment: TradeMyAccountDepositHistoryFragment? = null
    /**
     * Set in onAttach only when the host context implements TradeMyAccountListener; otherwise it
     * stays null and account changes are not forwarded.
     */
    private var listener: TradeMyAccountListener? = null

    /**
     * Together with response, this is all the state refreshState reads: a non-null message wins
     * over any response.
     */
    private var errorMessage: String? = null
    private var response: TradeAccountResponse? = null
    lateinit var tradeMyAccountPresenter: TradeMyAccountPresenter

    override fun getLayoutId(): Int {
        // The not-registered layout has none of the ids bound below, which is why onViewReady
        // returns early in that case.
        return if (isRegistered) {
            ActivityLayouts.fragment_trade_my_account
        } else {
            ActivityLayouts.fragment_trade_not_registered_empty
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        if (!isRegistered) {
            // Leaves every lateinit view unbound, so no method that touches views may run for an
            // unregistered account.
            return
        }
        // Restoring before bindViews matters, because bindViews ends in refreshState, which draws
        // from these fields. Keys are checked first, since only non-null values were saved.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(errorMessageKey)) {
                errorMessage = savedInstanceState.getString(errorMessageKey)
            }
            if (savedInstanceState.containsKey(responseKey)) {
                response = savedInstanceState.getParcelable(responseKey)
            }
            mvpPresenter.restoreState(savedInstanceState)
        }
        bindViews(view)
        bindListeners(view)
        // viewState keeps its value from an earlier view of this instance, so an error left on
        // screen is retried instead of redrawn.
        if (viewState == ViewState.ERROR) {
            reload()
        }
        if (savedInstanceState.shouldFetch(response, errorMessage)) {
            mvpPresenter.loadAccount()
        }
    }

    override fun getPresenter(): TradeMyAccountPresenter {
        return mvpPresenter ?: tradeMyAccountPresenter
    }

    override fun onError(errorMessage: String?) {
        // Stored before the isAdded check, so a detached fragment still shows the error the next
        // time refreshState runs.
        this.errorMessage = errorMessage
        if (!isAdded) return
        showState(ViewState.ERROR)
    }

    override fun onAccountLoaded(response: TradeAccountResponse?, notify: Boolean) {
        this.response = response
        // With notify, the host is told first, even when detached, and then the whole panel is
        // redrawn. Without it, only the history fragments, description and balances are rebuilt,
        // and the visible panel is left as it is.
        if (notify) {
            if (listener != null) {
                listener!!.onAccountChanged(response)
            }
            if (!isAdded) return
            // A non-null response clears an older error; otherwise refreshState would keep
            // choosing ERROR.
            if (this.response != null) {
                errorMessage = null
            }
            refreshState()
            return
        }

        if (response != null) {
            createReceiveFragment()
            createDepositFragment()
            showHistoryFragment(
                if (receiveRadio.isChecked)
                    receiveHistoryFragment
                else
                    depositHistoryFragment
            )
            refreshHistoryDescription()
            updateBalanceTexts()
        }
    }

    private fun refreshState() {
        // Priority is error, then missing response, then content. For example, errorMessage
        // "timeout" with a loaded response still shows the error panel.
        if (errorMessage != null) {
            showState(ViewState.ERROR)
        } else if (this.response == null) {
            showState(ViewState.LOADING)
        } else {
            showState(ViewState.NORMAL)
            updateContent()
        }
    }

    private fun bindListeners(view: View) {
        // Switching tabs swaps the child fragment and its description together; both fragments
        // already exist, so no reload is needed.
        historyGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == IdRes.rdi_trade_account_receive) {
                showHistoryFragment(receiveHistoryFragment)
                updateReceiveDescription()
            } else if (checkedId == IdRes.rdi_trade_account_settle) {
                showHistoryFragment(depositHistoryFragment)
                updateDepositDescription()
            }
        }

        view.findViewById<View>(IdRes.bt_trade_my_account_receive_money)
            .setOnClickListener {
                // The request codes let onActivityResult tell the three launched activities apart.
                startActivityForResult(
                    Intent(activity, TradeMyAccountReceiveMoneyActivity::class.java),
                    requestCodeReceive
                )
            }

        view.findViewById<View>(IdRes.bt_trade_my_account_deposit_money)
            .setOnClickListener {
                startActivityForResult(
                    Intent(activity, TradeMyAccountDepositMoneyActivity::class.java),
                    requestCodeDeposit
                )
            }

        view.findViewById<View>(IdRes.bt_error_trade_my_account)
            .setOnClickListener { reload() }
    }

    override fun onHistoryClicked() {
        startActivityForResult(
            Intent(activity, TradeMyAccountHistoryActivity::class.java).apply {
                // Passes 1 when the receive tab is checked and 0 otherwise.
                putExtra(
                    TradeMyAccountHistoryActivity.SELECTED_ITEM_KEY,
                    if (historyGroup.checkedRadioButtonId == IdRes.rdi_trade_account_receive)
                        1 else 0
                )
            }, requestCodeHistory
        )
        activity?.overridePendingTransition(com.dorlerio.aspardproject.app.R.anim.push_right_in, com.dorlerio.aspardproject.app.R.anim.push_right_out)
    }

    /**
     * Rebuilt from the current response on every refresh, so the list passed in always matches the
     * newest data.
     */
    private fun createDepositFragment() {
        depositHistoryFragment = TradeMyAccountDepositHistoryFragment.newInstance(
            this.response?.depositHistoryList, true, true
        )
        depositHistoryFragment!!.setListener(this)
    }

    private fun createReceiveFragment() {
        receiveHistoryFragment = TradeMyAccountReceiveHistoryFragment.newInstance(
            this.response?.receiveHistoryList, true, true
        )
        // Wired through the navigator property rather than setListener, unlike the deposit
        // fragment.
        receiveHistoryFragment!!.navigator = this
    }

    private fun bindViews(view: View) {
        mainView = view.findViewById<View>(IdRes.lyt_main_trade_my_account)
        errorView = view.findViewById<View>(IdRes.lyt_error_trade_my_account)
        loadingView = view.findViewById<View>(IdRes.lyt_loading_trade_my_account)
        historyEmptyView = view.findViewById<View>(IdRes.lyt_receive_deposit_empty_trade_account)
        historyMainView = view.findViewById<View>(IdRes.lyt_receive_deposit_content_trade_account)
        historyDescView = view.findViewById<View>(IdRes.tv_trade_history_desc) as TextView
        allBalanceView = view.findViewById<View>(IdRes.tv_trade_my_account_all_balance) as TextView
        blockBalanceView =
            view.findViewById<View>(IdRes.tv_trade_my_account_block_balance) as TextView
        receivableBalanceView =
            view.findViewById<View>(IdRes.tv_trade_my_account_receivable_balance) as TextView
        receiveRadio = view.findViewById<View>(IdRes.rdi_trade_account_receive) as RadioButton
        settleRadio = view.findViewById<View>(IdRes.rdi_trade_account_settle) as RadioButton
        historyGroup = view.findViewById<View>(IdRes.sgm_trade_account) as SegmentedGroup
        // Draws the panel that fits the fields restored just before; with neither field set, this
        // is the loading panel.
        refreshState()
    }

    fun reload() {
        // Clearing both fields first makes refreshState choose LOADING while the presenter fetches
        // again.
        errorMessage = null
        response = null
        refreshState()
        mvpPresenter.loadAccount()
    }

    private fun showHistoryFragment(receiveHistoryFragment: Fragment?) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // With a null fragment, the transaction commits with nothing in it, and the container
        // keeps whatever child it held.
        if (receiveHistoryFragment != null) {
            fragmentTransaction.replace(IdRes.fl_trade_account_receiver, receiveHistoryFragment)
        }
        fragmentTransaction.commit()
    }

    private fun resetAndReload() {
        response = null
        errorMessage = null
        // Same reset as reload, but asks the presenter for refreshAccount(true) and draws the
        // loading panel after the request.
        mvpPresenter.refreshAccount(true)
        refreshState()
    }

    private fun updateDepositDescription() {
        val desc = response?.depositHistoryDesc
        val depositListSize = response?.depositHistoryList?.size ?: 0
        // An empty or missing list shows the fixed empty-deposit text. Otherwise the server's
        // description is used, which may itself hide the view if it is blank.
        setHistoryDescription(if (depositListSize == 0) getString(StringIds.lbl_trade_history_empty_view_deposit) else desc)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeHistory) {
            // Acts only when the history activity sets its refresh flag. If it also sends the
            // account, that is used directly with no network call; otherwise a full reload starts.
            // Either way, refreshState redraws afterwards.
            if (data != null && data.getBooleanExtra(
                    TradeMyAccountHistoryActivity.NEED_TO_REFRESH_KEY,
                    false
                )
            ) {
                val bundle = data.extras
                if (bundle != null && bundle.containsKey(TradeMyAccountHistoryActivity.ACCOUNT_INFO_KEY)) {
                    response = data.extras?.getParcelable(TradeMyAccountHistoryActivity.ACCOUNT_INFO_KEY)
                } else {
                    resetAndReload()
                }
                refreshState()
            }
        } else if (requestCode == requestCodeReceive) {
            val receiveListSize = response?.receiveHistoryList?.size ?: 0
            val depositListSize = response?.depositHistoryList?.size ?: 0
            // The receive tab is selected only when some history exists, since with both lists
            // empty the history area is hidden.
            if (receiveListSize > 0 || depositListSize > 0) {
                receiveRadio.isChecked = true
            }
            // Receive reloads depend on the activity's refresh extra, whereas deposit reloads
            // below depend on RESULT_OK.
            if (data != null && data.getBooleanExtra(
                    TradeMyAccountReceiveMoneyActivity.needRefreshKey,
                    false
                )
            ) {
                resetAndReload()
            }
        } else if (requestCode == requestCodeDeposit) {
            val receiveListSize = response?.receiveHistoryList?.size ?: 0
            val depositListSize = response?.depositHistoryList?.size ?: 0
            if (receiveListSize > 0 || depositListSize > 0) {
                settleRadio.isChecked = true
            }
            if (resultCode == Activity.RESULT_OK) {
                resetAndReload()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TradeMyAccountListener) {
            listener = context
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null values are written, so a restore leaves absent fields at their defaults.
        errorMessage?.let {
            outState.putString(errorMessageKey, it)
        }
        response?.let {
            outState.putParcelable(responseKey, it)
        }
        mvpPresenter.saveState(outState)
    }

    private fun updateBalanceTexts() {
        // Locale.US fixes any locale-dependent conversion in the resource pattern. The amount
        // itself arrives already formatted by formatPrice.
        allBalanceView.text =
            String.format(
                Locale.US,
                getString(StringIds.lbl_trade_account_all_balance),
                response?.requestBalance?.realBalance.toString().formatPrice()
            )
        blockBalanceView.text =
            String.format(
                Locale.US,
                getString(StringIds.lbl_trade_account_block_balance),
                response?.requestBalance?.blockedBalance.toString().formatPrice()
            )
        receivableBalanceView.text =
            String.format(
                Locale.US,
                getString(StringIds.lbl_trade_account_receivable_balance),
                response?.requestBalance?.remainBalance.toString().formatPrice()
            )
    }

    private fun refreshHistoryDescription() {
        // The description follows the checked tab, as the list shown does.
        if (receiveRadio.isChecked) updateReceiveDescription() else updateDepositDescription()
    }

    private fun updateContent() {
        updateBalanceTexts()
        var hasHistory = false
        // The history area appears if either list has items. For example, 0 receive and 2 deposit
        // entries still builds both fragments, and the receive tab then shows its empty-receive
        // text.
        if (response?.receiveHistoryList?.isNotEmpty() == true ||
            response?.depositHistoryList?.isNotEmpty() == true
        ) {
            hasHistory = true
        }

        if (hasHistory) {
            createReceiveFragment()
            createDepositFragment()
            historyMainView.visibility = View.VISIBLE
            historyEmptyView.visibility = View.GONE
            showHistoryFragment(
                if (receiveRadio.isChecked)
                    receiveHistoryFragment
                else
                    depositHistoryFragment
            )
            refreshHistoryDescription()
        } else {
            historyMainView.visibility = View.GONE
            historyEmptyView.visibility = View.VISIBLE
        }
    }

    private fun updateReceiveDescription() {
        val desc = response?.receiveHistoryDesc
        val receiveListSize = response?.receiveHistoryList?.size ?: 0
        // Same rule as updateDepositDescription: 0 items gives the fixed empty text, and otherwise
        // the server's text is passed on as it is.
        setHistoryDescription(if (receiveListSize == 0) getString(StringIds.lbl_trade_history_empty_view_receive) else desc)
    }

    private fun setHistoryDescription(desc: String?) {
        // Null and "" both hide the view, so a missing server description leaves no blank gap.
        if (desc.isNullOrEmpty()) {
            historyDescView.visibility = View.GONE
        } else {
            historyDescView.visibility = View.VISIBLE
            historyDescView.text = desc
        }
    }

    private fun showState(state: ViewState) {
        // All three panels are hidden first, so exactly one is visible after this returns.
        mainView.visibility = View.GONE
        errorView.visibility = View.GONE
        loadingView.visibility = View.GONE
        viewState = state
        val view: View = when (state) {
            ViewState.NORMAL -> mainView
            ViewState.LOADING -> loadingView
            ViewState.ERROR -> errorView
        }
        view.visibility = View.VISIBLE
    }

    fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered
    }

    enum class ViewState {
        NORMAL,
        LOADING,
        ERROR,
    }

    /**
     * Implemented by the host context to learn about each account load made with notify set.
     */
    interface TradeMyAccountListener {
        fun onAccountChanged(response: TradeAccountResponse?)
    }

    companion object {
        /**
         * Distinct values that onActivityResult matches against the request code of each launched
         * activity.
         */
        private var requestCodeHistory = 1001
        private var requestCodeReceive = 1002
        private var requestCodeDeposit = 1003
    }
}
