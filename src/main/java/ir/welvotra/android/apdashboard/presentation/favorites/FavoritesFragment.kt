/*
 * Lets the user edit a set of favorite services. The upper strip (favoritesRecyclerView with
 * SelectedFavoritesAdapter) shows the current picks, and the grid below (servicesRecyclerView with
 * FavoritesMainAdapter) lists every service that viewModel.items emits. The starting favorites
 * come in through the arguments: newInstance builds them and onCreate reads them, setting both
 * lateinit fields that the view setup and the observers later use. Adding from the grid or
 * removing from the strip updates both adapters and the save button. Saving sends the strip's
 * items to FavoritesViewModel, and its favoriteToggled result is copied to the activity-scoped
 * shared view model.
 */
package ir.welvotra.android.apdashboard.presentation.favorites

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlerio.aspardproject.app.R

import app.dialog2.MessageDialog as AlertDialogFragment

import favoritesui.FavoriteEvents
import favoritesui.FavoritesMainAdapter
import favoritesui.SelectedFavoritesAdapter
import favoritesui.ServiceBaseFragment

import ir.welvotra.android.apdashboard.domain.model.ServiceData
import ir.welvotra.android.apdashboard.presentation.dashboard_activity.ApDashboardActivity
import ir.welvotra.android.apdashboard.presentation.dashboard_activity.Place
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.core.ui.widgets.NewDesignToolbar

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

import searchevents.SearchEvents

import strings.StringResolver

import ui.theme.ThemeController as ThemeManager

import uiutils.color
import uiutils.hide
import uiutils.hideKeyboard
import uiutils.onClick
import app.ui.extensions.show
import uiutils.showLoading
import uiutils.themeColor

@CustomerSupportMarker("f38")
class FavoritesFragment : ServiceBaseFragment(R.layout.fragment_favorites, true) {

    private lateinit var favoritesRecyclerView: RecyclerView
    private lateinit var servicesRecyclerView: RecyclerView
    private lateinit var toolbar: NewDesignToolbar
    private lateinit var setFavoritesButton: APStickyBottomButton

    /**
     * Created in onCreate with a copy of favoriteItems, so changes to the strip never alter
     * favoriteItems itself.
     */
    private lateinit var favoritesAdapter: SelectedFavoritesAdapter
    /**
     * The starting selection, possibly trimmed in onCreate. canSave compares against it, and each
     * new grid adapter receives a copy of it.
     */
    private lateinit var favoriteItems: ArrayList<ServiceData>

    @Inject lateinit var themeManager: ThemeManager

    private val viewModel: FavoritesViewModel by viewModels()
    /**
     * Scoped to the activity, so saveAllowed outlives this fragment and can be read after
     * navigateBack.
     */
    private val sharedViewModel: FavoritesSharedViewModel by activityViewModels()

    override fun initViews(view: View) {
        with(view) {
            toolbar = findViewById(R.id.toolbar)
            servicesRecyclerView = findViewById(R.id.recycler)
            favoritesRecyclerView = findViewById(R.id.favorites_recycler)
            setFavoritesButton = findViewById(R.id.btn_set_favorites)
        }

        setupRecyclers()

        // Hides the keyboard on any touch of the grid, then passes the event on to the view's own
        // handling so that scrolling and clicks still work.
        servicesRecyclerView.setOnTouchListener { v, event ->
            view.hideKeyboard()
            return@setOnTouchListener v?.onTouchEvent(event) ?: false
        }

        (servicesRecyclerView.layoutManager as? GridLayoutManager)?.spanCount = viewModel.spanCount
    }

