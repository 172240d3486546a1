/*
 * Lets the user choose favorite services, up to the view model's favoriteLimit, from a grid of all
 * services shown above a row of the current picks. The starting picks come from the arguments
 * written by create; onCreate reads them and keeps them as the baseline that hasChanges compares
 * against. Taps in the grid go through addFavorite or the selection adapter's removal lambda,
 * which update both adapters together and toggle the save button. Saving hands the picks to the
 * view model, and its loading flow then closes the screen. A debounced search query filters the
 * grid and is reapplied whenever the services list is reloaded.
 */
package ir.welvotra.android.dashboard.presentation.favorites

import analytics.AnalyticsUtils
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import app.dialog2.MessageDialog as DialogFactory
import app.domain.ObservableValue
import favorites.BaseFragment
import favorites.FavoritesAnalytics
import favorites.FavoritesMainAdapter
import favorites.SelectedFavoritesAdapter
import ir.welvotra.android.analytics.model.AnalyticTriggeredPlace
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.base.getString
import app.subscription2.SubscriptionRepository
import app.ui.extensions.setupSearchMenuItem
import app.util2.removeZwnj as simplify
import app.util2.toPersianLetters as normalize
import ui.theme.ThemeController as ThemeManager
import app.ui.extensions.ThemeUtils as ContextUtils
import extensions.ViewUtils
import ui.ProgressUtils

