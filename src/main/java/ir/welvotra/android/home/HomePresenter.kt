/*
 * Drives the home screen, and attachView must run first because it injects the action manager,
 * service factory and deep-link manager. When home data arrives, the presenter looks up the
 * featured and header categories by id, shows recent payments, favourites and promotions, then
 * counts an app run for the rating survey. The selected recent payment is stored in one shared
 * field and is later turned into a repeat payment request, either by card or by wallet. Tapped
 * items either filter the category grid (op code 5) or go to the action manager. Survey counters
 * live in shared preferences, and scroll depth is reported in quarter steps through HomeUtils.
 */
package ir.welvotra.android.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.core.main.mvp.BasePresenter
import app.text.StringUtils
import com.cyvirel.app.App
import com.cyvirel.app.activities.legacy.PaymentActivity
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.message.domain.model.SourceType
import com.cyvirel.app.utils.Json
import com.cyvirel.app.utils.SharedPreferenceUtil
import com.dorlerio.aspardproject.app.R
import core.app.base.analytics.events.AnalyticsTracker
import core.app.base.data.recent.RecentPaymentRepository
import com.cyvirel.app.models.persistent.RequestProfile as RecentPayment
import core.app.base.platform.deeplink.DeepLinkManager
import module.main.ui.dashboard.HomeHelper as Wallet
import feature.shared.ui.action.manager.ActionManager
import ir.welvotra.android.home.Promotion as DeepLinkItem
import feature.shared.ui.home.HomeEventListener
import ir.welvotra.android.home.Service as HomeItem
import ir.welvotra.android.home.SyncData as HomeState
import ir.payment.android.homepage.HomeUtils
import module.main.ui.dashboard.HomeView
import ir.welvotra.android.home.ExtraService as ItemFilter
import ir.welvotra.android.api.AppApiService
import javax.inject.Inject

class HomePresenter : BasePresenter<HomeView>(), HomeEventListener {

    @Inject
    lateinit var actionManager: ActionManager

    @Inject
    lateinit var wsFactory: ServiceFactory

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    /**
     * The selected recent payment, shared by the dialog, repeat-payment, wallet and reload paths;
     * while it is null, each of those paths does nothing.
     */
    var recentPayment: RecentPayment? = null
    /**
     * The last data passed to setHomeData; handleItem needs it for category filtering and
     * loadRecentPayment needs it for section titles.
     */
    private var homeData: HomeState? = null
    /**
     * The last bucket reported to HomeUtils; it drops back to PERCENT_0 when the user scrolls
     * under 25%, so crossing a threshold again is reported again.
     */
    private var scrollState: HomePageScrollState = HomePageScrollState.PERCENT_0

    enum class HomePageScrollState {
        PERCENT_0, PERCENT_25, PERCENT_50, PERCENT_75, PERCENT_100
    }

    /**
     * super runs first so context is set before injection, and context must be an Activity or the
     * cast throws.
     */
    override fun attachView(context: Context?, view: HomeView?) {
        super.attachView(context, view)
        (App.component().activityComponent(context as Activity) as HomeInjector).injectHomePresenter(this)
    }

    /**
     * Ids are matched against categories, so featuredCategory 7 shows the first category whose id
     * is 7, and null goes to the view when no category matches. Null data still reaches every view
     * call except recent payments, and checkSurvey runs on every call, so each call counts as one
     * app run.
     */
    override fun setHomeData(data: HomeState?, status: Boolean) {
        this.homeData = data

        //show to user
        val primaryItem = data?.featuredCategory?.let { pi ->
            data.categories?.firstOrNull { it.id == pi }
        }
        view?.showFeatured(primaryItem)

        val seconderyItem = data?.headerCategoryID?.let { si ->
            data.categories?.firstOrNull { it.id == si }
        }
        view?.showHeader(seconderyItem)

        if (data?.enableRecentTransaction == true) {
            val list = RecentPaymentRepository().loadRecentPayments(true)
            view?.showRecent(list, data.recentTransactionTitlePersian, data.recentTransactionTitleEnglish)
        }

        // A category is kept only if its id is in favoriteCategory, so a null favourite list gives
        // an empty list, while null categories give null.
        val items = data?.categories?.filter {
            data.favoriteCategory?.contains(it.id) == true
        }
        view?.showFavorites(items)

        //set promotions
        view?.showPromotions(data?.promotionList)
        //check survey
        checkSurvey()
    }

    /**
     * A true status lets the user pick a payment type in a dialog, and false goes straight to the
     * card flow.
     */
    override fun setRecentPayment(data: RecentPayment?, status: Boolean) {
        recentPayment = data
        if (status) {
            view?.showPaymentTypeDialog(status)
        } else {
            handlePaymentType(PaymentTypeSelectBottomSheetDialog.PaymentType.CARD)
        }
    }

    /**
     * The payment is stored first, so the removal dialog's answer applies to this entry.
     */
    override fun selectRecentPayment(recent: RecentPayment) {
        recentPayment = recent
        view?.showRemoveRecentDialog()
    }