    override fun bindListeners() {
        toolbar.setOnBackOrCloseClick { navigateBack() }
        // Sends all items of the strip but logs only selectedItems. The screen closes only when
        // favoriteToggled later emits true.
        setFavoritesButton.onClick {
            val adapter = favoritesRecyclerView.adapter as SelectedFavoritesAdapter
            viewModel.updateFavorites(adapter.items)
            FavoriteEvents.favoritesSaved(adapter.selectedItems)
        }
        servicesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the first visible child is checked. While the grid header is visible the
                // strip is hidden, and once the header or any other holder type is at the top, the
                // strip is shown.
                val child = recyclerView.getChildAt(0)
                if (child != null) {
                    val holder = recyclerView.findContainingViewHolder(child)
                    if (holder is FavoritesMainAdapter.MainHeaderHolder) {
                        // A header bottom of 0 or less means the header has scrolled fully above
                        // the grid, for example bottom = -12 shows the strip.
                        if (holder.itemView.bottom <= 0) {
                            favoritesRecyclerView.show()
                        } else if (holder.itemView.bottom >= 0) {
                            favoritesRecyclerView.hide()
                        }
                    } else {
                        favoritesRecyclerView.show()
                    }
                }
            }
        })
        toolbar.setOnSearchListener(object : NewDesignToolbar.OnSearchListener {
            override fun onSearchToggled(opened: Boolean) {
                SearchEvents.searchToggled(Place.FAVOURITE)
            }

            // Filtering only applies once the items observer has installed a FavoritesMainAdapter.
            // Before that the query is ignored.
            override fun onQueryChanged(query: String) {
                val adapter = servicesRecyclerView.adapter
                if (adapter is FavoritesMainAdapter) adapter.filter(query)
            }
        })
    }

    override fun startObservers() {
        lifecycleScope.launchWhenStarted {
            viewModel.items.collectLatest {
                // Every emission builds a new grid adapter from fresh copies of the emitted list
                // and of favoriteItems, so any marks made on the previous adapter are not carried
                // over.
                servicesRecyclerView.adapter = FavoritesMainAdapter(
                    favoritesAdapter,
                    ArrayList(it),
                    ArrayList(favoriteItems),
                    context?.themeColor(viewModel.spanCount),
                    ::addFavorite,
                    themeManager.isDarkTheme(),
                    {
                        // While the strip is in delete mode, a grid click only shows a toast and
                        // adds nothing.
                        if ((favoritesRecyclerView.adapter as SelectedFavoritesAdapter).isDeleteMode)
                            Toast.makeText(activity, R.string.delete_favorites_to_add, Toast.LENGTH_SHORT)
                                .show()
                        else addFavorite(it)
                    },
                    context.color(R.color.red_primary_dark))
                (servicesRecyclerView.adapter as? FavoritesMainAdapter)?.setSpan(viewModel.spanCount)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.favoriteToggled.collectLatest {
                // The flag is stored whether it is true or false, and only true leaves the screen.
                sharedViewModel.saveAllowed = it
                if (it) navigateBack()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.themeChanges.collectLatest {
                showLoading(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.errors.collectLatest {
                // Each error emission opens its own dialog, and the emitted value is used as the
                // message body.
                val dialog =
                    AlertDialogFragment.newInstance(
                        2,
                        StringResolver.getString(R.string.ap_general_error),
                        it,
                        StringResolver.getString(R.string.ap_general_confirm)
                    )

                dialog.show(
                    parentFragmentManager,
                    ""
                )
            }
        }
    }

    /**
     * Keeps both adapters in sync. The strip gains the item, the grid marks it as selected, and
     * the save button is only ever switched on here, never off.
     */
    private fun addFavorite(item: ServiceData) {
        val adapter = favoritesRecyclerView.adapter as SelectedFavoritesAdapter
        adapter.addItem(item)
        if (canSave()) setFavoritesButton.isEnabled = true

        val mainAdapter = servicesRecyclerView.adapter as FavoritesMainAdapter
        mainAdapter.markSelected(item)
        FavoriteEvents.favoriteAdded(item)
    }

    private fun navigateBack() {
        // If navigateUp throws for any reason, the exception is swallowed and the dashboard
        // activity closes the favorites screen instead. If the host is some other activity,
        // nothing happens.
        try {
            findNavController().navigateUp()
        } catch (ignore: java.lang.Exception) {
            (activity as? ApDashboardActivity)?.popFavorites()
        }
    }

    private fun setupRecyclers() {
        (favoritesRecyclerView.layoutManager as? GridLayoutManager)?.spanCount = viewModel.spanCount
        favoritesRecyclerView.adapter = favoritesAdapter
    }

    /**
     * For example, favoriteItems [A,B] with selection [B,A] gives false, while selection [A,C]
     * gives true unless the strip is in delete mode.
     */
    private fun canSave(): Boolean {
        val adapter: SelectedFavoritesAdapter = (favoritesRecyclerView.adapter as SelectedFavoritesAdapter)
        val newItems = adapter.selectedItems
        val isDiff = favoriteItems.containsAll(newItems) && newItems.containsAll(
            favoriteItems
        )
        // True only outside delete mode and when the selection differs, as a set, from favoriteItems.
        // isDiff is true when both hold the same items, ignoring order.
        return !(adapter.isDeleteMode
                || isDiff)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the window from resizing for the keyboard while this screen is active.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        arguments?.let {
            // Uses the same key that newInstance writes. A missing bundle or list falls through to
            // the exception below.
            var items = it.getParcelableArrayList<ServiceData>("args_item")
            if (items != null) {

                // With three columns and four items, the first item is left out
                if (viewModel.spanCount == 3
                    && items!!.size == 4
                ) {
                    // For example, [A,B,C,D] becomes [B,C,D].
                    items = ArrayList(items.drop(1))
                }
                favoriteItems = items
                // Removing an item from the strip always disables the save button, even if canSave
                // would now return true. The grid marks the item as addable again.
                favoritesAdapter = SelectedFavoritesAdapter(ArrayList(favoriteItems), {
                    val adapter = favoritesRecyclerView.adapter as SelectedFavoritesAdapter
                    adapter.removeItem(it)
                    setFavoritesButton.isEnabled = false
                    (servicesRecyclerView.adapter as FavoritesMainAdapter).markAdded(it)
                    FavoriteEvents.favoriteRemoved(it)
                }, themeManager.isDarkTheme()).apply { setViewType(viewModel.spanCount) }
                // Returns from onCreate itself, not from the let block, so the throw below is
                // reached only when there are no arguments.
                return
            }

        }
        throw IllegalArgumentException("Argument must not be null")

    }

    override fun onPause() {
        super.onPause()
        toolbar.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // canSave reads favoritesRecyclerView's adapter, so the views must already be bound here.
        // The button is only ever enabled here, never disabled.
        if (canSave()) setFavoritesButton.isEnabled = true
    }

    override fun onBack() {
        navigateBack()
    }

    companion object {
        /**
         * The opened event is logged as soon as the fragment is built, before it is shown. The
         * list is stored under the key that onCreate requires.
         */
        fun newInstance(items: ArrayList<ServiceData>): FavoritesFragment {
            return FavoritesFragment().also {
                val args = Bundle()
                args.putParcelableArrayList("args_item", items)
                FavoriteEvents.favoritesOpened(items)
                it.arguments = args
            }

        }
    }
}
