/*
 * Hosts a tabbed trade screen that shows dashboard, my-order, account and help fragments one at a
 * time in a single frame layout, driven by a presenter. On a fresh start it asks the presenter to
 * load data; on a restart it takes the fragments back from the saved bundle. In both cases
 * ensureFragments then builds any missing fragment from the presenter's cached data, and
 * setupBottomNavigation swaps fragments in through commit. The presenter calls back through the
 * view methods, which forward data to whichever fragments exist. The floating button and
 * handleStatusAction send the user to authentication, sign-up or order-edit activities, whose
 * results return to onActivityResult by request code. Every way out calls releaseTradeSession.
 */
package com.cyvirel.app.mvp.trade

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyvirel.app.managers.lightstream.TradePriceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveBalanceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationResponse
import com.cyvirel.app.mvp.trade.model.TradeDataSetModel
import com.cyvirel.app.mvp.trade.model.TradeDataSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus
import dialogs.AlertDialogFragment
import app.util2.orDefault
import mj.PlateAddDescriptionListener
import strings.StringResolver
import d.j.a.l.i.SessionManager
import com.dorlerio.aspardproject.app.R
import preferences.PreferenceStore
import collection.CollectionUtils
import java.util.Locale

/**
 * Implements the callback interfaces of its child fragments, so those fragments report clicks and
 * account changes here, and this class forwards them to the presenter.
 */
