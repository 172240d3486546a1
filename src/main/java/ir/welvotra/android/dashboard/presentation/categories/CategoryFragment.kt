/*
 * Shows one category's services as a grid, loading them through ServicesViewModel with the sync id
 * read from the fragment arguments in onCreate. onLayoutComplete starts three collectors: category
 * data fills the header, background colour and adapter; load errors open a retry/cancel
 * MessageDialog; menu events open a popup whose choices return through onServiceAction. Dialog
 * buttons reach onActionSelected because the child attach listener, registered in onAttach, makes
 * this fragment the listener of each MessageDialog that attaches. The action bar is hidden in
 * setupViews and shown again in shouldFinishOnBack, and a true subscription value reloads the
 * list.
 */
package ir.welvotra.android.dashboard.presentation.categories

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.dialog2.MessageDialog
import app.dialogs.DialogRouter
import app.domain.ObservableValue
import app.favorites.FavoritesEditBottomSheet
import app.resources5.LayoutRes
import app.resources5.MenuRes
import app.resources5.StringResources
import app.resources5.ViewIds
import app.subscription2.SubscriptionRepository
import app.dashboard.ui.showServiceState
import app.ui.extensions.ThemeUtils
import app.ui.extensions.setClickAction
import coil.load
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.core.PopupMenuUtils
import ir.welvotra.android.dashboard.core.ServiceActionListener
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.services.ServiceLoadState
import ir.welvotra.android.dashboard.presentation.services.ServicesViewModel
import dashboard.di.ServicesAdapter
import ui.drawable.ClippedBackgroundDrawable
import ui.theme.ThemeController
import dashboard.service.ServiceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CategoryFragment : CategoryFragmentBase(LayoutRes.fragment_category, true, false),
    ServiceActionListener, MessageDialog.ActionListener {

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var subscriptionService: SubscriptionRepository

    @Inject
    lateinit var actionDispatcherService: DialogRouter

    @Inject
    lateinit var dashboardShortcutService: ServiceRepository

    private val servicesViewModel: ServicesViewModel by viewModels()

    /**
     * Set in onCreate from the "extra_category_sync_id" argument, and an empty string when that
     * argument is absent. It is reused for the subscription reload and the dialog retry.
     */
    private lateinit var syncId: String

    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryName: TextView
    private lateinit var categoryLogo: ImageView
    private lateinit var root: View
    private lateinit var backButton: AppCompatImageButton
    private lateinit var container: ConstraintLayout

    /**
     * Holds the last menu so onStop can dismiss it. Each new menu event replaces it.
     */
    private var popupMenu: PopupMenu? = null

    /**
     * Reloads the category services when the subscription reports a true value.
     */
    private val subscriptionListener = object : ObservableValue.ValueObserver<Boolean> {
        // Only an explicit true reloads; false and null are ignored, as is any value before
        // onCreate has set syncId.
        override fun onChanged(value: Boolean?) {
            if (value == true && this@CategoryFragment::syncId.isInitialized) {
                servicesViewModel.loadCategoryServices(syncId)
            }
        }
    }

    /**
     * Added in onAttach and removed in onDetach. Any MessageDialog attaching to the child manager
     * gets this fragment as its action listener, so its buttons reach onActionSelected.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    /**
     * The id is the chosen popup item, since this fragment is passed to PopupMenuUtils as the
     * listener. Ids other than the two checked here do nothing.
     */
    override fun onServiceAction(id: Int, service: Service) {
        if (id == ViewIds.addAsShortcut) {

            // Registration runs inside lifecycleScope, tied to this fragment's lifecycle.
            lifecycleScope.launch {
                dashboardShortcutService.registerService(service)
            }

        } else if (id == ViewIds.addAsFavorite) {
            val favoriteServices = servicesViewModel.favoriteServices.value

            // The favourites sheet opens only once favourites have loaded and are non-empty. With
            // an empty list the choice is silently dropped.
            if (favoriteServices.isNotEmpty()) {
                FavoritesEditBottomSheet.newInstance(favoriteServices, service).show(
                    childFragmentManager, "FavoriteEditBottomSheetTag"
                )
            }

        }
    }

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(ViewIds.recycler)
        categoryName = view.findViewById(ViewIds.tv_category_name)
        categoryLogo = view.findViewById(ViewIds.iv_category_logo)
        root = view.findViewById(ViewIds.root)
        backButton = view.findViewById(ViewIds.back_view)
        container = view.findViewById(ViewIds.container)
        // Both the clipped background and the span count need a context. Without one, neither is
        // set and no slide-in animation runs.
        context?.let { ctx ->
            container.background = ClippedBackgroundDrawable(ctx)
            animateContainer()

            (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = servicesViewModel.getColumnCount()

        }
    }

    private fun animateContainer() {
        // Slides the container from 200 pixels below its place up to its place, using
        // ObjectAnimator's default duration.
        val animator = ObjectAnimator.ofFloat(
            container, "translationY",
            200f, 0f
        )
        animator.start()
    }

    override fun onFirstShown() {
        // Back goes through the activity's back dispatcher, the same path as the system back
        // press.
        backButton.setClickAction {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onLayoutComplete() {
        // repeatOnLifecycle cancels each collector when the fragment stops and restarts it on
        // start. collectLatest drops unfinished work for an older value when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                servicesViewModel.categoryServices.collectLatest { category ->
                    if (category.isNotEmpty()) {
                        // Only the first element is used. An empty list leaves the views as they
                        // were.
                        val axisCategory = category[0]
                        val isRtl = languageManager.isRtl
                        // The logo variant follows the language direction. A missing logo set
                        // gives null, which is passed to load as is.
                        val logo = if (isRtl) axisCategory.categoryLogos?.rtl else axisCategory.categoryLogos?.ltr

                        categoryLogo.load(logo?.inner)
                        categoryName.text = axisCategory.name

                        // A blank colour keeps the current background. Color.parseColor expects
                        // forms such as #RRGGBB and throws on text it cannot parse.
                        if (axisCategory.color.isNotBlank()) {
                            root.setBackgroundColor(Color.parseColor(axisCategory.color))
                        }

                        // Null when the fragment has no context; the adapter then receives a null
                        // size.
                        val itemSize = context?.let { ctx ->
                            ThemeUtils.getServiceItemSize(ctx, servicesViewModel.getColumnCount())
                        }

                        // Each emission builds a new adapter, replacing the previous one and its
                        // items.
                        recyclerView.adapter = ServicesAdapter(
                            services = axisCategory.services,
                            onClick = {
                                DashboardAnalytics.trackServiceOpenedWithBadge(AnalyticMethodType.CATEGORY, axisCategory.name, it.badge)
                                actionDispatcherService.showServiceState(activity, it)
                            },
                            onMenuClick = { view, service ->
                                servicesViewModel.showServiceActions(view, service)
                            },
                            preserveColor = themeManager.isHighContrast(),
                            itemSize = itemSize,
                            columnCount = servicesViewModel.getColumnCount(),
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only Error states act here. A null message falls back to the generic empty-state
                // text, and the tag links the dialog's buttons to the checks in onActionSelected.
                servicesViewModel.loadState.collectLatest { item ->
                    when (val loadingState = item.consume()) {
                        is ServiceLoadState.Error -> {
                            val title = getString(StringResources.ap_general_error)
                            val message = loadingState.message ?: getString(StringResources.ap_general_error_empty_state)
                            val firstAction = getString(StringResources.ap_general_retry)
                            val secondAction = getString(StringResources.ap_general_cancel)

                            // Cancelable, so dismissing it by back or an outside tap neither
                            // retries nor leaves the screen.
                            MessageDialog.build(2, title, message, firstAction, secondAction).apply { isCancelable = true }
                                .show(childFragmentManager, "error_dialog_get_category")
                        }

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event carries an anchor view, a service and a tab. The popup shows next to
                // the anchor, and its choices arrive in onServiceAction.
                servicesViewModel.state.collectLatest { item ->
                    item.consume()?.let { (anchor, service, tab) ->
                        popupMenu = PopupMenuUtils.showServiceMenu(
                            requireContext(),
                            service,
                            anchor,
                            MenuRes.home_popup_menu,
                            tab,
                            this@CategoryFragment
                        )
                    }
                }
            }
        }
    }

    /**
     * popBackStack returns a non-null Boolean, so the elvis branch runs only when there is no
     * previous entry or destination. In that case DashboardActivity.handleBack handles it. Either
     * way the action bar is shown again and true is returned.
     */
    override fun shouldFinishOnBack(): Boolean {
        with(findNavController()) {
            previousBackStackEntry?.destination?.run {
                popBackStack()
            } ?: run {
                (activity as? DashboardActivity)?.handleBack()
            }
        }
        (activity as DashboardActivity).supportActionBar?.show()
        return true
    }

    override fun setupViews(view: View) {
        super.setupViews(view)

        (activity as DashboardActivity).supportActionBar?.hide()
    }

    /**
     * Both branches check the tag, so other MessageDialogs in the child manager are ignored. True
     * is returned for every action id.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (actionId) {
            ViewIds.dialogAction1Btn -> {
                if (dialog.tag == "error_dialog_get_category") {
                    // Retries with the same syncId that failed.
                    servicesViewModel.loadCategoryServices(syncId)
                }
            }

            ViewIds.dialogAction2Btn -> {
                if (dialog.tag == "error_dialog_get_category") {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key both give an empty id, which is still passed to the
        // load.
        syncId = arguments?.getString("extra_category_sync_id", "") ?: ""
        // Loading starts before the view exists, and the collectors started in onLayoutComplete
        // receive the results.
        servicesViewModel.loadCategoryServices(syncId)
        servicesViewModel.loadFavoriteServices()
        // Paired with the removal in onDestroy, so the listener lives for the fragment's whole
        // created lifetime.
        subscriptionService.addListener(subscriptionListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionService.removeListener(subscriptionListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onStop() {
        super.onStop()

        // Any exception from dismissing the menu is caught and ignored, so stopping continues.
        try {
            popupMenu?.dismiss()
        } catch (e: Exception) {
            // do nothing
        }
    }

    companion object {

    }

}
