/*
 * Renders the home dashboard for a presenter that decides the content: the presenter calls the
 * show methods, and each one looks up its views, binds an adapter or hides the section. User
 * actions go back to the presenter. These include taps on services, promotions and header buttons,
 * scrolling, and choices made in dialogs. The host must implement HomeInteraction, which onAttach
 * enforces, and category selections are forwarded to it. Wallet payments for recent items run
 * through a lazily created HomeHelper that is attached to the current activity and released in
 * onResume and onDestroyView.
 */
package ir.welvotra.android.home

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
import com.cyvirel.app.activities.APBaseActivity as ActivityContext
import modules.app.core.util.FontManager
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.models.persistent.RequestProfile as RecentPayment
import com.client.app.services.wallet.WalletContract
import com.dorlerio.aspardproject.dialogs.HelpDialog
import com.dorlerio.aspardproject.data.HelpItem
import com.cyvirel.app.App
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.utils.SharedPreferenceUtil
import com.cyvirel.app.views.widgets.indicator.CirclePageIndicator
import com.dorlerio.aspardproject.app.R
import androidx.viewpager.widget.ViewPager as RtlViewPager
import app.home.services.list.ServiceCategoryAdapter
import app.util2.loadImageSimple
import ir.welvotra.android.ui.home.HeaderButton
import module.main.ui.dashboard.DeepLinkAdapter
import module.main.ui.dashboard.HomeHelper
import module.main.ui.dashboard.HomeInteraction
import module.main.ui.dashboard.HomeView
import module.main.ui.dashboard.RecentAdapter
import module.main.ui.dashboard.RemoveRecentDialog

