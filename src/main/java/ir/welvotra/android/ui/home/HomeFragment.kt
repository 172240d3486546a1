/*
 * Drives the home dashboard screen: the presenter calls the show methods to fill or hide each
 * section (featured pager, favourites list, promotions row, header buttons, recent items), and
 * user taps go back to the presenter. Each show method looks its views up again in the current
 * view, and all view access is null-safe, so a call made without a view does nothing. Paying a
 * recent item goes through a WalletHelper that is created on first use and attached to the host
 * activity; its balance check hands the result to the presenter. The host must implement
 * HomeInteraction, which onAttach enforces.
 */
package ir.welvotra.android.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.guide.help.adapter.HelpAdapter
import com.guide.help.dialog.HelpDialog
import com.guide.help.model.HelpItem
import com.cyvirel.app.App
import com.cyvirel.app.activities.APBaseActivity
import com.cyvirel.app.debug.menu.DebugMenu
import com.cyvirel.app.debug.menu.DebugMenuItem
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.fragments.BaseFragment
import com.cyvirel.app.helpers.LanguageHelper
import com.cyvirel.app.managers.wallet.WalletInquiry
import com.cyvirel.app.models.recent.RecentItem
import com.cyvirel.app.utils.SharedPreferenceUtil
import com.cyvirel.app.views.widgets.indicator.CirclePageIndicator
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.image.loadServiceIcon
import ir.welvotra.android.core.language.localizeView
import ir.welvotra.android.core.view.viewpager.RtlViewPager
import java.util.ArrayList
import ir.welvotra.android.dashboard.home.FeaturedAdapter
import ir.welvotra.android.dashboard.home.FavoriteAdapter
import ir.welvotra.android.dashboard.home.PromotionAdapter
import ir.welvotra.android.dashboard.home.RecentAdapter
import ir.welvotra.android.dashboard.home.RemoveRecentDialog
import ir.welvotra.android.dashboard.home.ServiceCategory
import ir.welvotra.android.dashboard.home.Service
import ir.welvotra.android.dashboard.home.WalletHelper
import ir.welvotra.android.dashboard.home.HomeInteraction
import ir.welvotra.android.dashboard.home.HomeView

/**
 * Acts as the presenter's HomeView and also as the listener for the payment-type, remove-recent
 * and rating dialogs, passing each of their results straight to the presenter.
 */
class HomeFragment: BaseFragment<HomePresenter>(), HomeView, PaymentTypeSelectBottomSheetDialog.PaymentTypeSelectListener, RemoveRecentDialog.Listener, RatingDialog.RatingListener {

    /**
     * Kept as a field so removeRecent can reach the adapter that showRecent installed.
     */
    private var recentRecycler: RecyclerView? = null
    private var favoriteRecycler: RecyclerView? = null
    private var featuredPager: RtlViewPager? = null
    private var promotionRecycler: RecyclerView? = null
    /**
     * Created lazily by getWalletHelper, reset on every resume, and dropped in onDestroyView so
     * the next view gets a fresh instance.
     */
    private var walletHelper: WalletHelper? = null
    /**
     * Set in onAttach, which throws rather than leave it null for a host that does not implement
     * HomeInteraction.
     */
    private var interaction: HomeInteraction? = null

