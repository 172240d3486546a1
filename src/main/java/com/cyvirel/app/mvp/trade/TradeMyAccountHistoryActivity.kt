/*
 * Shows the trade account history as two pages, receive and settle, in a ViewPager, with a
 * segmented control that stays in sync with the page in both directions. The receive history
 * fragment reports changes through its Listener callback, which stores the new balance and account
 * info and raises a refresh flag. Those values survive activity recreation through the saved-state
 * bundle. On back, the flag and the account info are returned to the caller as the activity
 * result.
 */
package com.cyvirel.app.mvp.trade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveBalanceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse
import com.cyvirel.app.views.widgets.SegmentedGroup
import com.dorlerio.aspardproject.app.R.layout as ActivityLayouts
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.string as StringIds
import app.ui.extensions.ThemeUtils as DimensionUtils

class TradeMyAccountHistoryActivity :
        MvpActivity<TradeMyAccountPresenter>(), TradeMyAccountReceiveHistoryFragment.Listener {
    /**
     * Page positions shared by the segment handler and the page-change listener: receive is
     * position 1 and settle is position 0.
     */
    private val receivePageIndex = 1
    private var settlePageIndex = 0

    private lateinit var viewPager: ViewPager
    private lateinit var sgHistory: SegmentedGroup
    private lateinit var rdiAccountReceive: RadioButton
    private lateinit var rdaAccountSettle: RadioButton

    /**
     * Only onAccountReceiveChanged sets this to true, and it is returned to the caller on back.
     */
    private var needToRefresh: Boolean = false
    private var accountReceiveBalance: TradeAccountReceiveBalanceModel? = null
    private var accountInfo: TradeAccountResponse? = null

    /**
     * Maps the checked radio id to a page; any other id leaves the current page unchanged.
     */
    private fun onSegmentCheckedChanged(group: RadioGroup, i: Int) {
        when {
            i == IdRes.rdi_trade_account_history_receive -> viewPager.currentItem = receivePageIndex
            i == IdRes.rdi_trade_account_history_settle -> viewPager.currentItem = settlePageIndex
        }
    }

    private fun setupViewPager() {
        val adapter = TradeMyAccountViewPagerAdapter(supportFragmentManager, null, null, false)
        viewPager.adapter = adapter
        // Opens on the receive page by default; a fresh start may override this in
        // onActivityCreate.
        viewPager.currentItem = receivePageIndex
        // The 16dp gap between pages is converted to pixels for the current screen density.
        viewPager.pageMargin = DimensionUtils.dpToPx(this, 16f)

        // Keeps the segment buttons in sync with the visible page
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Checking a radio button fires the segment listener, which selects this same page
            // again.
            override fun onPageSelected(position: Int) {
                if (position == receivePageIndex)
                    rdiAccountReceive.setChecked(true)
                else if (position == settlePageIndex)
                    rdaAccountSettle.setChecked(true)

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun createPresenter(): TradeMyAccountPresenter = TradeMyAccountPresenter()

    private fun initViews() {

        setupToolbar(IdRes.toolbar_default, false)
        title = getString(StringIds.title_trade_account_history)

        viewPager = findViewById(IdRes.vp_trade_account_history_detail)
        rdiAccountReceive = findViewById(IdRes.rdi_trade_account_history_receive)
        rdaAccountSettle = findViewById(IdRes.rdi_trade_account_history_settle)
        sgHistory = findViewById(IdRes.sgm_trade_account_history)

        setupToolbar(IdRes.toolbar_default, false)

    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(ActivityLayouts.activity_trade_account_history_detail)

        // The containsKey checks leave a field null when its key is absent from the bundle.
        if (savedInstanceState != null) {
            needToRefresh = savedInstanceState.getBoolean(NEED_TO_REFRESH_KEY)
            if (savedInstanceState.containsKey(ACCOUNT_INFO_KEY))
                accountInfo = savedInstanceState.getParcelable(ACCOUNT_INFO_KEY)
            if (savedInstanceState.containsKey(ACCOUNT_RECEIVE_BALANCE_KEY))
                accountReceiveBalance = savedInstanceState.getParcelable(ACCOUNT_RECEIVE_BALANCE_KEY)
        }

        // initViews must run first because the next two calls use the lateinit views it assigns;
        // the wrong order throws UninitializedPropertyAccessException.
        initViews()
        setupSegmentListener()
        setupViewPager()

        // The intent picks the page only on a fresh start, defaulting to receive (1), so
        // recreation does not reapply the intent's page.
        if (savedInstanceState == null) {
            viewPager.currentItem = intent.getIntExtra(SELECTED_ITEM_KEY, receivePageIndex)
        }

    }

    // Returns the refresh flag and the latest account info to the caller
    override fun onBackPressed() {
        // The result is always RESULT_OK, even when nothing changed; the receive balance is not
        // returned.
        val intent = Intent()
        intent.putExtra(NEED_TO_REFRESH_KEY, needToRefresh)
        if (accountInfo != null)
            intent.putExtra(ACCOUNT_INFO_KEY, accountInfo!!)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Null values are stored as well, and they read back as null when the activity is restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(NEED_TO_REFRESH_KEY, needToRefresh)
        outState.putParcelable(ACCOUNT_RECEIVE_BALANCE_KEY, accountReceiveBalance)
        outState.putParcelable(ACCOUNT_INFO_KEY, accountInfo)
    }

    /**
     * Each call overwrites both fields with the latest values, including null.
     */
    override fun onAccountReceiveChanged(newReceiveDetail: TradeAccountReceiveBalanceModel?, accountInfo: TradeAccountResponse?) {
        needToRefresh = true
        accountReceiveBalance = newReceiveDetail
        this.accountInfo = accountInfo
    }

    private fun setupSegmentListener() {
        sgHistory.setOnCheckedChangeListener { group, i -> onSegmentCheckedChanged(group, i) }
    }

    companion object {
        /**
         * These are public keys the caller uses to read the result and to pass the starting page;
         * the balance key is only used for saved state.
         */
        val NEED_TO_REFRESH_KEY = "needToRefresh"
        private val ACCOUNT_RECEIVE_BALANCE_KEY = "accountReceiveBalance"
        val ACCOUNT_INFO_KEY = "accountInfo"
        val SELECTED_ITEM_KEY = "selectedItem"
    }
}