    override fun handleItem(item: HomeItem) {
        // op code 5 filters the listed items instead of launching an action
        if (item.opCode == 5) {
            val context = context
            if (context != null) {
                HomeUtils.dismissNotification(context)
            }

            homeData?.let {
                // Missing extraData is parsed as an empty JSON object.
                val filter = Json.fromJson2(item.extraData ?: "{}", ItemFilter::class.java)
                // A filter whose category id list equals allServices behaves like the home tab,
                // and the method returns without filtering.
                if(filter?.getCategoriesId() != null && filter?.getCategoriesId() == it.allServices) {
                    view?.onHomeClick()
                    return
                }

                val items = it.categories
                if (items != null) {
                    // The order follows homeData categories, not the filter's id list, and the
                    // title follows the layout direction.
                    val filterItems = items.filter { filter.getCategoriesId()?.contains(it.id) == true }
                    val title = if (App.lang().isRtl) filter.getCategoryNamePersian() else filter.getCategoryNameEnglish()
                    view?.onServiceCategorySelected(filterItems, title)
                }
            }

        } else {
            launchAction(item)
        }
    }

    /**
     * Nothing happens without a stored recent payment, and the request is always marked REPEAT.
     */
    override fun handlePaymentType(paymentType: PaymentTypeSelectBottomSheetDialog.PaymentType) {
        val request = recentPayment?.toRequest()
        if (request != null) {
            request.setSourceType(SourceType.REPEAT)

            val intent = Intent(context, PaymentActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (paymentType == PaymentTypeSelectBottomSheetDialog.PaymentType.CARD) {
                request.cardProfile?.let {
                    // A request that carries the demo card loses its card profile, so the payment
                    // screen opens without it.
                    if (StringUtils.equalsNullSafe(it.cardNo, UserCard.DEMO_CARD.cardNo)) {
                        request.setCardProfile(null)
                    }
                }

                intent.putExtra("keyComeFromRecentFragment", true)
                request.putIntoIntent(intent)

                // The start is delayed 350 ms on the main thread, and context is read again when
                // the delay ends, so a presenter detached by then starts nothing.
                Handler(Looper.getMainLooper()).postDelayed({
                    val context = context
                    if (context != null) {
                        context.startActivity(intent)
                    }
                }, 350)
            } else {
                // The preference defaults to true, so the wallet warning shows unless the user
                // turned it off; the warning is the report text and the payment's display name
                // joined by a newline.
                if (SharedPreferenceUtil.getBooleanPreference("wallet_always_ask", true)) {
                    val context = context!!
                    val str = StringUtils.joinWith(
                        "\n",
                        context?.getString(R.string.report_text_pay_by_wallet) ?: "",
                        request.getDisplayName(context)
                    )

                    view?.showGlobalWarning(str)
                } else {
                    showEmptyState()
                }
            }
        }
    }

    /**
     * Null names and extra data become "" and "{}", and the context must be a ParentHomeActivity
     * or the cast throws.
     */
    private fun launchAction(e: HomeItem) {
        val title = if (App.lang().isRtl) {
            e.namePersian
        } else {
            e.nameEnglish
        }

        val params = ActionManager.ActionParams(
            e.opCode,
            e.id,
            title = title ?: "",
            data = e.extraData ?: "{}",
            sourceType = SourceType.USER
        )

        actionManager.execute(context as ParentHomeActivity, params)
    }

    /**
     * The request carries tag "4" and the feedback text.
     */
    fun sendFeedback(feedback: String) {
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.SendFeedback
        request.tags = arrayOf("4", feedback)

        wsFactory.create(AppApiService::class.java).call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(response: ApiResponse?) {
                // A response with non-empty errorDetails shows success and sets
                // survey_submitted_status, which stops checkSurvey from offering the dialog again.
                if (response != null && response.errorDetails != null) {
                    val data = response.errorDetails
                    if (data.isNotEmpty()) {
                        view?.showTransactionSuccess()
                        SharedPreferenceUtil.setBooleanPreference("survey_submitted_status", true)
                    }
                }
            }

            // This callback hides the progress dialog and shows the error's message, which may be
            // null.
            override fun onViewEvent(error: ApiError?) {
                view?.hideProgressDialog()
                view?.showErrorMessage(error?.errorMessage)
            }
        })
    }

    /**
     * The first call finds -1 and only seeds the counters: run count 1, first allowed time three
     * days ahead, no dismissals, not submitted. Each later call adds one run, and the dialog needs
     * all four conditions, so with counts 1, 2, 3 it can first appear on the third run once three
     * days have passed.
     */
    private fun checkSurvey() {
        var appRunCount = SharedPreferenceUtil.getIntPreference("survey_app_run_count", -1)
        if (appRunCount == -1) {
            SharedPreferenceUtil.setIntPreference("survey_app_run_count", 1)
            SharedPreferenceUtil.setLongPreference("survey_last_shown_time", System.currentTimeMillis() + (3 * DateUtils.DAY_IN_MILLIS))
            SharedPreferenceUtil.setIntPreference("survey_dismissed_count", 0)
            SharedPreferenceUtil.setBooleanPreference("survey_submitted_status", false)
        } else {
            appRunCount += 1
            val dismissCount = SharedPreferenceUtil.getIntPreference("survey_dismissed_count", 0)
            val status = SharedPreferenceUtil.getBooleanPreference("survey_submitted_status", false)

            SharedPreferenceUtil.setIntPreference("survey_app_run_count", appRunCount)

            if (!status && dismissCount < 3) {
                val lastShownTime = SharedPreferenceUtil.getLongPreference("survey_last_shown_time", 0L)
                if (System.currentTimeMillis() >= lastShownTime && appRunCount >= 3) {
                    view?.showRatingDialog()
                }
            }
        }
    }

    /**
     * The payment is started from the wallet presenter's activity, and payment mode is turned on
     * only after the intent is sent.
     */
    override fun payWithWallet(wallet: Wallet) {
        val request = recentPayment?.toRequest()
        if (request != null) {
            request.setSourceType(SourceType.REPEAT)
            val intent = Intent(context, PaymentActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            request.putIntoIntent(intent)
            val activity = wallet.presenter.activity
            activity.startActivity(intent, null)
            wallet.presenter.setPaymentMode(true)
        }
    }

    /**
     * This path skips the op code 5 check, so every item goes to the action manager.
     */
    override fun onAction(item: HomeItem) {
        launchAction(item)
    }

    /**
     * Null or empty links are ignored, and a link opens only when context is an Activity.
     */
    override fun onDeepLink(item: DeepLinkItem) {
        if (item.getDeepLink().isNullOrEmpty()) {
            return
        }
        val deepLinkUri = Uri.parse(item.getDeepLink())
        val activity = context as? Activity
        if (activity != null) {
            deepLinkManager.open(activity, deepLinkUri, SourceType.DEEP_LINK)
        }
    }

    override fun loadRecentPayment() {
        val recent = recentPayment
        if (recent != null) {
            // The profile id is set on one repository instance, and a separate instance loads the
            // list; titles are null if setHomeData never ran.
            RecentPaymentRepository().setProfileId(recent.toRequest().getRequestProfileId())
            view?.showRecent(RecentPaymentRepository().loadRecentPayments(true), homeData?.recentTransactionTitlePersian, homeData?.recentTransactionTitleEnglish)
        }
    }

    /**
     * When no context is attached, both trackers are skipped.
     */
    override fun onResumeScreen() {
        context?.let {
            HomeUtils.onResume(it)
            AnalyticsTracker.onResume(it)
        }
    }

    override fun onPauseScreen() {
        context?.let {
            HomeUtils.onPause(it)
            AnalyticsTracker.onPause(it)
        }
    }

    /**
     * A dismissal pushes the next offer three days ahead, adds one dismissal and sets the run
     * count to 0. checkSurvey then needs three more runs (1, 2, 3) before it offers the dialog
     * again, and the third dismissal stops the dialog for good. Any other result sends its message
     * as feedback.
     */
    override fun onRatingResult(result: RatingDialog.RatingDialogResult) {
        when (result) {
            RatingDialog.RatingDialogResult.NONE -> {
                SharedPreferenceUtil.setLongPreference("survey_last_shown_time", System.currentTimeMillis() + (3 * DateUtils.DAY_IN_MILLIS))
                SharedPreferenceUtil.setIntPreference("survey_dismissed_count", SharedPreferenceUtil.getIntPreference("survey_dismissed_count", 0).plus(1))
                SharedPreferenceUtil.setIntPreference("survey_app_run_count", 0)
            }
            else -> sendFeedback(result.message)
        }
    }

    override fun showEmptyState() {
        view?.refreshHelper()
    }

    /**
     * For example, 60.0 maps to PERCENT_50 and 99.9 maps to PERCENT_75, while anything under 25 or
     * over 100 resets the state. Scrolling 30, 40, 10, 30 reports PERCENT_25 twice: the first
     * time, then again after the reset.
     */
    override fun onScrollPercent(percent: Double) {
        val normalizedPercent = when {
            percent >= 25.0 && percent < 50.0 -> HomePageScrollState.PERCENT_25
            percent >= 50.0 && percent < 75.0 -> HomePageScrollState.PERCENT_50
            percent >= 75.0 && percent < 100.0 -> HomePageScrollState.PERCENT_75
            percent == 100.0 -> HomePageScrollState.PERCENT_100
            else -> {
                scrollState = HomePageScrollState.PERCENT_0
                scrollState
            }
        }

        // Only changes into a non-zero bucket reach HomeUtils, so a reset is never reported.
        if (normalizedPercent != scrollState && normalizedPercent != HomePageScrollState.PERCENT_0) {
            scrollState = normalizedPercent
            context?.let {
                HomeUtils.setScrollState(it, scrollState)
            }
        }
    }

    companion object
}
