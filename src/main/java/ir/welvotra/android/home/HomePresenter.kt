package ir.welvotra.android.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import com.cyvirel.app.App
import com.cyvirel.app.activities.payment.PaymentActivity
import com.cyvirel.app.models.persistent.UserCard
import com.cyvirel.app.models.profile.base.SourceType
import com.cyvirel.app.utils.Json
import com.cyvirel.app.utils.SharedPreferenceUtil
import com.cyvirel.app.webservices.api.OpCode
import com.dorlerio.aspardproject.app.R
import core.app.base.analytics.events.AnalyticsTracker
import core.app.base.data.recent.RecentPaymentRepository
import core.app.base.mvp.BasePresenter
import core.app.base.payment.model.report.PaymentReport
import core.app.base.payment.recent.RecentPayment
import core.app.base.platform.deeplink.DeepLinkManager
import core.app.base.platform.error.model.ServiceError
import core.app.base.util.text.StringUtils
import core.app.base.wallet.ui.Wallet
import core.app.base.webservice.ServiceCallback
import core.app.base.webservice.ServiceFactory
import core.net.service.request.ServiceRequest
import core.net.service.response.ServiceResponse
import feature.shared.ui.action.manager.ActionManager
import feature.shared.ui.action.timing.DelayUtils
import feature.shared.ui.home.DeepLinkItem
import feature.shared.ui.home.HomeEventListener
import feature.shared.ui.home.HomeItem
import feature.shared.ui.home.HomeState
import feature.shared.ui.home.HomeUtils
import feature.shared.ui.home.HomeView
import feature.shared.ui.home.ItemFilter
import javax.inject.Inject

/**
 * Presents the home screen from a HomeState, runs the survey schedule, reports scroll depth and
 * starts repeat payments from a stored recent payment.
 */
class HomePresenter : BasePresenter<HomeView>(), HomeEventListener {

    @Inject
    lateinit var actionManager: ActionManager

    @Inject
    lateinit var wsFactory: ServiceFactory

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    private var recentPayment: RecentPayment? = null
    private var homeData: HomeState? = null
    /**
     * Last scroll bucket reported to HomeUtils, kept so the same bucket is not sent twice in a
     * row.
     */
    private var scrollState: HomePageScrollState = HomePageScrollState.PERCENT_0

    enum class HomePageScrollState {
        PERCENT_0, PERCENT_25, PERCENT_50, PERCENT_75, PERCENT_100
    }

    override fun attach(context: Context?, view: HomeView) {
        super.attach(context, view)
        App.component().inject(this)
    }

    override fun setHomeData(data: HomeState?, status: Boolean) {
        this.homeData = data

        //show to user
        val primaryItem = data?.getPrimaryId()?.let { pi ->
            data.getItems()?.first { it.getId() == pi }
        }
        view?.showPrimaryItem(primaryItem)

        val seconderyItem = data?.getSecondaryId()?.let { si ->
            data.getItems()?.first { it.getId() == si }
        }
        view?.setSecondaryItem(seconderyItem)

        if (data?.hasRecent() == true) {
            val list = RecentPaymentRepository().loadRecentPayments(true)
            view?.showRecent(list, data.getRecentTitle(), data.getRecentSubtitle())
        }

        // Only items whose id is in the secondary filter ids are listed; null filter ids give an
        // empty list, and null data passes null to the view.
        val items = data?.getItems()?.filter {
            data.getSecondaryFilterIds()?.contains(it.getId()) == true
        }
        view?.setHomeItems(items)

        //set promotions
        view?.showPromotions(data?.getPromotions())
        //check survey
        checkSurvey()
    }

    override fun setRecentPayment(data: RecentPayment?, status: Boolean) {
        recentPayment = data
        if (status) {
            view?.openRecentPayment(status)
        } else {
            handlePaymentType(PaymentTypeSelectBottomSheetDialog.PaymentType.CARD)
        }
    }

    override fun selectRecentPayment(recent: RecentPayment) {
        recentPayment = recent
        view?.showPaymentOptions()
    }