class TradeMainActivity : BaseMvpActivity<TradeMainPresenterApi>(), TradeMainView, TradeDashboardFragment.TradeDashboardCallback,
    TradeMyOrderFragment.TradeOrderActionListener, TradeMyAccountFragment.TradeMyAccountListener,
    TradeMyAccountReceiveHistoryFragment.Listener, PlateAddDescriptionListener {
    /**
     * Assigned in bindViews; reading it before onCreateActivity has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomNavigationBar: BottomNavigationView
    lateinit var fabButton: FloatingActionButton
    private lateinit var frameLayoutView: FrameLayout
    /**
     * Set to null in onActivityResult so that ensureFragments rebuilds the dashboard from fresh
     * presenter data.
     */
    private var buyFragment: TradeDashboardFragment? = null
    /**
     * onActivityResult can also create it empty, before selectOrder needs it.
     */
    var orderFragment: TradeMyOrderFragment? = null
    private var helpFragment: TradeHelpFragment? = null
    private var accountFragment: TradeMyAccountFragment? = null
    /**
     * Nothing in this class assigns it, so it stays 0, and choosing the help tab sets
     * currentPosition to 0.
     */
    private var pendingPosition: Int = 0
    /**
     * Holds the active tab number and starts at BUY_TAB (3). The FAB action and the slide
     * direction both compare against it; for example, going from buy (3) to my order (2) gives 3 >
     * 2, so RIGHT is chosen.
     */
    private var currentPosition: Int = 3
    /**
     * Bundle keys under which onSaveInstanceState stores the fragments and the tab, and under
     * which onCreateActivity reads them back.
     */
    private val dashboardFragmentKey = "dashboardFragment"
    private val myOrderFragmentKey = "myOrderFragment"
    private val helpFragmentKey = "helpFragment"
    private val myAccountKey = "myAccount"
    private val selectedPositionKey = "selectedPosition"
    /**
     * Request codes that onActivityResult uses to tell apart results from the edit, authentication
     * and sign-up screens.
     */
    private val BUY_TRADE_EDIT_REQUEST = 1001
    private val AUTHENTICATION_REQUEST = 1002
    private val AUTHENTICATION_FROM_ERROR_REQUEST = 1003
    private val SIGN_UP_REQUEST = 1004
    /**
     * The numbers fall from the buy tab down to the account tab, so a single greater-than test
     * picks the slide direction between tabs.
     */
    private val BUY_TAB = 3
    private val MY_ORDER_TAB = 2
    private val MY_ACCOUNT_TAB = 1
    enum class Direction { LEFT, RIGHT, NONE }
    /**
     * providePresenter returns this field, so it has to be assigned before the base class asks for
     * the presenter.
     */
    lateinit var tradeMainPresenter: TradeMainPresenter
    override fun providePresenter(): TradeMainPresenterApi {
        return tradeMainPresenter
    }
    /**
     * Used only to remove the "trade_cong" entry once the sign-up congratulation dialog is
     * confirmed.
     */
    lateinit var preferences: PreferenceStore
    /**
     * The title comes from the activityTitle extra and is replaced by key_page_title only when
     * that extra is present and not empty.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(R.layout.activity_trade_main)
        title = intent.getStringExtra(activityTitleKeyName)
        if (intent.hasExtra("key_page_title")
            && !intent.getStringExtra("key_page_title").isNullOrEmpty()
        ) {
            title = intent.getStringExtra("key_page_title")
        }
        setupToolbar(R.id.toolbar_default, false)
        bindViews()
        // A fresh start triggers the network loads. A restart instead reuses the saved fragments
        // and the presenter's saved state, so no new requests are made here.
        if (savedInstanceState == null) {
            presenter.loadTradeMainData(this)
            presenter.requestMyOrder()
        } else {
            // The safe cast yields null when a fragment was not saved because it was not added;
            // ensureFragments then creates that one anew.
            buyFragment = supportFragmentManager.getFragment(savedInstanceState, dashboardFragmentKey) as? TradeDashboardFragment
            orderFragment = supportFragmentManager.getFragment(savedInstanceState, myOrderFragmentKey) as? TradeMyOrderFragment
            helpFragment = supportFragmentManager.getFragment(savedInstanceState, helpFragmentKey) as? TradeHelpFragment
            accountFragment = supportFragmentManager.getFragment(savedInstanceState, myAccountKey) as? TradeMyAccountFragment
            currentPosition = savedInstanceState.getInt(selectedPositionKey)
            presenter.restoreState(savedInstanceState)
            // drop the restored back stack
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Must run before setupBottomNavigation, which commits buyFragment straight away and would
        // otherwise commit nothing.
        ensureFragments()
        setupBottomNavigation()
    }
    @SuppressLint("RestrictedApi")
    private fun bindViews() {
        bottomNavigationBar = findViewById(R.id.bn_trade_main_activity)
        fabButton = findViewById(R.id.fab_trade_main_activity)
        frameLayoutView = findViewById(R.id.fl_trade_main_activity)
        // On the buy tab the button runs the registration-dependent action. On the my-order tab it
        // opens order history. On other tabs a click does nothing.
        fabButton.setOnClickListener {
            if (currentPosition == BUY_TAB) {
                handleStatusAction()
            } else if (currentPosition == MY_ORDER_TAB) {
                startActivity(Intent(this, TradeMyOrderDetailActivity::class.java))
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        }

        // Assumes the first child of the navigation view is its menu view; any other child makes
        // this cast throw ClassCastException.
        val menuView: BottomNavigationMenuView = bottomNavigationBar.getChildAt(0) as BottomNavigationMenuView
        try {
            // Turns off shifting through a private field read by reflection. If the field is
            // missing or cannot be reached, the catch blocks swallow the error and the per-item
            // loop below is skipped as well.
            val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
            shiftingMode.isAccessible = true
            shiftingMode.setBoolean(menuView, false)
            shiftingMode.isAccessible = false
            for (i in 0 until menuView.childCount) {
                //to set shifting mode off
                val view = menuView.getChildAt(i) as BottomNavigationItemView
                view.setShifting(false)
                //to refresh the checked state
                val item = view.itemData
                // Reapplies each item's checked state after shifting is turned off, so the bar's
                // highlight matches the menu again.
                view.setChecked(item != null && item.isChecked)
            }
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
    }
    /**
     * Shows the dashboard with no animation direction and a normal commit. The selected item is
     * set before the listener is attached, so this first selection does not reach the listener.
     */
    private fun setupBottomNavigation() {
        commit(buyFragment)
        bottomNavigationBar.selectedItemId = R.id.menu_trade_buy
        // Each branch returns true so the tapped item is drawn as selected; an unknown id throws
        // instead.
        bottomNavigationBar.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.menu_trade_help -> {
                    fabButton.hide()
                    commit(helpFragment, Direction.LEFT)
                    currentPosition = pendingPosition
                    true
                }
                R.id.menu_trade_my_account -> {
                    fabButton.hide()
                    // For example, from the buy tab (3) to the account tab: 3 > 1, so RIGHT; from
                    // help (position 0): 0 > 1 is false, so LEFT.
                    commit(accountFragment, if (currentPosition > MY_ACCOUNT_TAB) Direction.RIGHT else Direction.LEFT)
                    currentPosition = MY_ACCOUNT_TAB
                    true
                }
                R.id.menu_trade_my_deal -> {
                    // On the orders tab the FAB, used for order history, is visible only to users
                    // whose registration status is REGISTERED.
                    when (presenter.getRegistrationStatus().userStatus) {
                        TradeRegistrationStatus.UserStatus.REGISTERED -> {
                            fabButton.show()
                            fabButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trade_history))
                        }
                        else                                          -> {
                            fabButton.hide()
                        }
                    }
                    commit(orderFragment, if (currentPosition > MY_ORDER_TAB) Direction.RIGHT else Direction.LEFT)
                    currentPosition = MY_ORDER_TAB
                    true
                }
                R.id.menu_trade_buy  -> {
                    fabButton.show()
                    fabButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trade_buy))
                    commit(buyFragment, Direction.RIGHT)
                    currentPosition = BUY_TAB
                    true
                }
                else                 -> throw IllegalAccessException("invalid Id")
            }
        }
    }
    /**
     * Creates only the fragments that are still null, seeding each from whatever the presenter has
     * cached. A fragment built after data has arrived therefore shows it at once, without waiting
     * for the next view callback.
     */
    private fun ensureFragments() {
        val isRegistered = presenter.getRegistrationStatus().userStatus === TradeRegistrationStatus.UserStatus.REGISTERED
        if (buyFragment == null) {
            buyFragment = TradeDashboardFragment()
            val price: TradePriceModel? = presenter.getPriceModel()
            val model: TradeDataSetModel? = presenter.getDataSetModel()
            val page: TradeDataSubMainPage? = presenter.getDataPage()
            val name: String? = presenter.getPersonFullName()
            val phoneNumber: String? = presenter.getUserNumber()
            val userStatus: TradeRegistrationStatus = presenter.getUserStatus()
            // With a known phone number the price is shown together with the user's trade value;
            // otherwise only the price is shown. Both calls pass the presenter's market-state
            // flag.
            price?.let {
                if (phoneNumber == null) {
                    buyFragment!!.showPrice(it, presenter.isMarketStateChanged())
                } else {
                    buyFragment!!.showTradeValue(phoneNumber, it, presenter.isMarketStateChanged())
                }
            }
            model?.let { buyFragment!!.bindTradeData(it) }
            // name is forced non-null here, so a cached page together with a null full name
            // throws.
            page?.let { buyFragment!!.bindRegistrationState(it, userStatus, name!!) }
            buyFragment!!.setLightStreamVisibility(presenter.getRetryVisibility())
        }
        if (orderFragment == null) {
            orderFragment = TradeMyOrderFragment().apply {
                setRegistered((isRegistered))
                val orderEntities: ArrayList<TradeOrderEntity>? = presenter.getMyOrderEntities()
                val closeEntities: ArrayList<TradeOrderEntity>? = presenter.getMyOrderPendingList()
                // Orders are shown when either list is present; the other list may be passed as
                // null.
                if (orderEntities != null || closeEntities != null) {
                    showOrders(orderEntities, closeEntities, presenter.getMyOrderCount())
                    setLimitationDesc(presenter.getMyOrderCode())
                }
                if (isRegistered) {
                    setLightStreamVisibility(presenter.getRetryVisibility())
                }
            }
        }
        if (accountFragment == null) {
            accountFragment = TradeMyAccountFragment().apply {
                setRegistered(isRegistered)
                // Qualified with the activity because inside apply the receiver is the fragment,
                // so this picks the activity's presenter explicitly.
                val accountRes = this@TradeMainActivity.presenter.getAccountResponse()
                if (accountRes != null) {
                    onAccountLoaded(accountRes, false)
                }
            }
        }
        if (helpFragment == null) {
            helpFragment = TradeHelpFragment.newInstance()
        }
    }
    /**
     * Routes on the registration status first and, for some cases, on the separate user status.
     * For example, registration NOT_REGISTER with user REGISTRATION_FAILED calls
     * startAuthenticationFlow(false), which starts authentication with request code 1003.
     * Registration REGISTERED opens the order editor. Any unlisted combination does nothing.
     */
    private fun handleStatusAction() {
        when (presenter.getRegistrationStatus().userStatus) {
            TradeRegistrationStatus.UserStatus.NOT_REGISTER          -> {
                when (presenter.getUserStatus().userStatus) {
                    TradeRegistrationStatus.UserStatus.NOT_REGISTER,
                    TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED, -> startAuthenticationFlow(
                            false
                    )
                    TradeRegistrationStatus.UserStatus.ENTER_MORE_INFO,
                    TradeRegistrationStatus.UserStatus.REGISTERED,
                    TradeRegistrationStatus.UserStatus.PENDING_REGISTER,     ->
                    {
                        openSignUp(
                                showProfileInfo = false,
                                showDialog = false
                        )
                    }
                    else                                                     -> {
                    }
                }
            }
            TradeRegistrationStatus.UserStatus.ENTER_MORE_INFO       -> {
                openSignUp(
                        showProfileInfo = false,
                        showDialog = false
                )
            }
            TradeRegistrationStatus.UserStatus.PENDING_REGISTER      -> {
                when (presenter.getUserStatus().userStatus) {
                    TradeRegistrationStatus.UserStatus.NOT_REGISTER,
                    TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED, -> {
                        openAuthentication(
                                isFromError = false,
                                showError = false
                        )
                    }
                    else                                                     -> {
                        // A null full name is passed through to String.format, which prints it as
                        // the text null.
                        showPendingSignUp(presenter.getPersonInfoPage()?.fullName)
                    }
                }
            }
            // The result comes back under BUY_TRADE_EDIT_REQUEST, where onActivityResult may
            // switch to the orders tab.
            TradeRegistrationStatus.UserStatus.REGISTERED            -> {
                val intent = Intent(this@TradeMainActivity, TradeBuyEditActivity::class.java)
                intent.putExtras(presenter.createNewOrderBundle())
                startActivityForResult(intent, BUY_TRADE_EDIT_REQUEST)
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
            TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED   -> {
                showRegistrationFailed(presenter.getRegistrationStatus().errorDesc, true)
            }
            else                                                     -> {
            }
        }
    }
    override fun setRefreshing(refreshing: Boolean) {
        orderFragment?.setRegistered(refreshing)
        accountFragment?.setRegistered(refreshing)
    }
    /**
     * Profile info is shown only when the registration status is REGISTRATION_FAILED. The dialog
     * flag is always true from this path.
     */
    override fun onEnterMoreInfoClick() {
        openSignUp(
                showProfileInfo = presenter.getRegistrationStatus().userStatus === TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED,
                showDialog = true
        )
    }
    override fun updateBadgeCount(count: Int) {
        buyFragment?.setLightStreamVisibility(count)
        orderFragment?.setLightStreamVisibility(count)
    }
    override fun onPriceUpdated(tradePrice: TradePriceModel) {
        buyFragment?.showPrice(tradePrice, presenter.isMarketStateChanged())
    }
    override fun updatePrice(phoneNumber: String?, price: TradePriceModel?) {
        buyFragment?.showTradeValue(phoneNumber, price, presenter.isMarketStateChanged())
    }
    /**
     * Replaces the frame content with a disabled-state fragment and hides the tab bar.
     * allowStateLoss lets the commit go through even if it arrives after the state has been saved.
     */
    override fun showFullScreenPage(message: String?) {
        commit(TradeDisableMainViewFragment.newInstance(message), allowStateLoss = true)
        bottomNavigationBar.visibility = View.GONE
        frameLayoutView.visibility = View.VISIBLE
    }
    override fun showDataSet(tradeDataSetModel: TradeDataSetModel) {
        buyFragment?.bindTradeData(tradeDataSetModel)
    }
    override fun showTradeSubMainPage(
        dataPage: TradeDataSubMainPage?,
        authUserStatus: TradeRegistrationStatus,
        personFullName: String?
    ) {
        // A missing name becomes an empty string, because the dashboard takes a non-null name.
        buyFragment?.bindRegistrationState(dataPage, authUserStatus, personFullName ?: "")
    }
    override fun showOrders(
        openOrderEntities: ArrayList<TradeOrderEntity>,
        closeOrderEntities: ArrayList<TradeOrderEntity>,
        pendingCount: Int,
        limitationDesc: String?
    ) {
        orderFragment?.showOrders(openOrderEntities, closeOrderEntities, pendingCount)
        orderFragment?.setLimitationDesc(limitationDesc)
    }
    /**
     * Retry reloads the main data. Cancel calls finish, which also releases the trade session.
     */
    override fun showRetryError(message: String?) {
        val dialogFragment: AlertDialogFragment = AlertDialogFragment.newInstance(
                2,
                StringResolver.resolve(R.string.ap_general_error),
                message,
                getString(R.string.ap_general_retry),
                getString(R.string.ap_general_cancel)
        )
        dialogFragment.setOnConfirmClick { _, _ ->
            presenter.loadTradeMainData(this@TradeMainActivity)
        }
        dialogFragment.setOnCancelClick { finish() }
        dialogFragment.show(supportFragmentManager, "")
    }
    /**
     * Forces orderFragment non-null. Callers must make sure it exists, as onActivityResult does
     * before calling this.
     */
    override fun selectOrder(orderType: String?) {
        orderFragment!!.resetWithFilter(orderType)
    }
    override fun onOpenOrderSelected(tradeOrderEntity: TradeOrderEntity) {
        val intent: Intent = Intent(this, TradeBuyEditActivity::class.java)
        intent.putExtras(presenter.createEditOrderBundle(tradeOrderEntity))
        startActivity(intent)
    }
    override fun onCloseOrderSelected(tradeOrderEntity: TradeOrderEntity) {
        presenter?.deleteOrder(tradeOrderEntity)
    }
    override fun showDeleteOrderSuccess(message: String?) {
        // Falls back to the built-in success text when the server sends no message.
        val msg = message ?: getString(R.string.desc_trade_delete_order_successful)
        val alertDialog: AlertDialogFragment = AlertDialogFragment.newInstance(
                1,
                StringResolver.resolve(R.string.ap_general_success_title),
                msg,
                StringResolver.resolve(R.string.ap_general_confirm)
        )
        alertDialog.show(supportFragmentManager, "")
    }
    /**
     * Retry sends a new delete for the same entity, so the dialog can repeat until it succeeds or
     * is cancelled.
     */
    override fun showDeleteOrderFailed(message: String?, tradeOrderEntity: TradeOrderEntity) {
        val msg = message ?: getString(R.string.desc_trade_delete_order_fail)
        val dialogFragment: AlertDialogFragment = AlertDialogFragment.newInstance(
                2,
                StringResolver.resolve(R.string.ap_general_error),
                msg,
                getString(R.string.ap_general_retry),
                getString(R.string.ap_general_cancel)
        )
        dialogFragment.setOnConfirmClick { _, _ ->
            presenter.deleteOrder(tradeOrderEntity)
        }
        dialogFragment.show(supportFragmentManager, "")
    }
    override fun showDeleteOrderError(message: String?) {
        val msg = message ?: getString(R.string.desc_trade_delete_order_unknown)
        val alertDialog: AlertDialogFragment = AlertDialogFragment.newInstance(
                9,
                StringResolver.resolve(R.string.dialog_status_unknow),
                msg,
                StringResolver.resolve(R.string.ap_general_confirm)
        )
        alertDialog.show(supportFragmentManager, "")
    }
    override fun requestReload() {
        presenter.requestMyOrder()
    }
    /**
     * Uses AUTHENTICATION_REQUEST with only the basic extras. openAuthentication instead adds the
     * error flags and uses AUTHENTICATION_FROM_ERROR_REQUEST.
     */
    override fun onRegisterClick() {
        val intent: Intent = Intent(this, TradeAuthenticationActivity::class.java)
        intent.putExtras(TradeAuthenticationActivity.buildExtras(
                orDefault(presenter.getTradeNumber(), getString(R.string.desc_trade_authentication_default)),
                orDefault(presenter.getSubtitle(), getString(R.string.desc_trade_authentication_default)),
                presenter.isTradeEnabled()
        )
        )
        startActivityForResult(intent, AUTHENTICATION_REQUEST)
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }
    override fun isFinalPrice(): Boolean {
        return presenter.isMarketStateChanged()
    }
    /**
     * Releasing here means that every finish, including the cancel in the retry dialog, clears the
     * session and timers.
     */
    override fun finish() {
        super.finish()
        releaseTradeSession()
    }
    override fun onBackPressed() {
        // Back is passed on when help is not added, or when help is added and its handleBackPress
        // returns false. If helpFragment is null, neither test is true and back is ignored.
        if (helpFragment?.isAdded == false || helpFragment?.handleBackPress() == false) {
            super.onBackPressed()
            releaseTradeSession()
        }
    }
    override fun startHomeActivity() {
        super.startHomeActivity()
        releaseTradeSession()
    }
    /**
     * Can run more than once during one exit, because super.onBackPressed normally calls finish,
     * which calls this again; each step therefore has to allow being repeated.
     */
    private fun releaseTradeSession() {
        SessionManager.instance.clear()
        presenter.cancelTimers()
        helpFragment?.releaseWebView()
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Selects the buy tab again after the framework restores view state, so the bar does not
        // keep a restored selection.
        bottomNavigationBar.selectedItemId = R.id.menu_trade_buy
    }
    /**
     * Only fragments that are added are stored, because FragmentManager.putFragment rejects a
     * fragment that its manager does not hold.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (buyFragment != null && buyFragment!!.isAdded) {
            supportFragmentManager.putFragment(outState, dashboardFragmentKey, buyFragment!!)
        }
        if (orderFragment != null && orderFragment!!.isAdded) {
            supportFragmentManager.putFragment(outState, myOrderFragmentKey, orderFragment!!)
        }
        if (helpFragment != null && helpFragment!!.isAdded) {
            supportFragmentManager.putFragment(outState, helpFragmentKey, helpFragment!!)
        }
        if (accountFragment != null && accountFragment!!.isAdded) {
            supportFragmentManager.putFragment(outState, myAccountKey, accountFragment!!)
        }
        // Saves the tab number so that onCreateActivity can restore currentPosition on the next
        // start.
        outState.putInt(selectedPositionKey, currentPosition)
        presenter.saveState(outState)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == BUY_TRADE_EDIT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                intent?.extras?.let {
                    // An accepted-agreement flag returned by the editor is passed to the presenter
                    // before any order handling.
                    if (it.getBoolean(tradeAgreementKeyName, false)) {
                        presenter.acceptTerms()
                    }
                    if (intent != null) {
                        if (intent.extras != null && intent.extras!!.containsKey(tradeOrderKeyName)) {
                            val e = intent.extras!!.getString(tradeOrderKeyName)
                            // Created if needed, because selectOrder below dereferences it with a
                            // force.
                            if (orderFragment == null) {
                                orderFragment = TradeMyOrderFragment()
                            }
                            selectOrder(e)
                            presenter.clearMyOrder()
                            // Switches the bar to my orders. allowStateLoss is used because
                            // onActivityResult can run before the activity is resumed, when a
                            // normal commit may throw.
                            bottomNavigationBar.selectedItemId = R.id.menu_trade_my_deal
                            commit(orderFragment, Direction.NONE, true)
                            // Discards the dashboard so ensureFragments rebuilds it from the
                            // presenter's current data; the other existing fragments are kept.
                            buyFragment = null
                            ensureFragments()
                        }
                    }
                }
            }
        } else if (requestCode == AUTHENTICATION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                val response: TradeAuthenticationResponse? =
                        intent?.getParcelableExtra(authenticationKeyName)
                presenter.applyAuthentication(response)
                // A sign-up result of RESULT_OK inside the returned extras, written by
                // buildSignUpResultBundle, marks registration as pending.
                if (intent?.extras != null && intent?.extras!!.containsKey(signUpKeyName) && intent?.extras!!.getInt(
                                signUpKeyName
                        ) == Activity.RESULT_OK
                ) {
                    presenter.markRegistrationPending()
                }
            }
        } else if (requestCode == AUTHENTICATION_FROM_ERROR_REQUEST) {
            // Handled whatever the result code is, so a cancelled screen still passes a null
            // response to the presenter.
            val response: TradeAuthenticationResponse? =
                    intent?.getParcelableExtra(authenticationKeyName)
            presenter.applyAuthentication(response)
            val userStatus: TradeRegistrationStatus.UserStatus? =
                    response?.signUpStatus?.userStatus
            // When the new status is REGISTERED, the FAB action runs again at once, which now
            // opens the order editor.
            if (userStatus === TradeRegistrationStatus.UserStatus.REGISTERED) {
                handleStatusAction()
            } else if (intent?.extras != null && intent?.extras!!.containsKey(signUpKeyName) && intent?.extras!!.getInt(
                            signUpKeyName
                    ) == Activity.RESULT_OK
            ) {
                presenter.markRegistrationPending()
            }
        } else if (requestCode == SIGN_UP_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // With an authentication response it is applied, and the flow continues only when
                // the status is REGISTERED and openMoreInfo is explicitly false; a missing flag
                // counts as true. Without a response, registration is marked pending.
                if (intent != null && intent.extras != null && intent.extras!!.containsKey(authenticationKeyName)) {
                    val response: TradeAuthenticationResponse? =
                            intent.getParcelableExtra(authenticationKeyName)
                    presenter.applyAuthentication(response)
                    val userStatus: TradeRegistrationStatus.UserStatus? =
                            response?.signUpStatus?.userStatus
                    if (userStatus === TradeRegistrationStatus.UserStatus.REGISTERED && !intent.getBooleanExtra(
                                    openMoreInfoKeyName, true
                            )
                    ) {
                        handleStatusAction()
                    }
                } else {
                    presenter.markRegistrationPending()
                }
            }
        }
    }
    /**
     * A null fragment still commits an empty transaction. commit throws if the state was already
     * saved, while commitAllowingStateLoss does not.
     */
    private fun commit(fragment: Fragment?, direction: Direction = Direction.NONE, allowStateLoss: Boolean = false) {
        // direction is not applied to the transaction
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            transaction.replace(R.id.fl_trade_main_activity, fragment)
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }
    private fun showPendingSignUp(personFullName: String?) {
        // Formats with Locale.US, so the name placeholder is filled in without locale-specific
        // formatting.
        val msg: String = String.format(
                Locale.US,
                getString(R.string.desc_trade_pending_signup_page),
                personFullName
        )
        val alertDialog: AlertDialogFragment = AlertDialogFragment.newInstance(
                9,
                getString(R.string.ap_general_attention),
                msg,
                getString(R.string.ap_general_confirm)
        )
        alertDialog.show(supportFragmentManager, "")
    }
    /**
     * Empty or null messages fall back to the built-in failure text.
     */
    override fun showRegistrationFailed(message: String?, showDialog: Boolean) {
        val dialogFragment: AlertDialogFragment = AlertDialogFragment.newInstance(
                2,
                StringResolver.resolve(R.string.ap_general_error),
                if (TextUtils.isEmpty(message)) getString(R.string.desc_trade_registration_failed) else message,
                getString(R.string.lbl_edit_trade_sign_up),
                getString(R.string.ap_general_cancel)
        )
        // When the user status is REGISTRATION_FAILED the user goes back through authentication.
        // Otherwise sign-up opens with the dialog flag inverted; for example, handleStatusAction
        // passes true, so sign-up receives false.
        dialogFragment.setOnConfirmClick { _, _ ->
            if (presenter.getUserStatus().userStatus === TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED) {
                startAuthenticationFlow(true)
            } else {
                openSignUp(
                        showProfileInfo = true,
                        showDialog = !showDialog
                )
            }
        }
        dialogFragment.show(supportFragmentManager, "")
    }
    /**
     * Always uses AUTHENTICATION_FROM_ERROR_REQUEST, so its result is handled in that branch of
     * onActivityResult, whatever the result code.
     */
    private fun openAuthentication(isFromError: Boolean, showError: Boolean) {
        val intent: Intent = Intent(this, TradeAuthenticationActivity::class.java)
        intent.putExtras(
                TradeAuthenticationActivity.buildExtras(
                        orDefault(
                                presenter.getTradeNumber(),
                                getString(R.string.desc_trade_authentication_default)
                        ),
                        orDefault(
                                presenter.getSubtitle(),
                                getString(R.string.desc_trade_authentication_default)
                        ),
                        presenter.isTradeEnabled(),
                        isFromError,
                        showError
                )
        )
        startActivityForResult(intent, AUTHENTICATION_FROM_ERROR_REQUEST)
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }
    /**
     * Always sets isFromError to true; only the showError flag varies between callers.
     */
    private fun startAuthenticationFlow(showDialog: Boolean) {
        openAuthentication(true, showDialog)
    }
    /**
     * Confirming removes the "trade_cong" preference; closing the dialog any other way leaves it
     * in place.
     */
    override fun showSignUpCongratulation() {
        val dialogFragment: AlertDialogFragment = AlertDialogFragment.newInstance(
                9,
                getString(R.string.ap_general_attention),
                getString(R.string.desc_trade_signup_congratulation),
                getString(R.string.ap_general_confirm)
        )
        dialogFragment.setOnConfirmClick { _, _ ->
            preferences.remove("trade_cong")
        }
        dialogFragment.show(supportFragmentManager, "")
    }
    /**
     * The second argument is passed as null. Its result is handled in the SIGN_UP_REQUEST branch
     * of onActivityResult.
     */
    private fun openSignUp(showProfileInfo: Boolean, showDialog: Boolean) {
        val intent = Intent(this, TradeSignUpActivity::class.java)
        intent.putExtras(
                TradeSignUpActivity.FACTORY.createExtras(
                        presenter.getSubtitle(),
                        null,
                        presenter.getPersonInfoPage(),
                        showProfileInfo,
                        showDialog
                )
        )
        startActivityForResult(intent, SIGN_UP_REQUEST)
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }
    override fun onAccountChanged(response: TradeAccountResponse?) {
        presenter?.setAccountResponse(response)
    }
    override fun onAccountReceiveChanged(
        receivedModel: TradeAccountReceiveBalanceModel?,
        response: TradeAccountResponse?
    ) {
        // When the held and new responses and the received model are all present, it is applied locally without a network
        // reload. Otherwise the account fragment reloads.
        if (CollectionUtils.allNotNull(presenter.getAccountResponse(), response, receivedModel)) {
            presenter.setAccountResponse(response)
            accountFragment?.onAccountLoaded(response, false)
        } else {
            accountFragment?.reload()
        }
    }
    /**
     * A cancelled retry reloads the account fragment from the network.
     */
    override fun onRetryCancelled() {
        accountFragment?.reload()
    }
    override fun searchOrders(errorMessage: String?) {
        orderFragment?.showError(errorMessage)
    }
    /**
     * The FAB follows the current tab when the screen is shown. Buy always shows it, my orders
     * shows it only when registered, and account (1) or help (0) hides it. Any hidden state hides
     * it too.
     */
    override fun setMainVisibility(visibility: Int) {
        bottomNavigationBar.visibility = visibility
        frameLayoutView.visibility = visibility
        when (visibility) {
            View.VISIBLE -> when (currentPosition) {
                BUY_TAB -> fabButton.show()
                MY_ORDER_TAB -> {
                    if (presenter.getRegistrationStatus().userStatus === TradeRegistrationStatus.UserStatus.REGISTERED) {
                        fabButton.show()
                    } else {
                        fabButton.hide()
                    }
                }
                else         -> fabButton.hide()
            }
            View.INVISIBLE, View.GONE    -> fabButton.hide()
        }
    }
    /**
     * The key names are shared with the screens that send results back here. The builder functions
     * write the same keys that onActivityResult reads, so renaming one breaks that exchange.
     */
    companion object {
        private val tradeOrderKeyName = TradeResultKeys.TRADE_ORDER
        private val tradeAgreementKeyName = TradeResultKeys.TRADE_AGREEMENT
        /**
         * onActivityResult reads this with a default of true, so leaving it out stops the
         * automatic follow-up after sign-up.
         */
        private val openMoreInfoKeyName = "openMoreInfo"
        private val activityTitleKeyName = "activityTitle"
        private val authenticationKeyName = "authenticationKey"
        private val signUpKeyName = "signUpKey"
        fun getOpenMoreInfoKey(): String = openMoreInfoKeyName
        fun getTradeAgreementKey(): String = tradeAgreementKeyName
        fun getTradeOrderKey(): String = tradeOrderKeyName
        fun buildTitleBundle(activityTitle: String): Bundle {
            val bundle = Bundle()
            bundle.putString(activityTitleKeyName, activityTitle)
            return bundle
        }
        fun buildAuthenticationBundle(tradeAuthenticateRes: TradeAuthenticationResponse): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(authenticationKeyName, tradeAuthenticateRes)
            return bundle
        }
        /**
         * The stored code is compared with Activity.RESULT_OK in onActivityResult; any other value
         * does not mark registration as pending.
         */
        fun buildSignUpResultBundle(resultCode: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(signUpKeyName, resultCode)
            return bundle
        }
    }
}