class HomeFragment : BaseMVPFragment<HomePresenter>(), HomeView,
        PaymentTypeSelectBottomSheetDialog.PaymentTypeListener,
        RemoveRecentDialog.RemoveRecentListener, RatingDialog.RatingListener {

    /**
     * Assigned in onAttach; until then onServiceCategorySelected does nothing.
     */
    private var interaction: HomeInteraction? = null
    /**
     * These recycler and pager references are reassigned on each matching show call, so they
     * always point into the latest view.
     */
    private var featuredPager: RtlViewPager? = null
    private var recentRecycler: RecyclerView? = null
    private var favoriteRecycler: RecyclerView? = null
    private var promotionRecycler: RecyclerView? = null
    /**
     * Created on first use by getOrCreateHelper, and released and set to null in onDestroyView so
     * the next view gets a fresh one.
     */
    private var helper: HomeHelper? = null

    override fun getLayoutResId(): Int = R.layout.fragment_home

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * Fails fast at attach time with IllegalAccessException when the host context does not
     * implement HomeInteraction, so later casts and forwards can rely on it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is HomeInteraction) {
            throw IllegalAccessException("Parent activity must implement `HomeInteraction` interface.")
        }
        interaction = context
    }

    /**
     * The font is applied to the whole inflated tree before listeners are set. The help icon opens
     * the help pages and then notifies the presenter. The toggle opens the drawer only for a
     * ParentHomeActivity host, but it notifies the presenter in every case.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        FontManager.applyFont(view)

        view?.findViewById<View>(R.id.img_help)?.setOnClickListener {
            showHelpMenu()
            presenter?.onResumeScreen()
        }
        view?.findViewById<View>(R.id.btn_toggle)?.setOnClickListener {
            val parentHome = activity
            if (parentHome is ParentHomeActivity) {
                parentHome.toggleDrawer()
            }
            presenter?.onPauseScreen()
        }
        setupScrollListener()
    }

    /**
     * Only downward scrolls are reported. The percentage is scrollY divided by the scrollable
     * range (child bottom minus viewport height). For example, with a child bottom of 3000, a
     * height of 1000 and scrollY 500, that gives 500/2000*100 = 25.0. If the scroll_root view is
     * not found, no listener is installed.
     */
    fun setupScrollListener() {
        val scrollRoot = view?.findViewById<NestedScrollView>(R.id.scroll_root)
        scrollRoot?.let {
            scrollRoot.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    val v = scrollRoot.getChildAt(0)

                    val percent1 = scrollY.toDouble() / (v.bottom - scrollRoot.height).toDouble() * 100.0
                    presenter?.onScrollPercent(percent1)
                }
            })
        }
    }

    /**
     * Shown only while an activity with a fragment manager exists. On confirm, the checkbox state
     * is stored under "wallet_always_ask" before the presenter is told to show its empty state.
     * The ignore button has no callback here.
     */
    override fun showGlobalWarning(body: String) {
        val mgr = activity?.supportFragmentManager
        if (mgr != null) {
            AnnounceDialog.builder().apply {
                setType(AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING)
                setTitle(getString(R.string.attention))
                setShowCheck(true)
                setCheckText(getString(R.string.title_always_ask))
                setMessage(body)
                setConfirmText(getString(R.string.lbl_payment_activity))
                showIgnoreButton()
                setIgnoreText(getString(R.string.cancel))
                setConfirmCallback(object : AnnounceDialog.Builder.ActionCallback {
                    override fun onAction(view: View?, alwaysAsk: Boolean) {
                        SharedPreferenceUtil.setBooleanPreference("wallet_always_ask", alwaysAsk)
                        presenter?.showEmptyState()
                    }
                })
            }.build().show(mgr, "")
        }
    }

    /**
     * A null item hides the pager, title and indicator together. In RTL the indicator is reversed
     * and attached with the adapter's page count, and the title is right-aligned with the Persian
     * name. Otherwise the indicator uses setViewPager, and the title is left-aligned with the
     * English name.
     */
    @SuppressLint("RtlHardcoded")
    override fun showFeatured(item: ServiceCategory?) {
        featuredPager = view?.findViewById(R.id.rv_featured)
        val txtTitle = view?.findViewById<AppCompatTextView>(R.id.txt_feature_title)
        val featureIndicator = view?.findViewById<CirclePageIndicator>(R.id.indicator)

        if (item == null) {
            featuredPager?.visibility = View.GONE
            txtTitle?.visibility = View.GONE
            featureIndicator?.visibility = View.GONE
        } else {
            // Evaluates to null when the fragment has no activity, which leaves the pager without
            // an adapter.
            val adapter = activity?.let { activity ->
                FeaturedPagerAdapter(activity, item) {
                    presenter?.handleItem(it)
                }
            }
            featuredPager?.adapter = adapter

            if (App.lang().isRtl) {
                featureIndicator?.setReverse(true)
                adapter?.let { featureIndicator?.attachViewPager(featuredPager, it.count) }
                txtTitle?.gravity = Gravity.RIGHT
                txtTitle?.text = item.categoryNamePersian
            } else {
                featureIndicator?.setViewPager(featuredPager)
                txtTitle?.gravity = Gravity.LEFT
                txtTitle?.text = item.categoryNameEnglish
            }
            txtTitle?.visibility = View.VISIBLE
            featuredPager?.visibility = View.VISIBLE

            featureIndicator?.fillColor = Color.RED
            featureIndicator?.strokeColor = Color.parseColor("#424242")
            featureIndicator?.pageColor = Color.parseColor("#424242")
            featureIndicator?.strokeWidth = 0.0f
            // Because the elvis operator binds tighter than ">", null services count as 0. With 3
            // services the indicator is hidden, and with 4 it is shown.
            featureIndicator?.visibility = if (item.services?.size ?: 0 > 3) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null or empty list hides both the title and the list. Otherwise the list is bound
     * horizontally and the label is chosen by the app language.
     */
    override fun showRecent(recentPayments: List<RecentPayment>?, labelFa: String?, labelEn: String?) {
        val txtTitle = view?.findViewById<TextView>(R.id.tv_recent)
        recentRecycler = view?.findViewById(R.id.rv_recent)
        recentRecycler?.isNestedScrollingEnabled = false

        if (recentPayments.isNullOrEmpty()) {
            recentRecycler?.visibility = View.GONE
            txtTitle?.visibility = View.GONE
        } else {
            recentRecycler?.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                // Item direction follows the app language setting rather than the system layout
                // direction.
                override fun isLayoutRTL(): Boolean = App.lang().isRtl
            }
            // The adapter receives its own ArrayList copy, so onRecentRemoved can remove items
            // without touching the caller's list.
            recentRecycler?.adapter = RecentAdapter(
                    ArrayList(recentPayments),
                    object : RecentAdapter.RecentListener {
                        override fun onItemClick(payment: RecentPayment) {
                            onRecentTapped(payment)
                        }

                        override fun onPayClick(payment: RecentPayment) {
                            payRecent(payment)
                        }
                    }
            )
            recentRecycler?.visibility = View.VISIBLE
            txtTitle?.visibility = View.VISIBLE
            txtTitle?.text = if (App.lang().isRtl) labelFa else labelEn
        }
    }

    /**
     * Item animations are disabled, and the list scrolls horizontally with direction taken from
     * the app language.
     */
    override fun showPromotions(deepLinkItems: List<Promotion>?) {
        val txtTitle = view?.findViewById<TextView?>(R.id.tv_promotions)

        promotionRecycler = view?.findViewById(R.id.recyclerViewPromotion)
        promotionRecycler?.isNestedScrollingEnabled = false
        promotionRecycler?.itemAnimator = null

        if (deepLinkItems.isNullOrEmpty()) {
            txtTitle?.visibility = View.GONE
            promotionRecycler?.visibility = View.GONE
        } else {
            // Evaluates to null without an activity, which clears the adapter.
            val deepLinkAdapter = activity?.let { activity ->
                DeepLinkAdapter(activity, deepLinkItems) {
                    presenter?.onDeepLink(it)
                }
            }
            promotionRecycler?.itemAnimator = null
            promotionRecycler?.adapter = deepLinkAdapter

            promotionRecycler?.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun isLayoutRTL(): Boolean = App.lang().isRtl
            }

            txtTitle?.visibility = View.VISIBLE
            promotionRecycler?.visibility = View.VISIBLE
        }

        // The title is recomputed from the bound adapter. If the adapter exists but reports 0
        // items, the title is hidden while the list itself stays visible.
        promotionRecycler?.adapter?.let { adapter ->
            txtTitle?.visibility = if (adapter.itemCount <= 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * There is no title to manage here. The custom layout manager is given the adapter it lays
     * out, and an empty or null list only hides the list.
     */
    override fun showFavorites(favoriteItems: List<ServiceCategory>?) {
        favoriteRecycler = view?.findViewById(R.id.rv_favorite)
        favoriteRecycler?.isNestedScrollingEnabled = false

        if (favoriteItems.isNullOrEmpty()) {
            favoriteRecycler?.visibility = View.GONE
        } else {
            val adapter = ServiceCategoryAdapter(favoriteItems) {
                presenter?.handleItem(it)
            }
            favoriteRecycler?.itemAnimator = null
            favoriteRecycler?.adapter = adapter
            favoriteRecycler?.layoutManager = ServiceCategoryLayoutManager(requireContext(), adapter)
            favoriteRecycler?.visibility = View.VISIBLE
        }
    }

    /**
     * The header is hidden only when the services list exists and is empty. A null category or
     * null services leaves the header visible with both buttons hidden, because i1 and i2 both
     * come out null. With one service, only the first button is shown.
     */
    override fun showHeader(headerButton: ServiceCategory?) {
        if ((headerButton?.services?.size) == 0) { // if items were empty
            view?.findViewById<View>(R.id.lyt_header)?.visibility = View.GONE
            return
        } // else show header

        view?.findViewById<View>(R.id.lyt_header)?.visibility = View.VISIBLE

        val hb1 = view?.findViewById<HeaderButton?>(R.id.btn_header_1)
        val hb2 = view?.findViewById<HeaderButton?>(R.id.btn_header_2)

        // Indexing 0 cannot fail here, because an empty list returned above.
        val i1 = headerButton?.services?.get(0)
        val i2 = if (headerButton?.services?.size ?: 0 >= 2)
            headerButton?.services?.get(1) else null

        bindHeaderButton(i1, hb1)
        bindHeaderButton(i2, hb2)
    }

    /**
     * A null item hides the button. The placeholder icon is set first, and a remote image replaces
     * it only when iconURL starts with "http". Text and badge follow the app language, and a click
     * passes the item to the presenter.
     */
    fun bindHeaderButton(item: Service?, button: HeaderButton?) {
        if (item == null) {
            button?.visibility = View.GONE
            return
        }

        button?.visibility = View.VISIBLE

        button?.setText(if (App.lang().isRtl) item.namePersian else item.nameEnglish)
        button?.setIcon(R.drawable.ic_new_dashboard_header_placeholder)
        button?.ivIcon?.let { if (item.iconURL.startsWith("http")) it.loadImageSimple(item.iconURL, R.drawable.ic_new_dashboard_header_placeholder, true, true) }

        button?.setBadgeText(if (App.lang().isRtl) item.badgePersian else item.badgeEnglish)

        button?.setOnClickListener { presenter?.onAction(item) }
    }

    /**
     * The wallet flag travels in the dialog arguments under "enable_wallet". The choice comes back
     * through onPaymentTypeSelected.
     */
    override fun showPaymentTypeDialog(enableWallet: Boolean) {
        val dialog = PaymentTypeSelectBottomSheetDialog()
        val bundle = Bundle()
        bundle.putBoolean("enable_wallet", enableWallet)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "payment-type-dialog")
    }

    /**
     * Builds three fixed help pages, each with a title, a body and an image, and shows them in a
     * HelpDialog on the host activity.
     */
    private fun showHelpMenu() {
        val helpItems = ArrayList<HelpItem>()
        helpItems.add(HelpItem(getString(R.string.LI_HELP_MAINMENU1_TITLE), getString(R.string.LI_HELP_MAINMENU1_BODY), R.drawable.manuicon_help))
        helpItems.add(HelpItem(getString(R.string.LI_HELP_MAINMENU2_TITLE), getString(R.string.LI_HELP_MAINMENU2_BODY), R.drawable.menut_help))
        helpItems.add(HelpItem(getString(R.string.LI_HELP_MAINMENU3_TITLE), getString(R.string.LI_HELP_MAINMENU3_BODY), R.drawable.upt_help))
        HelpDialog(requireActivity(), helpItems).show()
    }

    override fun showRatingDialog() {
        RatingDialog().show(childFragmentManager, "rating_dialog")
    }

    override fun showTransactionSuccess() {
        AnnounceDialog.builder().apply {
            setType(AnnounceDialog.AnnounceDialogType.TRANSACTION_SUCCESS)
            setCancelable(true)
            setMessage(getString(R.string.rating_msg_feedback))
        }.showFromContext(activity, "")
    }

    override fun showRemoveRecentDialog() {
        RemoveRecentDialog().show(childFragmentManager, "remove-recent-dialog")
    }

    /**
     * Makes sure the helper exists and is attached to the current activity before the presenter
     * uses it for a wallet payment.
     */
    override fun refreshHelper() {
        val homeHelper = getOrCreateHelper()
        presenter?.payWithWallet(homeHelper)
    }

    /**
     * Locked on the fragment, so concurrent callers share one instance. The helper is re-attached
     * on every call, which restores it after onResume released it. It throws if the activity is
     * null or is not an APBaseActivity.
     */
    fun getOrCreateHelper(): HomeHelper {
        synchronized(this) {
            if (helper == null) {
                helper = HomeHelper()
            }
            if (activity !is ActivityContext) {
                throw IllegalAccessException("Parent activity must be not null or extended from `APBaseActivity` class.")
            }
            helper!!.attach(activity as android.app.Activity)
            return helper!!
        }
    }

    /**
     * A null payment is ignored, and so is the case where the helper has no wallet payment
     * handler. The presenter receives the payment together with whether it was paid directly.
     */
    private fun payRecent(payment: RecentPayment?) {
        if (payment != null) {
            getOrCreateHelper().walletPaymentHandler()?.pay(payment.toRequest(), object : WalletContract.ResultListener {
                override fun onResult(directPayment: Boolean) {
                    presenter?.setRecentPayment(payment, directPayment)
                }
            })
        }
    }

    /**
     * A tap on the item body selects it, while the pay button goes through payRecent.
     */
    private fun onRecentTapped(payment: RecentPayment?) {
        payment?.let { presenter?.selectRecentPayment(it) }
    }

    override fun onServiceCategorySelected(serviceCategory: List<ServiceCategory>, subTitle: String?) {
        interaction?.onServiceCategorySelected(serviceCategory, subTitle)
    }

    /**
     * Forwards only when the current activity implements HomeInteraction, which onAttach already
     * required.
     */
    override fun onHomeClick() {
        val parentHome = activity
        if (parentHome is HomeInteraction) {
            parentHome.onHomeClick()
        }
    }

    override fun onRatingSelected(result: RatingDialog.RatingDialogResult) {
        presenter?.onRatingResult(result)
    }

    override fun onPaymentTypeSelected(paymentType: PaymentTypeSelectBottomSheetDialog.PaymentType) {
        presenter?.handlePaymentType(paymentType)
    }

    /**
     * The item is removed only when the bound adapter is a RecentAdapter. The section and its
     * title are hidden once no items remain.
     */
    override fun onRecentRemoved(payment: RecentPayment) {
        recentRecycler?.adapter?.let {
            if (it is RecentAdapter) {
                it.removeItem(payment)
            }
            if (it.itemCount <= 0) {
                view?.findViewById<TextView>(R.id.tv_recent)?.visibility = View.GONE
                recentRecycler?.visibility = View.GONE
            }
        }
    }

    /**
     * A refresh reloads only the recent payments, not the other sections.
     */
    override fun onRefresh() {
        presenter?.loadRecentPayment()
    }

    /**
     * The helper is released before the view is torn down and then set to null, so the next view
     * creates a new one.
     */
    override fun onDestroyView() {
        helper?.release()
        helper = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Releases the helper but keeps the instance; the next getOrCreateHelper call attaches it
        // again.
        helper?.release()
    }

    companion object {
        fun newInstance() = HomeFragment()
    }
}