@CustomerSupportMarker("f38")
internal class FavoritesFragment :
    BaseFragment(R.layout.fragment_favorites, true) {
    private lateinit var servicesRecyclerView: RecyclerView
    private lateinit var favoritesRecyclerView: RecyclerView
    private lateinit var btnSetFavorites: APStickyBottomButton
    private lateinit var favoritesAdapter: SelectedFavoritesAdapter
    /**
     * Both injected fields must be set before onCreate runs, since onCreate reads the theme and
     * registers with the subscription service; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeManager: ThemeManager
    lateinit var subscriptionService: SubscriptionRepository

    private val viewModel by viewModels<FavoritesViewModel>()
    private val sharedViewModel by activityViewModels<FavoritesSharedViewModel>()
    /**
     * Starts empty, and its first value matches query, so the collector in setupToolbar skips it
     * and no filter runs until the user types.
     */
    private val queryFlow = MutableStateFlow("")

    /**
     * Baseline selection as it was when the screen opened, after trimming; the adapter works on
     * its own copy, so this list stays untouched for hasChanges to compare against.
     */
    private lateinit var favoriteItems: ArrayList<Service>

    /**
     * Last query applied to the services list
     */
    private var query = ""

    /**
     * Reloads the services grid only on a true value; false and null are ignored.
     */
    private val refreshListener = ObservableValue.ValueObserver<Boolean> {
        if (it == true) {
            viewModel.loadServices()
        }
    }

    /**
     * If four favorites are given and the favorite limit is 3,
     * drop the last one from the list
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_NOTHING keeps the layout from resizing when the search keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val item =
            arguments?.getParcelableArrayList<Service>("args_item")
                ?: throw IllegalArgumentException("Argument must not be null")
        // Example: limit 3 and four items A, B, C, D give A, B, C; any other size or limit passes
        // through unchanged.
        val result = if (viewModel.favoriteLimit == 3 && item.size == 4) {
            ArrayList(item.dropLast(1))
        } else {
            item
        }
        favoriteItems = result
        // A separate copy goes to the adapter so that later adds and removes cannot change
        // favoriteItems.
        val finalList = ArrayList(favoriteItems)
        favoritesAdapter = SelectedFavoritesAdapter(finalList, {
            (favoritesRecyclerView.adapter as SelectedFavoritesAdapter).removeService(it)
            // Any removal disables saving; only addFavorite can turn the button back on, once the
            // selection is full again.
            btnSetFavorites.isEnabled = false
            (servicesRecyclerView.adapter as FavoritesMainAdapter).unmarkSelected(it)
            FavoritesAnalytics.logServiceRemoved(it)
        }, themeManager.isDarkTheme()).apply { setLimit(viewModel.favoriteLimit) }
        // Paired with the removal in onDestroy so the listener is only registered while the
        // fragment exists.
        subscriptionService.addListener(refreshListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionService.removeListener(refreshListener)
    }

    override fun initViews(view: View): Unit = with(view) {
        val toolbar = toolbar(
            view,
            R.id.favorites_toolbar,
            R.string.ap_dashboard_favorite_title,
            activity as? DashboardActivity,
            ::onBackPressed
        )
        servicesRecyclerView = findViewById(R.id.recycler)
        favoritesRecyclerView = findViewById(R.id.favorites_recycler)
        btnSetFavorites = findViewById(R.id.btn_set_favorites)
        setupAdapter()
        // Every touch on the grid hides the keyboard, then the event is handed to the grid's own
        // onTouchEvent, whose result is returned so scrolling and taps still work.
        servicesRecyclerView.setOnTouchListener { touched, motionEvent ->
            onTouchFilter(view, touched, motionEvent)
        }

        (servicesRecyclerView.layoutManager as? GridLayoutManager)?.spanCount =
            viewModel.favoriteLimit
        setupToolbar(toolbar)
        // Null when the fragment has no arguments, which leaves the action bar alone;
        // Bundle.getBoolean gives false when the key is missing, which hides it. navigateBack
        // shows it again.
        val displayToolbar = arguments?.getBoolean("args_action_bar")
        if (displayToolbar == false)
            (activity as? DashboardActivity)?.supportActionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Normally false here, because the adapter was seeded with the same items as
        // favoriteItems.
        if (hasChanges())
            btnSetFavorites.isEnabled = true
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun bindListeners() {
        ViewUtils.onClick(btnSetFavorites) {
            // Saving uses getSelectedItems, while the analytics event logs getItems.
            val selectedItems = (favoritesRecyclerView.adapter as SelectedFavoritesAdapter)
                .getSelectedItems()
            viewModel.saveFavorites(selectedItems)
            val finalList = (favoritesRecyclerView.adapter as SelectedFavoritesAdapter).getItems()
            FavoritesAnalytics.logFavoritesSaved(finalList)
        }
        servicesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the first visible child decides; with no children the favorites row keeps
                // its current visibility.
                val view = servicesRecyclerView.getChildAt(0) ?: return
                val holder = servicesRecyclerView.getChildViewHolder(view)
                // When the sticky header is first, the favorites row shows once the header's
                // bottom edge reaches or passes the top (bottom 0 counts as shown) and hides while
                // the header is still in view; any other first child shows the row.
                if (holder is FavoritesMainAdapter.StickyHeaderHolder) {
                    if (view.bottom <= 0)
                        ViewUtils.show(favoritesRecyclerView)
                    else if (view.bottom >= 0)
                        ViewUtils.hide(favoritesRecyclerView)
                } else {
                    ViewUtils.show(favoritesRecyclerView)
                }
            }
        })
    }

    override fun observeFlows() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished rebuild if a newer list arrives; copies keep
                // the new adapter from sharing lists with the view model or the selection adapter.
                viewModel.services.collectLatest {
                    val servicesList = ArrayList(it)
                    val favoritesList = ArrayList(favoritesAdapter.getItems())
                    // Null when the fragment is detached from its context.
                    val itemWidth = context?.let { context ->
                        ContextUtils.getServiceItemSize(context, viewModel.favoriteLimit)
                    }
                    val addCallback: (service: Service) -> Unit = { service ->
                        addFavorite(service)
                    }
                    val removeCallback: (service: Service) -> Unit = { service ->
                        if ((favoritesRecyclerView.adapter as SelectedFavoritesAdapter).isFull()) {
                            Toast.makeText(
                                activity,
                                R.string.ap_dashboard_favorite_hint_delete_service,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            addFavorite(service)
                        }
                    }
                    // The adapter is rebuilt on every services emission, and its marks are seeded
                    // from the current selection.
                    servicesRecyclerView.adapter = FavoritesMainAdapter(
                        favoritesAdapter,
                        servicesList,
                        favoritesList,
                        itemWidth,
                        addCallback,
                        themeManager.isDarkTheme(),
                        removeCallback,
                        ContextUtils.getColor(requireContext(), R.color.red_primary_dark),
                    )
                    (servicesRecyclerView.adapter as? FavoritesMainAdapter)
                        ?.setFavoriteLimit(viewModel.favoriteLimit)
                    // Keeps an active search in effect after a reload, such as one started by
                    // refreshListener.
                    if (query.isNotEmpty())
                        (servicesRecyclerView.adapter as? FavoritesMainAdapter)?.filter(query)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loading.collectLatest {
                    // Every value is forwarded to the shared view model; a true value also closes
                    // the screen.
                    sharedViewModel.emitFavorite(it)
                    if (it)
                        navigateBack()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.progress.collectLatest {
                    ProgressUtils.showProgress(this@FavoritesFragment, it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collectLatest {
                    DialogFactory.newInstance(
                        2,
                        getString(R.string.ap_general_error),
                        it,
                        getString(R.string.ap_general_confirm)
                    ).show(parentFragmentManager, "")
                }
            }
        }
    }

    /**
     * Updates both adapters together: the pick is added to the selection row and marked in the
     * grid, and saving is enabled only if the result is full and differs from the baseline.
     */
    private fun addFavorite(service: Service) {
        (favoritesRecyclerView.adapter as SelectedFavoritesAdapter).addService(service)
        if (hasChanges())
            btnSetFavorites.isEnabled = true
        (servicesRecyclerView.adapter as FavoritesMainAdapter).markSelected(service)
        FavoritesAnalytics.logServiceAdded(service)
    }

    private fun navigateBack() {
        try {
            // findNavController throws when the fragment is not hosted by a NavHostFragment; the
            // activity's fragment manager is then popped instead.
            findNavController().popBackStack()
        } catch (e: Exception) {
            (activity as? DashboardActivity)?.supportFragmentManager?.popBackStack()
        }
        (activity as? DashboardActivity)?.supportActionBar?.show()
    }

    private fun setupAdapter() {
        (favoritesRecyclerView.layoutManager as? GridLayoutManager)?.spanCount =
            viewModel.favoriteLimit
        favoritesRecyclerView.adapter = favoritesAdapter
    }

    /**
     * True when the selection is full and differs from the initial favorites
     */
    private fun hasChanges(): Boolean {
        val finalList = (favoritesRecyclerView.adapter as SelectedFavoritesAdapter).getItems()
        // The comparison ignores order and duplicates: starting with A, B, C and ending with C, A,
        // B counts as no change, so reordering alone never enables saving.
        return (favoriteItems.containsAll(finalList) && finalList.containsAll(favoriteItems)).not() &&
                (favoritesRecyclerView.adapter as SelectedFavoritesAdapter).isFull()
    }

    private fun onTouchFilter(view: View, touched: View?, event: MotionEvent): Boolean {
        ViewUtils.hideKeyboard(view)
        // Returns false when no view is given, leaving the event unhandled.
        return touched?.onTouchEvent(event) ?: false
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.menu.apply {
            this.setupSearchMenuItem(
                requireContext(),
                toolbar = toolbar,
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Text is passed through normalize and then simplify before it reaches the
                        // flow, so the filter and query see only that form.
                        queryFlow.value = s.toString()
                            .normalize()
                            .simplify()
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Logs a search event on every text change, not once per finished query.
                        AnalyticsUtils.logSearch(AnalyticTriggeredPlace.FAVOURITE)
                    }
                }
            )
        }
        activity?.invalidateOptionsMenu()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Waits 300 ms after the last keystroke and drops repeats, so typing "ab" quickly
                // filters once, with "ab".
                queryFlow
                    .debounce(300)
                    .distinctUntilChanged()
                    .collect {
                        // Also skips a value already applied, such as the starting empty string.
                        if (it == query)
                            return@collect
                        (servicesRecyclerView.adapter as? FavoritesMainAdapter)?.filter(it)
                        // Stored after filtering so that the services collector can apply it to
                        // each rebuilt grid.
                        query = it
                    }
            }
        }
    }

    companion object {

        /**
         * The two argument keys are the ones read back in onCreate and initViews; the opening is
         * logged whenever create is called.
         */
        fun create(items: ArrayList<Service>, isActionBarVisible: Boolean = true) =
            FavoritesFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        "args_item",
                        items
                    )
                    putBoolean("args_action_bar", isActionBarVisible)
                }
            }.also {
                FavoritesAnalytics.logFavoritesOpened(items)
            }
    }
}
