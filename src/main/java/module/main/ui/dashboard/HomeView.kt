package module.main.ui.dashboard

import app.core.main.mvp.MvpView
import com.cyvirel.app.models.persistent.RequestProfile
import ir.welvotra.android.home.Promotion
import ir.welvotra.android.home.ServiceCategory

/**
 * The older home page (HomeFragment) as its presenter sees it.
 */
interface HomeView : MvpView {
    fun showGlobalWarning(body: String)

    fun showFeatured(item: ServiceCategory?)

    fun showRecent(recentPayments: List<RequestProfile>?, labelFa: String?, labelEn: String?)

    fun showPromotions(deepLinkItems: List<Promotion>?)

    fun showFavorites(favoriteItems: List<ServiceCategory>?)

    fun showHeader(headerButton: ServiceCategory?)

    fun showPaymentTypeDialog(enableWallet: Boolean)

    fun showRatingDialog()

    fun showTransactionSuccess()

    fun showRemoveRecentDialog()

    fun refreshHelper()

    fun onServiceCategorySelected(serviceCategory: List<ServiceCategory>, subTitle: String?)

    fun onHomeClick()

    fun onRefresh()

    fun hideProgressDialog()
}