    override fun handleItem(item: HomeItem) {
        // op code 5 filters the listed items instead of launching an action
        if (item.opCode == 5) {
            val context = context
            if (context != null) {
                HomeUtils.dismissNotification(context)
            }

            homeData?.let {
                val filter = Json.fromJson(item.getData() ?: "{}", ItemFilter::class.java)
                // If the tapped filter's ids equal the home's own filter ids, the default layout
                // is shown instead of a filtered list.
                if(filter?.getIds() != null && filter?.getIds() == it.getFilterIds()) {
                    view?.showDefaultState()
                    return
                }

                val items = it.getItems()
                if (items != null) {
                    val filterItems = items.filter { filter.getIds()?.contains(it.getId()) == true }
                    val title = if (App.lang().isPersian) filter.getTitleFa() else filter.getTitleEn()
                    view?.showFilteredItems(filterItems, title)
                }
            }

        } else {
            launchAction(item)
        }
    }

    override fun handlePaymentType(paymentType: PaymentTypeSelectBottomSheetDialog.PaymentType) {
        val request = recentPayment?.asRequest
        if (request != null) {
            request.setSourceType(SourceType.REPEAT)

            val intent = Intent(context, PaymentActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (paymentType == PaymentTypeSelectBottomSheetDialog.PaymentType.CARD) {
                request.card?.let {
                    // The AP card is cleared from the request so it is not carried into a card
                    // payment.
                    if (StringUtils.isEqual(it.number, UserCard.AP_CARD.cardNumber)) {
                        request.setCard(null)
                    }
                }

                intent.putExtra("keyComeFromRecentFragment", true)
                request.injectToIntent(intent)

                // The 350 ms delay runs after the caller returns, so context is read again inside
                // and the start is skipped if it is gone by then.
                DelayUtils.runDelayed(request, 350) {
                    val context = context
                    if (context != null) {
                        context.startActivity(intent)
                    }
                }
            } else {
                // The key defaults to true, so the wallet confirmation dialog is shown unless it
                // has been turned off.
                if (SharedPreferenceUtil.get("wallet_always_ask", true)) {
                    val context = context!!
                    val report = PaymentReport.getInstance(context, request, request)
                    val str = StringUtils.join(
                        "\n",
                        context?.getString(R.string.report_text_pay_by_wallet) ?: "",
                        report.repeatableItemDescription
                    )

                    view?.showRepeatDialog(str)
                } else {
                    showEmptyState()
                }
            }
        }
    }

    private fun launchAction(e: HomeItem) {
        val title = if (App.lang().isPersian) {
            e.getTitleFa()
        } else {
            e.title
        }

        val params = ActionManager.ActionParams(
            e.opCode,
            e.getItemId(),
            title = title ?: "",
            data = e.getData() ?: "{}",
            sourceType = SourceType.USER
        )

        // Throws ClassCastException unless the presenter is attached to a ParentHomeActivity.
        actionManager.execute(context as ParentHomeActivity, params)
    }

    fun sendFeedback(feedback: String) {
        val request = ServiceRequest<Any>()
        request.setOpCode(OpCode.SEND_FEEDBACK)
        request.setParams(arrayOf("4", feedback))

        val call = wsFactory.newCall(context, request)
        call?.enqueue(object : ServiceCallback(context) {
            override fun onNetworkError(request: ServiceRequest<*>) {
                view?.refreshHome()
            }

            override fun isCancellable() = true

            override fun onSuccess(tag: String?, response: ServiceResponse<*>?) {
                // Only a non-empty extraData marks the survey submitted, which stops checkSurvey
                // from showing it again.
                if (response != null && response.extraData != null) {
                    val data = response.extraData
                    if (data.isNotEmpty()) {
                        view?.showSurveySubmitted()
                        SharedPreferenceUtil.put("survey_submitted_status", true)
                    }
                }
            }

            override fun onFailure(response: ServiceResponse<*>?) {
                view?.hideLoading()
            }

            override fun onError(tag: String?, message: String?, response: ServiceResponse<*>?, error: ServiceError?) {
                view?.hideLoading()
                view?.showError(tag)
            }
        })

        call?.start()
    }

    private fun checkSurvey() {
        // A value of -1 marks the first run. That run stores a count of 1 and a first show time
        // three days ahead.
        var appRunCount = SharedPreferenceUtil.get("survey_app_run_count", -1)
        if (appRunCount == -1) {
            SharedPreferenceUtil.put("survey_app_run_count", 1)
            SharedPreferenceUtil.put("survey_last_shown_time", System.currentTimeMillis() + (3 * DateUtils.DAY_IN_MILLIS))
            SharedPreferenceUtil.put("survey_dismissed_count", 0)
            SharedPreferenceUtil.put("survey_submitted_status", false)
        } else {
            appRunCount += 1
            val dismissCount = SharedPreferenceUtil.get("survey_dismissed_count", 0)
            val status = SharedPreferenceUtil.get("survey_submitted_status", false)

            SharedPreferenceUtil.put("survey_app_run_count", appRunCount)

            // The survey needs at least three runs and the stored time to have passed. For
            // example, runs 1, 2 and 3 give counts 1, 2 and 3, and the survey shows on run 3 only
            // if three days have gone by. Submitting once or dismissing three times stops it.
            if (!status && dismissCount < 3) {
                val lastShownTime = SharedPreferenceUtil.get("survey_last_shown_time", 0L)
                if (System.currentTimeMillis() >= lastShownTime && appRunCount >= 3) {
                    view?.showSurvey()
                }
            }
        }
    }

    override fun payWithWallet(wallet: Wallet) {
        val request = recentPayment?.asRequest
        if (request != null) {
            request.setSourceType(SourceType.REPEAT)
            val intent = Intent(context, PaymentActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            request.injectToIntent(intent)
            val activity = wallet.presenter.activity
            activity.startActivity(intent, null)
            // The intent is started from the wallet presenter's activity, and payment mode is set
            // after the start.
            wallet.presenter.setPaymentMode(true)
        }
    }

    override fun onAction(item: HomeItem) {
        launchAction(item)
    }

    override fun onDeepLink(item: DeepLinkItem) {
        if (item.url.isNullOrEmpty()) {
            return
        }
        val deepLinkUri = Uri.parse(item.url)
        val activity = view?.getActivity()
        if (activity != null) {
            deepLinkManager.open(activity, deepLinkUri, SourceType.DEEP_LINK)
        }
    }

    override fun loadRecentPayment() {
        val recent = recentPayment
        if (recent != null) {
            // The profile id is set on the repository before the recent payment is shown.
            RecentPaymentRepository().setProfileId(recent.asRequest.getRequestProfileId())
            view?.showRecentPayment(recent)
        }
    }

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

    override fun onRatingResult(result: RatingDialog.RatingDialogResult) {
        when (result) {
            RatingDialog.RatingDialogResult.NONE -> {
                // A dismissal pushes the next show three days ahead and resets the run count to 0,
                // so three more runs are needed again.
                SharedPreferenceUtil.put("survey_last_shown_time", System.currentTimeMillis() + (3 * DateUtils.DAY_IN_MILLIS))
                SharedPreferenceUtil.put("survey_dismissed_count", SharedPreferenceUtil.get("survey_dismissed_count", 0).plus(1))
                SharedPreferenceUtil.put("survey_app_run_count", 0)
            }
            else -> sendFeedback(result.message)
        }
    }

    override fun showEmptyState() {
        view?.showNoData()
    }

    override fun onScrollPercent(percent: Double) {
        // Values below 25, above 100 or between 99 and 100 reset the state to PERCENT_0 without
        // reporting. For example, 30 reports PERCENT_25, 40 reports nothing, 10 resets, and 30
        // reports PERCENT_25 again.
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

        // Any change to a non-zero bucket is reported, including a move from PERCENT_75 back to
        // PERCENT_50.
        if (normalizedPercent != scrollState && normalizedPercent != HomePageScrollState.PERCENT_0) {
            scrollState = normalizedPercent
            context?.let {
                HomeUtils.setScrollState(it, scrollState)
            }
        }
    }

    companion object
}
