/*
 * Presents the trade main screen: it loads the main page from the network, shows it on the view,
 * then keeps prices and the order list current from a LightStream connection. Data enters through
 * loadTradeMainData; a reachable response starts LightStream, whose price and order callbacks
 * arrive here and are posted to the main thread before the view is touched. Order-list fetches go
 * through requestMyOrder, which uses a small state machine so overlapping triggers turn into at
 * most one follow-up call. Market open and close deadlines are stored as absolute times, survive
 * saveState and restoreState, and drive one shared timer that redraws the price when it fires.
 */
package com.cyvirel.app.mvp.trade

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.cyvirel.app.managers.lightstream.TradeOrderModel
import com.cyvirel.app.managers.lightstream.TradePriceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationResponse
import com.cyvirel.app.mvp.trade.model.TradeDataSetModel
import com.cyvirel.app.mvp.trade.model.TradeDataSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeMainPageResponse
import com.cyvirel.app.mvp.trade.model.TradeMyOrderResponse
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.cyvirel.app.mvp.trade.model.TradePersonInfoSubMainPage
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.core.legacy.network.ApiResponse
import ir.welvotra.android.core.legacy.network.IRequestExtraData
import ir.welvotra.android.core.legacy.network.NetworkCallback
import ir.welvotra.android.core.legacy.network.NetworkManager
import ir.welvotra.android.core.legacy.network.RequestObject
import com.cyvirel.app.mvp.trade.model.TradeOrderDeleteRequest
import com.cyvirel.app.webservices.api.StatusCode
import errors.ErrorInfo
import lightstream.LightStreamManager
import lightstream.OrderListener
import lightstream.PriceListener
import preferences.PreferenceStore
import market.TimeNotifier
import collection.CollectionUtils
import formatting.AmountFormatter
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the presenter and also as the listener for LightStream prices, orders and connection
 * state, and for the market timer, so all of these callbacks land on this one instance.
 */