    /**
     * Fills the featured pager, its title and the page indicator from one category, or hides all
     * three when the category is null.
     */
    @SuppressLint("RtlHardcoded")
    override fun showFeatured(serviceCategory: ServiceCategory?) {

        featuredPager = view?.findViewById(R.id.rv_featured)
        val featureTitle = view?.findViewById<AppCompatTextView>(R.id.txt_feature_title)
        val featureIndicator = view?.findViewById<CirclePageIndicator>(R.id.indicator)


        if (serviceCategory == null) {

            featuredPager?.visibility = View.GONE
            featureTitle?.visibility = View.GONE
            featureIndicator?.visibility = View.GONE

        } else {

            // Without an attached activity no adapter is built and the pager is left with a null
            // adapter; item clicks go to presenter.onItemClicked.
            val adapter = if (activity != null) FeaturedAdapter(activity!!, serviceCategory) {
                presenter?.onItemClicked(it)
            }  else null
            featuredPager?.adapter = adapter

            val lang = App.component().lang()
            if (LanguageHelper.isRightToLeft(lang)) {

                // Right-to-left languages show the pages in reverse order
                featureIndicator?.setReverse(true)
                // The reversed indicator needs the page count, taken from the adapter, so it is
                // not attached when the adapter is null.
                if (adapter != null) {
                    featureIndicator?.attachViewPager(featuredPager, adapter.count)
                }
                featureTitle?.gravity = Gravity.RIGHT
            } else {
                featureIndicator?.setViewPager(featuredPager)
                featureTitle?.gravity = Gravity.LEFT
            }

            featureTitle?.text = serviceCategory.title
            featureTitle?.visibility = View.VISIBLE
            featuredPager?.visibility = View.VISIBLE
            featureIndicator?.fillColor = Color.RED
            featureIndicator?.strokeColor = Color.parseColor("#424242")
            featureIndicator?.pageColor = Color.parseColor("#424242")
            featureIndicator?.strokeWidth = 0.0f
            // The indicator is shown only for more than three services: 3 services gives GONE, 4
            // gives VISIBLE, and a null services list counts as 0.
            featureIndicator?.visibility = if (serviceCategory.services?.size ?: 0 > 3) View.VISIBLE else View.GONE

        }



    }


    /**
     * Hides the favourites list for a null or empty list; otherwise builds a new adapter whose
     * clicks go to presenter.onItemClicked.
     */
    override fun showFavorites(serviceCategory: List<ServiceCategory>?) {

        favoriteRecycler = view?.findViewById(R.id.rv_favorite)
        favoriteRecycler?.isNestedScrollingEnabled = false

        if (serviceCategory == null || serviceCategory.isEmpty()) {
            favoriteRecycler?.visibility = View.GONE

        } else {

            val adapter = FavoriteAdapter(serviceCategory) {
                presenter?.onItemClicked(it)
            }
            favoriteRecycler?.itemAnimator = null
            favoriteRecycler?.adapter = adapter
            favoriteRecycler?.layoutManager = ServiceCategoryLayoutManager(context, adapter, 3)
            favoriteRecycler?.visibility = View.VISIBLE

        }

    }

    /**
     * Shows the promotions title and horizontal row, or hides both when the list is null or empty.
     */
    override fun showPromotions(promotions: MutableList<Promotion>?) {

        val txtPromTitle = view?.findViewById<TextView>(R.id.tv_promotions)
        promotionRecycler = view?.findViewById(R.id.recyclerViewPromotion)
        promotionRecycler?.isNestedScrollingEnabled = false
        promotionRecycler?.itemAnimator = null

        if (promotions == null || promotions.isEmpty()) {
            txtPromTitle?.visibility = View.GONE
            promotionRecycler?.visibility = View.GONE
        } else {

            // As in showFeatured, the adapter is null when the fragment has no activity; a tap on
            // a promotion calls presenter.openPromotion.
            val adapter = if (activity != null) PromotionAdapter(activity!!, promotions) {
                presenter?.openPromotion(it)
            } else null

            promotionRecycler?.itemAnimator = null
            promotionRecycler?.adapter = adapter
            promotionRecycler?.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                // Lay items out right-to-left when the app language requires it
                override fun Q(): Boolean {
                    return App.component().lang().e()
                }
            }

            txtPromTitle?.visibility = View.VISIBLE
            promotionRecycler?.visibility = View.VISIBLE
        }


