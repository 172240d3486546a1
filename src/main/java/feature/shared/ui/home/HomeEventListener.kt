package feature.shared.ui.home

import com.cyvirel.app.models.persistent.RequestProfile
import ir.welvotra.android.home.PaymentTypeSelectBottomSheetDialog
import ir.welvotra.android.home.Promotion
import ir.welvotra.android.home.RatingDialog
import ir.welvotra.android.home.Service
import ir.welvotra.android.home.SyncData
import module.main.ui.dashboard.HomeHelper

/**
 * What the older home page and its host tell the home page's presenter.
 */
interface HomeEventListener {
    fun setHomeData(data: SyncData?, status: Boolean)

    fun setRecentPayment(data: RequestProfile?, status: Boolean)

    fun selectRecentPayment(recent: RequestProfile)

    fun handleItem(item: Service)

    fun handlePaymentType(paymentType: PaymentTypeSelectBottomSheetDialog.PaymentType)

    fun payWithWallet(wallet: HomeHelper)

    fun onAction(item: Service)

    fun onDeepLink(item: Promotion)

    fun loadRecentPayment()

    fun onResumeScreen()

    fun onPauseScreen()

    fun onRatingResult(result: RatingDialog.RatingDialogResult)

    fun showEmptyState()

    fun onScrollPercent(percent: Double)
}