class TradeMainPresenter(
    private val webServiceFactory: NetworkManager,
    private val preference: PreferenceStore
) :
    TradeMainPresenterApi(), OrderListener.Callback, PriceListener.Callback,
    LightStreamManager.Callback, TimeNotifier {

    /**
     * Last parsed main page; getters and bundle builders read it, and applyAuthentication and
     * markRegistrationPending change it in place.
     */
    private var mainPageResponse: TradeMainPageResponse? = null
    /**
     * Newest merged price; it is seeded from the main page and then updated field by field by
     * onPriceUpdate.
     */
    private var tradePriceModel: TradePriceModel? = null
    private var tradeOrderModel: TradeOrderModel? = null
    private var myOrderResponse: TradeMyOrderResponse? = null
    private var accountResponse: TradeAccountResponse? = null
    /**
     * Absolute wall-clock deadline in milliseconds, or 0 when the remaining time was not positive;
     * null until data is loaded or restored.
     */
    private var endMarketTime: Long? = null
    private var openMarketTime: Long? = null
    /**
     * Counts LightStream disconnects; it is reset only by resetDisconnectCount and is kept across
     * saveState and restoreState.
     */
    private var disconnectCount: Int = 0
    /**
     * Non-null while a delayed order fetch is pending, which stops a second delayed fetch from
     * being queued.
     */
    private var delayHandler: Handler? = null
    private var myOrderLoaded = false

    private val tradeDataKey = "tradeData"
    private val tradeOrderKey = "tradeOrder"
    private val tradePriceKey = "tradePrice"
    private val myOrderKey = "myOrder"
    private val myAccountKey = "myAccount"
    private val endMarketTimeKey = "endMarketTime"
    private val openMarketTimeKey = "openMarketTime"
    /**
     * Despite its name, this key stores myOrderLoaded in both saveState and restoreState.
     */
    private val failedGetOrderKey = "failedGetOrder"
    private val disconnectCountKey = "disconnectCount"

    /**
     * Wait in milliseconds before a WITH_DELAY order fetch runs.
     */
    private val delayMillis = 2000L
    /**
     * Fallback remaining time in seconds, scaled by 1000 when used: 4*60*60 = 14400 s, which
     * becomes 14,400,000 ms.
     */
    private val defaultTradeTTL = 4 * 60 * 60
    /**
     * The same scheme gives 12*60*60 = 43200 s, or 43,200,000 ms, as the fallback time until open.
     */
    private val defaultAccountTTL = 12 * 60 * 60
    private var requestState = MyOrderRequestState.IDLE

    private val maxDisconnectCount = 5

    /**
     * Listener and timer callbacks can come from other threads, so every view update they cause is
     * posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Strictly greater than maxDisconnectCount, so the retry control appears on the sixth
     * disconnect, not the fifth.
     */
    override fun getRetryVisibility(): Int =
        if (disconnectCount > maxDisconnectCount) View.VISIBLE else View.GONE

    override fun resetDisconnectCount() {
        disconnectCount = 0
        mainHandler.post { view?.setRetryVisibility(View.GONE) }
    }

    /**
     * LightStream starts only when both credentials exist; otherwise it returns without any
     * signal. A missing username is passed as an empty string.
     */
    private fun startLightStream(username: String?, lsUser: String?, lsToken: String?) {
        if (lsUser == null || lsToken == null) return
        LightStreamManager.setCredentials(lsUser, lsToken)
        LightStreamManager.start(
            username ?: "",
            PriceListener(this@TradeMainPresenter),
            OrderListener(this@TradeMainPresenter),
            this@TradeMainPresenter
        )
    }

    /**
     * The first update is stored as is. Each later one is combined field by field with the
     * previous model through AmountFormatter.pick, with the new value given first.
     */
    override fun onPriceUpdate(pm: TradePriceModel) {
        tradePriceModel = tradePriceModel?.let {
            TradePriceModel(
                AmountFormatter.pick(pm.bestPrice, it.bestPrice),
                AmountFormatter.pick(pm.percentPrice, it.percentPrice),
                AmountFormatter.pick(pm.lastTradePrice, it.lastTradePrice),
                AmountFormatter.pick(pm.closingPrice, it.closingPrice)
            )
        } ?: pm
        // Taken as a local before posting, so the posted lambda shows this exact model even if the
        // field changes before it runs.
        val price = tradePriceModel!!
        mainHandler.post { view?.showPrice(price) }
    }

    /**
     * IDLE means no fetch is running, GETTING_DATA means one is in flight, and NEED_GETTING_DATA
     * means one is in flight and exactly one more is owed.
     */
    private enum class MyOrderRequestState {
        IDLE, GETTING_DATA, NEED_GETTING_DATA
    }

    enum class MyOrderCallState {
        FORCE, WITH_DELAY, CALL_AFTER_DELAY
    }

    /**
     * Matching ignores case, so "MODIFY" and "onsending" both give WITH_DELAY. A null segment or
     * any other value gives FORCE.
     */
    private fun orderCallStateFor(orderSegment: String?): MyOrderCallState {
        val instantPostpone = setOf(
            "onSending".lowercase(Locale.ROOT),
            "modify".lowercase(Locale.ROOT)
        )
        return if (instantPostpone.contains(orderSegment?.lowercase(Locale.ROOT)))
            MyOrderCallState.WITH_DELAY else MyOrderCallState.FORCE
    }

    /**
     * Only the segment of the update is used; the model itself is not stored. The fetch is posted
     * so it starts on the main thread, where requestMyOrder may create its Handler.
     */
    override fun onOrderUpdate(om: TradeOrderModel) {
        mainHandler.post { requestMyOrder(orderCallStateFor(om.getOrderSegment())) }
    }

    /**
     * Each disconnect adds one; once the count passes the limit, every further disconnect posts
     * the retry control as visible again.
     */
    override fun onDisconnected() {
        disconnectCount++
        if (disconnectCount > maxDisconnectCount) {
            mainHandler.post { view?.setRetryVisibility(View.VISIBLE) }
        }
    }

    /**
     * A single object shared by every presenter instance, holding at most one pending timer;
     * scheduling a new deadline replaces the old one.
     */
    private object TimerScheduler {

        private var timer: Timer? = null
        private var timerTask: TimerTask? = null

        fun cancelTimer() {
            timerTask?.cancel()
            timerTask = null

            timer?.cancel()
            timer?.purge()
        }

        /**
         * The previous timer is cancelled first. A delay of zero or less fires the callback at
         * once on the caller's thread; otherwise it fires later on the Timer's own thread.
         */
        fun scheduleTimer(delay: Long, timeNotifier: WeakReference<TimeNotifier>, open: Boolean) {
            val runnable = Runnable { notifyTimeListener(open, timeNotifier) }

            cancelTimer()
            if (delay > 0) {
                timer = Timer()
                timerTask = ScheduledRunnableTask(runnable)
                timer?.schedule(timerTask, delay)
            } else {
                runnable.run()
            }
        }

        /**
         * Holds the notifier only weakly, so a presenter that has been collected is skipped and
         * not kept alive by the timer.
         */
        private fun notifyTimeListener(
            open: Boolean,
            timeNotifier: WeakReference<TimeNotifier>
        ) {
            if (open) {
                timeNotifier.get()?.onMarketOpened()
            } else {
                timeNotifier.get()?.onMarketClosed()
            }
        }

        /**
         * Wraps a Runnable so it can be given to Timer.schedule, which needs a TimerTask.
         */
        private class ScheduledRunnableTask(private val runnable: Runnable) : TimerTask() {
            override fun run() {
                runnable.run()
            }
        }
    }

    override fun requestMyOrder(callState: MyOrderCallState) {
        // A request arriving while one is running is remembered and replayed once it finishes
        synchronized(requestState) {

            // A delayed call while idle only queues one CALL_AFTER_DELAY after delayMillis and
            // returns. A delayed call while busy falls through and is merged like a forced call.
            if (callState == MyOrderCallState.WITH_DELAY && requestState == MyOrderRequestState.IDLE) {
                if (delayHandler == null) {
                    // A Handler created without a Looper binds to the calling thread's looper, so
                    // this path must run on a looper thread such as main.
                    delayHandler = Handler()
                    delayHandler?.postDelayed({
                        requestMyOrder(MyOrderCallState.CALL_AFTER_DELAY)
                    }, delayMillis)
                }
                return
            }

            // The delayed replay is dropped if a fetch started in the meantime, because that fetch
            // already brings fresh orders.
            if (callState == MyOrderCallState.CALL_AFTER_DELAY && requestState != MyOrderRequestState.IDLE) {
                return
            }

            // These branches merge overlapping requests: several requests made during one fetch
            // leave NEED_GETTING_DATA set, which gives one replay, not one per request.
            if (requestState == MyOrderRequestState.NEED_GETTING_DATA) {
                return
            } else if (requestState == MyOrderRequestState.GETTING_DATA) {
                requestState = MyOrderRequestState.NEED_GETTING_DATA
                return
            } else {
                requestState = MyOrderRequestState.GETTING_DATA
            }
        }

        val request = RequestObject<IRequestExtraData>(OpCode.GET_MY_ORDER)
        val call = webServiceFactory.createCall(context, request)
        call.setCallback(object : NetworkCallback(context) {

            override fun onResponse(successMessage: String?, data: ApiResponse) {
                // The parsed body is treated as non-null; each field is then read through !!.
                myOrderResponse = data.parseBody(TradeMyOrderResponse::class.java)
                view?.showMyOrders(
                    myOrderResponse!!.openEntities,
                    myOrderResponse!!.otherEntities,
                    myOrderResponse!!.totalItem,
                    myOrderResponse!!.orderDescription
                )
                // Set on success and cleared on failure; it is saved and restored with the other
                // state.
                myOrderLoaded = true
            }

            override fun onFailure(
                userErrorMessage: String?,
                errorMessage: String?,
                serviceResponse: ApiResponse?,
                errorDetails: ErrorInfo?
            ) {
                myOrderLoaded = false
                view?.showMyOrderError(
                    AmountFormatter.pick(
                        serviceResponse?.description,
                        userErrorMessage
                    )
                )
            }

            override fun showsProgress(): Boolean {
                return true
            }

            // Clearing delayHandler lets a later WITH_DELAY call queue a new delayed fetch. The
            // state returns to IDLE before the owed replay starts, so that replay passes the
            // checks and starts a real fetch.
            override fun onSuccess(serviceResponse: ApiResponse?) {
                delayHandler = null
                synchronized(requestState) {
                    val needGettingData = requestState == MyOrderRequestState.NEED_GETTING_DATA
                    requestState = MyOrderRequestState.IDLE

                    if (needGettingData) {
                        requestMyOrder()
                    }
                }
            }
        })
        call.execute()
    }

    /**
     * Content stays hidden behind the loading view until the response arrives, and is shown only
     * if the page is reachable.
     */
    override fun loadTradeMainData(context: Context) {
        if (view != null) {
            view!!.showLoading()
            view!!.setContentState(View.INVISIBLE)
        }
        val request = RequestObject<IRequestExtraData>(OpCode.GET_TRADE_MAIN_DATA)
        val call = webServiceFactory.createCall(context, request)
        call.setCallback(object : NetworkCallback(context) {

            override fun onResponse(successMessage: String?, data: ApiResponse) {
                mainPageResponse = data.parseBody(TradeMainPageResponse::class.java)
                val mpr = mainPageResponse!!
                // Any price merged from LightStream earlier is replaced here by the server's price
                // model.
                tradePriceModel = mpr.priceModel

                val reachability = mpr.mainPageReachability
                // A missing reachability block counts as reachable.
                val isReachable: Boolean = reachability?.isEnable ?: true

                // The remaining seconds are scaled to milliseconds, with the fallback used when
                // missing. For example, 90 s becomes 90,000 ms and endMarketTime becomes now +
                // 90,000; a value of zero or less stores 0.
                val endTime =
                    mpr.tradeStockInfo?.remainToCloseMarketTime?.times(1000L) ?: (defaultTradeTTL * 1000L)
                val openTime =
                    mpr.tradeStockInfo?.remainToOpenMarketTime?.times(1000L) ?: (defaultAccountTTL * 1000L)
                endMarketTime = if (endTime > 0) System.currentTimeMillis() + endTime else 0
                openMarketTime = if (openTime > 0) System.currentTimeMillis() + openTime else 0

                // Gets the relative delays; scheduleTimers decides which deadline to use from the
                // absolute fields set just above.
                scheduleTimers(endTime, openTime)

                // LightStream starts only in the reachable branch; an unreachable page shows only
                // the server's description and leaves the content invisible.
                if (isReachable) {

                    view?.setContentState(View.VISIBLE)
                    // A reachable response must include tradeDataSetModel, because !! throws
                    // otherwise.
                    view?.showChart(mainPageResponse!!.tradeDataSetModel!!)
                    view?.showRegistration(
                        mainPageResponse!!.tradeDataSubMainPage,
                        mainPageResponse!!.authStatus,
                        mainPageResponse!!.tradePersonInfoSubMainPage?.fullName
                    )
                    view?.showVolume(
                        mainPageResponse!!.formattedVolume,
                        mainPageResponse!!.priceModel
                    )

                    val savTradeUsername =
                        mainPageResponse!!.tradeSavUserInfoSubMainPage?.savUserName
                    val lsUsername = mainPageResponse!!.tradeLightStreamSubMainPage?.username
                    val lsToken = mainPageResponse!!.tradeLightStreamSubMainPage?.password
                    startLightStream(savTradeUsername, lsUsername, lsToken)
                    // A failed registration shows its error description. The congratulations
                    // screen appears only when the user is REGISTERED and the "trade_cong"
                    // preference is true.
                    if (mainPageResponse!!.signUpStatus?.userStatus == TradeRegistrationStatus.UserStatus.REGISTRATION_FAILED) {

                        view?.showRegistrationFailed(
                            mainPageResponse!!.signUpStatus?.errorDesc,
                            false
                        )
                    } else if (mainPageResponse!!.signUpStatus?.userStatus == TradeRegistrationStatus.UserStatus.REGISTERED &&
                        preference.getBoolean("trade_cong", false)
                    ) {
                        view?.showCongratulations()
                    }
                    view?.setRegistered(mainPageResponse!!.signUpStatus?.userStatus == TradeRegistrationStatus.UserStatus.REGISTERED)
                } else {
                    view?.showReachabilityError(reachability?.serverDesc)
                }
            }

            override fun showsProgress(): Boolean {
                return true
            }

            // Loading is hidden here; onFailure does not hide it itself.
            override fun onSuccess(serviceResponse: ApiResponse?) {
                view?.hideLoading()
            }

            override fun onFailure(
                userErrorMessage: String?,
                errorMessage: String?,
                serviceResponse: ApiResponse?,
                errorDetails: ErrorInfo?
            ) {
                view?.showError(userErrorMessage)
            }
        })
        call.execute()
    }

    /**
     * Each object is restored only if its key exists. The Boolean and Int reads return false and 0
     * when their keys are missing.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(tradeDataKey)) {
            mainPageResponse = savedInstanceState.getParcelable(tradeDataKey)
        }
        if (savedInstanceState.containsKey(tradeOrderKey)) {
            tradeOrderModel = savedInstanceState.getParcelable(tradeOrderKey)
        }
        if (savedInstanceState.containsKey(tradePriceKey)) {
            tradePriceModel = savedInstanceState.getParcelable(tradePriceKey)
        }
        if (savedInstanceState.containsKey(myOrderKey)) {
            myOrderResponse = savedInstanceState.getParcelable(myOrderKey)
        }
        if (savedInstanceState.containsKey(myAccountKey)) {
            accountResponse = savedInstanceState.getParcelable(myAccountKey)
        }
        if (savedInstanceState.containsKey(endMarketTimeKey)) {
            endMarketTime = savedInstanceState.getLong(endMarketTimeKey)
        }
        if (savedInstanceState.containsKey(openMarketTimeKey)) {
            openMarketTime = savedInstanceState.getLong(openMarketTimeKey)
        }
        myOrderLoaded = savedInstanceState.getBoolean(failedGetOrderKey)
        disconnectCount = savedInstanceState.getInt(disconnectCountKey)

        // The deadlines are absolute, so the remaining delay is recomputed from the current time.
        // For example, a deadline saved at now+90,000 and restored 30,000 ms later gives 60,000; a
        // deadline already past gives a negative delay, which fires at once.
        if (CollectionUtils.allNotNull(endMarketTime, openMarketTime)) {
            val endTime = endMarketTime!! - System.currentTimeMillis()
            val openTime = openMarketTime!! - System.currentTimeMillis()
            scheduleTimers(endTime, openTime)
        }
    }

    /**
     * Nothing is written when outState is null. Null objects are skipped, so restoreState leaves
     * them null.
     */
    override fun saveState(outState: Bundle?) {
        mainPageResponse?.let { outState?.putParcelable(tradeDataKey, it) }
        tradeOrderModel?.let { outState?.putParcelable(tradeOrderKey, it) }
        tradePriceModel?.let { outState?.putParcelable(tradePriceKey, it) }
        myOrderResponse?.let { outState?.putParcelable(myOrderKey, it) }
        accountResponse?.let { outState?.putParcelable(myAccountKey, it) }
        endMarketTime?.let { outState?.putLong(endMarketTimeKey, it) }
        openMarketTime?.let { outState?.putLong(openMarketTimeKey, it) }
        outState?.putBoolean(failedGetOrderKey, myOrderLoaded)
        outState?.putInt(disconnectCountKey, disconnectCount)
    }

    /**
     * This getter and the similar ones below return null until the main page is loaded or
     * restored; each reads one field as it is named on the response.
     */
    override fun getSubtitle(): String? {
        return mainPageResponse?.signUpDesc
    }

    override fun getTradeNumber(): String? {
        return mainPageResponse?.authenticateDesc
    }

    override fun getUserNumber(): String? {
        return mainPageResponse?.formattedVolume
    }

    /**
     * Returns false before data is loaded.
     */
    override fun isTradeEnabled(): Boolean {
        return mainPageResponse?.authenticationStockCodeNeeded ?: false
    }

    /**
     * Before loading, a new NOT_REGISTER status with an empty description is built on every call.
     */
    override fun getRegistrationStatus(): TradeRegistrationStatus {
        return mainPageResponse?.signUpStatus
            ?: TradeRegistrationStatus(TradeRegistrationStatus.UserStatus.NOT_REGISTER.ordinal, "")
    }

    override fun getUserStatus(): TradeRegistrationStatus {
        return mainPageResponse?.authStatus
            ?: TradeRegistrationStatus(TradeRegistrationStatus.UserStatus.NOT_REGISTER.ordinal, "")
    }

    /**
     * Does nothing before the main page exists. Saved user info, person info and stock info are
     * replaced even with null, while auth status, sign-up status and server data keep their old
     * values when the response gives none.
     */
    override fun applyAuthentication(response: TradeAuthenticationResponse?) {
        mainPageResponse?.let {
            it.tradeSavUserInfoSubMainPage = response?.savUserInfo
            it.tradePersonInfoSubMainPage = response?.personInfo
            it.authStatus = response?.authStatus ?: it.authStatus
            it.signUpStatus = response?.signUpStatus ?: it.signUpStatus
            it.tradeDataSubMainPage = response?.myStockInfo
            it.serverData = response?.serverData ?: it.serverData
            val registered =
                it.signUpStatus?.userStatus == TradeRegistrationStatus.UserStatus.REGISTERED
            view?.setRegistered(registered)
            view?.showRegistration(
                it.tradeDataSubMainPage,
                it.authStatus,
                it.tradePersonInfoSubMainPage?.fullName
            )
            // The live LightStream price is preferred over the one stored in the page.
            view?.showVolume(
                it.formattedVolume,
                if (tradePriceModel != null) tradePriceModel else it.priceModel
            )
            // A newly registered user has their order id cleared and their orders fetched straight
            // away.
            if (registered) {
                view?.updateOrderId(null)
                requestMyOrder()
            }
        }
    }

    override fun getMyOrderCode(): String? {
        return myOrderResponse?.orderDescription
    }

    /**
     * Precondition: the main page must be loaded or restored, otherwise !! throws. The third
     * argument is true until acceptTerms has run.
     */
    override fun createEditOrderBundle(entity: TradeOrderEntity): Bundle {
        return TradeBuyEditActivity.buildExtrasWithOrder(
            mainPageResponse!!.tradePersonInfoSubMainPage?.fullName ?: "",
            mainPageResponse!!.serverData,
            !mainPageResponse!!.didShowPurchaseAgreement,
            entity
        )
    }

    override fun createNewOrderBundle(): Bundle {
        return TradeBuyEditActivity.buildExtras(
            mainPageResponse!!.tradePersonInfoSubMainPage?.fullName ?: "",
            mainPageResponse!!.serverData,
            !mainPageResponse!!.didShowPurchaseAgreement
        )
    }

    /**
     * keepAlive returning true, together with the onCancelled handler, covers the call running
     * past a cancel. Every outcome that may have deleted the order refetches the order list.
     */
    override fun deleteOrder(entity: TradeOrderEntity) {
        if (view != null) view!!.showLoading()
        val request = RequestObject<TradeOrderDeleteRequest>(OpCode.DELETE_ORDER_TRADE)
        request.setExtraData(TradeOrderDeleteRequest(entity.orderId))
        val call = webServiceFactory.createCall(context, request)
        call.setCallback(object : NetworkCallback(context) {
            override fun keepAlive(): Boolean = true

            override fun showsProgress(): Boolean {
                return true
            }

            override fun onResponse(successMessage: String?, data: ApiResponse) {
                view?.showDeleteSuccess(successMessage)
                clearMyOrder()
                view?.updateOrderId(entity.orderId)
            }

            override fun onFailure(
                userErrorMessage: String?,
                errorMessage: String?,
                serviceResponse: ApiResponse?,
                errorDetails: ErrorInfo?
            ) {
                // The status is mapped through StatusCode; a response without a status counts as a
                // known failure.
                val isUnknownTransaction: Boolean = serviceResponse?.response?.status?.let { StatusCode.getByCode(it).isUnknownTransaction } ?: false

                // No response at all, or an unknown-transaction status, means the delete may have
                // happened, so the list is refetched. Other failures hand the entity back to the
                // view instead.
                if (serviceResponse == null || isUnknownTransaction) {
                    view?.showDeleteError(serviceResponse?.description ?: userErrorMessage)
                    clearMyOrder()
                    view?.updateOrderId(entity.orderId)
                } else {
                    view?.showOrderDeleteFailure(serviceResponse?.description, entity)
                }
            }

            override fun onSuccess(serviceResponse: ApiResponse?) {
                view?.hideLoading()
            }

            override fun onCancelled() {
                view?.dismissLoading()
            }
        })
        call.execute()
    }

    /**
     * Sign-up status always becomes pending when data exists. Auth status changes, and the
     * registration section is redrawn, only when it was ENTER_MORE_INFO.
     */
    override fun markRegistrationPending() {
        mainPageResponse?.signUpStatus = TradeRegistrationStatus(
            TradeRegistrationStatus.UserStatus.PENDING_REGISTER.ordinal,
            ""
        )
        if (mainPageResponse?.authStatus?.userStatus == TradeRegistrationStatus.UserStatus.ENTER_MORE_INFO) {
            mainPageResponse?.authStatus = TradeRegistrationStatus(
                TradeRegistrationStatus.UserStatus.PENDING_REGISTER.ordinal,
                null
            )
            view?.showRegistration(
                mainPageResponse!!.tradeDataSubMainPage,
                mainPageResponse!!.authStatus,
                mainPageResponse!!.tradePersonInfoSubMainPage?.fullName
            )
        }
    }

    /**
     * Order getters return null until the forced fetch started here completes.
     */
    override fun clearMyOrder() {
        myOrderResponse = null
        requestMyOrder()
    }

    /**
     * After this, new order bundles pass false for the agreement flag.
     */
    override fun acceptTerms() {
        mainPageResponse?.didShowPurchaseAgreement = true
    }

    override fun getPersonInfoPage(): TradePersonInfoSubMainPage? {
        return mainPageResponse?.tradePersonInfoSubMainPage
    }

    override fun getDataPage(): TradeDataSubMainPage? {
        return mainPageResponse?.tradeDataSubMainPage
    }

    override fun getPersonFullName(): String? {
        return mainPageResponse?.tradePersonInfoSubMainPage?.fullName
    }

    override fun getMyOrderCount(): Int? {
        return myOrderResponse?.totalItem
    }

    override fun getDataSetModel(): TradeDataSetModel? {
        return mainPageResponse?.tradeDataSetModel
    }

    override fun getMyOrderEntities(): ArrayList<TradeOrderEntity>? {
        return myOrderResponse?.openEntities
    }

    override fun getMyOrderPendingList(): ArrayList<TradeOrderEntity>? {
        return myOrderResponse?.otherEntities
    }

    override fun getPriceModel(): TradePriceModel? {
        return tradePriceModel
    }

    /**
     * Closing time is checked first: a closing time already past gives true. Without one, an
     * opening time still in the future gives true. For example, with endMarketTime 0 and
     * openMarketTime now+60,000, the result is true; when neither is set, the result is false.
     */
    override fun isMarketStateChanged(): Boolean {
        if ((endMarketTime ?: 0L) > 0) {
            return endMarketTime!! - System.currentTimeMillis() < 0
        } else if ((openMarketTime ?: 0L) > 0) {
            return openMarketTime!! - System.currentTimeMillis() > 0
        }
        return false
    }

    /**
     * The closing deadline takes priority. Its branch passes open = true, so the timer calls
     * onMarketOpened; the opening branch passes false and ends in onMarketClosed. When neither
     * field is positive, nothing is scheduled.
     */
    private fun scheduleTimers(endTime: Long, openTime: Long) {
        if ((endMarketTime ?: 0) > 0) {
            TimerScheduler.scheduleTimer(endTime, WeakReference(this@TradeMainPresenter), true)
        } else if ((openMarketTime ?: 0) > 0) {
            TimerScheduler.scheduleTimer(openTime, WeakReference(this@TradeMainPresenter), false)
        }
    }

    /**
     * Timer callbacks run on the Timer thread, so the redraw is posted. Both market callbacks just
     * show the last price again, if there is one.
     */
    override fun onMarketOpened() {
        mainHandler.post { tradePriceModel?.let { view?.showPrice(it) } }
    }

    override fun onMarketClosed() {
        mainHandler.post { tradePriceModel?.let { view?.showPrice(it) } }
    }

    /**
     * Held only to be returned here and saved with the state; nothing in this presenter loads it.
     */
    override fun getAccountResponse(): TradeAccountResponse? {
        return accountResponse
    }

    override fun setAccountResponse(response: TradeAccountResponse?) {
        accountResponse = response
    }

    /**
     * Cancels the shared TimerScheduler, which affects whichever presenter last scheduled it.
     */
    override fun cancelTimers() {
        TimerScheduler.cancelTimer()
    }

}