        // Runs after either branch. On an empty list the adapter already on the recycler is not
        // replaced, so when one is present its item count decides the title's visibility here;
        // with no adapter the title keeps what the branch above set.
        promotionRecycler?.adapter?.let {
            txtPromTitle?.visibility = if (it.itemCount <= 0) View.GONE else View.VISIBLE
        }

    }


    /**
     * The header is hidden only when the services list exists and is empty; a null category or a
     * null list keeps it visible with both buttons hidden by bindHeaderButton.
     */
    override fun showHeader(featured: ServiceCategory?) {

        if (featured?.services != null && featured.services.isEmpty()) {

            view?.findViewById<View>(R.id.lyt_header)?.visibility = View.GONE

        } else {

            view?.findViewById<View>(R.id.lyt_header)?.visibility = View.VISIBLE

            val header1Bind = view?.findViewById<HeaderButton>(R.id.btn_header_1)
            val header2Bind = view?.findViewById<HeaderButton>(R.id.btn_header_2)

            // Button 1 gets the first service, button 2 the second one only when there are at
            // least two; with one service the second button is hidden.
            var header1: Service? = null
            if (featured != null && featured.services != null && featured.services.isNotEmpty()) {
                header1 = featured.services.get(0)
            }

            var header2: Service? = null
            if (featured != null) {
                val size = featured.services?.size ?: 0
                if (size >= 2) {
                    header2 = featured.services?.get(1)
                }
            }

            bindHeaderButton(header1, header1Bind)
            bindHeaderButton(header2, header2Bind)

        }


    }

    /**
     * Null items are ignored; others go to the presenter.
     */
    fun selectRecent(recent: RecentItem?) {
        if (recent != null) {
            presenter?.selectRecent(recent)
        }
    }

    /**
     * Shows the recent items with their title, or hides both for a null or empty list.
     */
    override fun showRecent(recents: MutableList<RecentItem>?, recentTitle: String?) {

        recentRecycler = view?.findViewById(R.id.rv_recent)
        recentRecycler?.isNestedScrollingEnabled = false
        val recentTitleView = view?.findViewById<TextView>(R.id.tv_recent)
        if (recents != null && recents.isNotEmpty()) {

            recentRecycler?.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                // Lay items out right-to-left when the app language requires it
                override fun Q(): Boolean {
                    return App.component().lang().e()
                }
            }

            // The adapter gets a copy of the list, so items it removes later do not change the
            // caller's list. Row taps select the item; the pay action starts the wallet check in
            // payRecent.
            val adapter = RecentAdapter(ArrayList(recents), object : RecentAdapter.Listener {


                override fun onItemClick(recent: RecentItem) {
                    selectRecent(recent)
                }

                override fun onPayClick(recent: RecentItem) {
                    payRecent(recent)
                }

            })

            recentRecycler?.adapter = adapter
            recentRecycler?.visibility = View.VISIBLE
            recentTitleView?.visibility = View.VISIBLE
            recentTitleView?.text = recentTitle

        } else {
            recentRecycler?.visibility = View.GONE
            recentTitleView?.visibility = View.GONE
        }

    }

    /**
     * Hides the button for a null service; otherwise sets its text, a fixed header icon, a remote
     * icon loaded into ivIcon with the dashboard placeholder passed for both drawable arguments,
     * and the badge.
     */
    fun bindHeaderButton(s: Service?, button: HeaderButton?) {

        if (s == null) {
            button?.visibility = View.GONE
        } else {

            val icon = R.drawable.ic_new_dashboard_placeholder

            button?.visibility = View.VISIBLE
            button?.setText(s.title)
            button?.setIcon(R.drawable.ic_new_dashboard_header_placeholder)
            button?.ivIcon?.loadServiceIcon(s.iconUrl, s.iconName, icon, icon, false)
            button?.setBadgeText(s.badge)
            // The listener captures this service, so each button reports its own service to the
            // presenter.
            button?.setOnClickListener {
                presenter?.onItemSelected(s)
            }

        }

    }

    /**
     * Shown through the child fragment manager under the tag "rating_dialog".
     */
    override fun showRatingDialog() {
        val dialog = RatingDialog()
        dialog.show(childFragmentManager, "rating_dialog")
    }

    /**
     * Cancelable success-style message thanking the user after rating; shown with an empty tag.
     */
    override fun showRatingFeedback() {

        val announceDialog = AnnounceDialog.builder()
        announceDialog.setType(AnnounceDialog.AnnounceDialogType.TRANSACTION_SUCCESS)
        announceDialog.setCancelable(true)
        announceDialog.setMessage(getString(R.string.rating_msg_feedback))
        announceDialog.show(activity, "")

    }

    /**
     * Opening categories is left to the host; nothing happens if interaction is null.
     */
    override fun showServiceCategory(category: List<ServiceCategory>, title: String?) {
        interaction?.openServiceCategory(category, title)
    }

    /**
     * Refreshing only reloads the recent items through the presenter.
     */
    override fun refreshHome() {
        presenter?.loadRecentRequest()
    }

    /**
     * The wallet option flag reaches the bottom sheet through its arguments under "enable_wallet".
     */
    override fun showPaymentTypeDialog(enableWallet: Boolean) {
        val dialog = PaymentTypeSelectBottomSheetDialog()
        val args = Bundle()
        args.putBoolean("enable_wallet", enableWallet)
        dialog.arguments = args
        dialog.show(childFragmentManager, "payment-type-dialog")
    }

    /**
     * Does nothing if the activity is not a HomeInteraction.
     */
    override fun showSecondPage() {
        (activity as? HomeInteraction)?.showSecondPage()
    }

    override fun showRemoveRecentDialog() {
        RemoveRecentDialog().show(childFragmentManager, "remove-recent-dialog")
    }


    /**
     * Fails attachment with an exception when the host does not implement HomeInteraction.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is HomeInteraction) {
            this.interaction = context
        } else {
            throw IllegalAccessException("Parent activity must implement `HomeInteraction` interface.")
        }

    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * Localizes the inflated view first, then wires the help and drawer buttons; each tap also
     * reports the menu action to the presenter.
     */
    override fun setupViews(view: View?, savedInstanceState: Bundle?) {

        localizeView(App.component().localization(), view)

        val imgHelp = view?.findViewById<View>(R.id.img_help)
        imgHelp?.setOnClickListener {
            showHelpDialog()
            presenter?.openHomeMenu()
        }

        val imgHomeView = view?.findViewById<View>(R.id.btn_toggle)
        imgHomeView?.setOnClickListener {
            val activity = activity
            // The drawer is toggled only when the host is a ParentHomeActivity, but the presenter
            // is told either way.
            if (activity is ParentHomeActivity) {
                activity.toggleDrawer()
            }
            presenter?.openTransferMenu()
        }

        // In debug builds, a long press on the home image opens the debug menu with every item in
        // DebugMenuItem.ALL and consumes the event.
        if (App.config().isDebugMode()) {
            val homeView = view?.findViewById<View>(R.id.img_home)
            homeView?.setOnLongClickListener {
                DebugMenu.show(fragmentManager, *DebugMenuItem.ALL)
                true
            }
        }

        bindScrollListener()
    }

    /**
     * Reports scroll progress to the presenter only while scrolling down. Percent is scrollY over
     * the scrollable range (child bottom minus viewport height): bottom 3000 and height 1000 give
     * a range of 2000, so scrollY 500 reports 25.0.
     */
    fun bindScrollListener() {

        val scrollView = view?.findViewById<NestedScrollView>(R.id.scroll_root)
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > oldScrollY) {
                // Report how far down the content has been scrolled, as a percentage
                val child = scrollView.getChildAt(0)
                val percent = (scrollY.toDouble() / (child.bottom - scrollView.height).toDouble() ) * 100.0
                presenter?.updateScrollState(percent)
            }
        })
    }

    /**
     * Builds the three main-menu help pages, each with a title, a body and an image, and shows
     * them in a HelpDialog.
     */
    fun showHelpDialog() {
        val items = ArrayList<HelpItem>()
        items.add(HelpItem(getString(R.string.LI_HELP_MAINMENU1_TITLE), getString(R.string.LI_HELP_MAINMENU1_BODY), R.drawable.manuicon_help))
        items.add(HelpItem(getString(R.string.LI_HELP_MAINMENU2_TITLE), getString(R.string.LI_HELP_MAINMENU2_BODY), R.drawable.menut_help))
        items.add(HelpItem(getString(R.string.LI_HELP_MAINMENU3_TITLE), getString(R.string.LI_HELP_MAINMENU3_BODY), R.drawable.upt_help))
        HelpDialog.show(activity, HelpAdapter(activity, items))
    }

    /**
     * Synchronized so concurrent callers share one helper. It is created once, but re-attached to
     * the current activity on every call; a missing or non-APBaseActivity host throws after the
     * helper has been created.
     */
    @Synchronized
    fun getWalletHelper(): WalletHelper {
        if (this.walletHelper == null) {
            this.walletHelper = WalletHelper()
        }

        if (activity == null || activity !is APBaseActivity) {
            throw IllegalAccessException("Parent activity must be not null or extended from `APBaseActivity` class.")
        }

        walletHelper!!.attach(activity as APBaseActivity)
        return walletHelper!!
    }

    /**
     * A null item is ignored. If balanceInquiry returns null, no check runs and the presenter is
     * not called; otherwise the presenter gets the item together with whether the wallet can cover
     * its amount.
     */
    fun payRecent(recent: RecentItem?) {

        if (recent != null) {

            val checker = getWalletHelper().balanceInquiry()
            checker?.checkBalance(recent.amount, object : WalletInquiry.Callback {
                override fun onResult(canPayWithWallet: Boolean) {
                    presenter?.setRecentItem(recent, canPayWithWallet)
                }
            })

        }
    }

    /**
     * Needs an activity for its fragment manager and shows nothing without one. The dialog offers
     * a checkbox and a confirm button.
     */
    override fun showWarning(message: String) {
        activity?.let {

            val announceDialog = AnnounceDialog.builder()

            announceDialog.setType(AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING)
            announceDialog.setTitle(getString(R.string.attention))
            announceDialog.setCheckable(true)
            announceDialog.setCheckText(getString(R.string.title_always_ask))
            announceDialog.setMessage(message)
            announceDialog.setConfirmText(getString(R.string.lbl_payment_activity))
            announceDialog.showCancel()
            announceDialog.setCancelText(getString(R.string.cancel))
            announceDialog.setOnConfirmListener(object : AnnounceDialog.Builder.OnConfirmListener {


                // Only confirming saves the checkbox state under "wallet_always_ask" and then asks
                // the presenter for the payment fallback; cancelling stores nothing.
                override fun onConfirm(v: View?, checked: Boolean) {
                    SharedPreferenceUtil.putValue("wallet_always_ask", checked)
                    presenter?.onPaymentFallback()
                }

            })
            announceDialog.build().show(it.supportFragmentManager, "")

        }
    }

    /**
     * Hands the presenter a helper freshly attached to the current activity, and so throws like
     * getWalletHelper when there is none.
     */
    override fun payWithWallet() {
        presenter?.repeatPayment(getWalletHelper())
    }

    /**
     * Resets the helper, if one exists, each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        walletHelper?.reset()
    }

    /**
     * The helper is reset and released before the view is destroyed, so getWalletHelper creates a
     * new one for the next view.
     */
    override fun onDestroyView() {
        walletHelper?.reset()
        walletHelper = null
        super.onDestroyView()
    }

    /**
     * Passes the option chosen in the payment-type sheet to the presenter.
     */
    override fun repeatPaymentType(paymentType: PaymentTypeSelectBottomSheetDialog.PaymentType) {
        presenter?.onPaymentTypeSelected(paymentType)
    }

    /**
     * Removes the item from the installed RecentAdapter and hides the section once it is empty;
     * nothing happens when there is no recycler or adapter.
     */
    override fun removeRecent(recent: RecentItem) {
        val recyclerView = recentRecycler
        if (recyclerView != null) {
            val adapter = recyclerView.adapter
            if (adapter != null) {
                if (adapter is RecentAdapter) {
                    (adapter as RecentAdapter).removeItem(recent)
                }
                if (adapter.itemCount <= 0) {
                    view?.findViewById<TextView>(R.id.tv_recent)?.visibility = View.GONE
                    recentRecycler?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Passes the rating dialog's result to the presenter.
     */
    override fun onResult(result: RatingDialog.RatingDialogResult) {
        presenter?.onRatingResult(result)
    }

    companion object {

        /**
         * Takes no arguments; everything shown comes later from the presenter.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }


}
