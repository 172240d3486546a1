/*
 * Shows the full services grid with a horizontal row of tag chips that jump the grid to a section,
 * plus a toolbar search that filters it. onCreate builds the adapter once, and each new view gets
 * that adapter in bindViews, along with chips rebuilt from the retained tags list.
 * observeViewModel pushes service lists into the adapter and builds tags once, from the first
 * non-empty list. The expand button, search and chip checks all go through setTagExpanded, which
 * saves and restores the grid's scroll state around the width change. The search-open state goes
 * from the toolbar to viewModel.setExpanded, and back from getExpanded to the toolbar.
 */
package ir.welvotra.android.apdashboard.presentation.allservices

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import ui.BaseFragment
import ui.ServicesAdapter

import kotlinx.coroutines.flow.collectLatest

import ir.welvotra.android.apdashboard.presentation.dashboard_activity.ApDashboardActivity
import ir.welvotra.android.apdashboard.presentation.widget.AllServicesToolbar
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker

import javax.inject.Inject

import navigation.ServiceNavigator

import utils.ContextUtils
import utils.NavigationUtils
import utils.animateChanges
import utils.hide
import utils.hideKeyboard
import utils.isDisplayed
import utils.isRtl
import utils.setOnSafeClickListener
import utils.setVisible
import app.ui.extensions.show
import utils.showKeyboard
import utils.smoothScrollToItem

import com.dorlerio.aspardproject.app.R

import ui.theme.ThemeController as ThemeManager

@CustomerSupportMarker("f39")
class AllServicesFragment :
    BaseFragment(R.layout.fragment_all_services, true),
    AllServicesToolbar.ToolbarListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: AllServicesToolbar
    private lateinit var expandTagButton: AppCompatImageButton
    private lateinit var tagTitleTextview: TextView
    private lateinit var tagChipGroup: ChipGroup
    private lateinit var tagHeaderGroup: Group
    private lateinit var tagContainer: LinearLayout
    private lateinit var tagScrollView: HorizontalScrollView
    private lateinit var rootLayout: ConstraintLayout

    /**
     * Stays null only when the fragment has no arguments; otherwise onCreate reads it, with false
     * when the key is absent, and bindViews copies it to each new toolbar.
     */
    private var searchIsOpen: Boolean? = null
    @Inject
    lateinit var themeManager: ThemeManager
    private var adapter: ServicesAdapter? = null
    private val viewModel: AllServicesViewModel by viewModels()
    /**
     * Outlives the views, so bindViews can rebuild chips on a recreated view without waiting for a
     * new emission; each entry's id equals its index here.
     */
    private val tags: ArrayList<Tag> = ArrayList()

    /**
     * id is used both as the chip's view id and as the index into tags, so the checked id from the
     * ChipGroup maps straight back to its Tag.
     */
    data class Tag(
        var id: Int,
        val name: String,
        val syncId: String,
        val logo: String,
        val color: String,
        var isChecked: Boolean = false
    )

    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recycler)
        toolbar = view.findViewById(R.id.all_services_toolbar)
        expandTagButton = view.findViewById(R.id.tag_expand_btn)
        tagTitleTextview = view.findViewById(R.id.tag_title_textview)
        tagChipGroup = view.findViewById(R.id.tag_chipGroup)
        tagHeaderGroup = view.findViewById(R.id.tag_header_group)
        tagContainer = view.findViewById(R.id.tag_container)
        tagScrollView = view.findViewById(R.id.tag_scrollview)
        rootLayout = view.findViewById(R.id.root_layout)

        (recyclerView.layoutManager as? GridLayoutManager)?.spanCount = viewModel.getColumnCount()
        recyclerView.adapter = adapter
        searchIsOpen?.let { toolbar.searchIsOpen = it }
        // The ChipGroup is a fresh view after recreation, so chips must be added again from the
        // kept list.
        if (tags.isNotEmpty()) addTagChips()
    }

    override fun setupListeners() {
        toolbar.setToolbarListener(this)

        expandTagButton.setOnSafeClickListener {
            // True when the title is visible, which setTagExpanded shows only in the collapsed
            // state, so passing it as expanded toggles the row; analytics gets the negation.
            val isExpanded = isTagTitleShown()
            AllServicesAnalyticManager.logOpenClose(!isExpanded)
            setTagExpanded(isExpanded, true)
        }

        tagChipGroup.setOnCheckedChangeListener { group, checkedId ->
            onTagChecked(group, checkedId)
        }
    }

    override fun observeViewModel() {
        lifecycleScope.d {
            viewModel.getServices().collectLatest { services ->

                adapter?.let {
                    // While a search is active, new lists are not pushed, so the filtered results
                    // are not replaced.
                    if (!it.isSearching()) {
                        it.setData(services)
                    }
                }

                // Tags are built only once; later emissions update the grid but never the chips.
                // Each service entry becomes one tag whose id is its index, e.g. the third entry
                // gets id 2.
                if (tags.isEmpty() && services.isNotEmpty()) {
                    val newTags = services.mapIndexed { index, serviceTag ->
                        Tag(
                            id = index,
                            name = serviceTag.name,
                            syncId = serviceTag.syncId,
                            logo = serviceTag.logo,
                            color = serviceTag.color,
                            false
                        )
                    }

                    tags.clear()
                    tags.addAll(newTags)

                    tagHeaderGroup.show()
                    addTagChips()
                }
            }
        }
        lifecycleScope.d {
            viewModel.getExpanded().collectLatest {
                // Only a true value is applied; a false emission leaves the toolbar's state alone.
                if (it) toolbar.searchIsOpen = true
            }
        }
    }

    override fun onBackPressedAction() {
        (activity as? ApDashboardActivity)?.popAllServices()
        viewModel.clearSearch()
    }

    override fun onSearchClicked() {
        // Title visible means the row is collapsed, so searching expands it and scrolls the row.
        if (isTagTitleShown()) {
            setTagExpanded(expanded = true, scroll = true)
        }
    }

    private fun setTagExpanded(expanded: Boolean, scroll: Boolean) {
        // The width change and the animation can move the grid, so its scroll state is captured
        // first and reapplied after layout via post.
        val restoreState = recyclerView.layoutManager?.onSaveInstanceState()
        val params = tagContainer.layoutParams
        // Expanded wraps the chips' own width; collapsed forces the container to the full screen
        // width in pixels.
        params.width = if (expanded) {
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        } else {
            tagContainer.context.resources.displayMetrics.widthPixels
        }
        tagContainer.layoutParams = params
        rootLayout.animateChanges()
        if (!expanded) {
            tagTitleTextview.show()
            expandTagButton.setImageResource(R.drawable.ic_arrow_up)
            toolbar.hideKeyboard()
        } else {
            tagTitleTextview.hide()
            expandTagButton.setImageResource(R.drawable.ic_arrow_down)
            if (scroll) scrollTagRowToSelected()
        }
        recyclerView.post { restoreLayoutState(restoreState) }
    }

    private fun restoreLayoutState(state: Parcelable?) {
        val manager = recyclerView.layoutManager ?: return
        manager.onRestoreInstanceState(state)
    }

    private fun addTagChips() {
        tags.forEach { tag ->
            val chip = layoutInflater.inflate(R.layout.ap_chip_layout, null, false) as? Chip
            chip?.let {
                it.isChecked = tag.isChecked
                it.text = tag.name
                it.id = tag.id
                tagChipGroup.addView(it)
            }
        }
        scrollTagRowToSelected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than bindViews, so the adapter and its data survive view
        // recreation. The first callback opens a service and reports it, and the second navigates
        // to the category screen with the sync id under arg_sync_id.
        adapter = ServicesAdapter(
            { model ->
                ServiceNavigator.openService(activity, model)
                viewModel.onServiceSelected(model)
            },
            {
                val args = Bundle()
                args.putString("arg_sync_id", it)
                NavigationUtils.navigate(this, R.id.action_allServicesFragment_to_categoryFragment, args)
            },
            themeManager.currentTheme(),
            ContextUtils.getColor(context, R.color.red_primary_dark),
            context?.run { ContextUtils.getItemWidth(this, viewModel.getColumnCount()) },
        )
        adapter?.setColumnCount(viewModel.getColumnCount())
        searchIsOpen = arguments?.getBoolean("arg_search_is_open")
    }

    override fun onPause() {
        super.onPause()
        toolbar.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Reopens the keyboard only if search was open, pairing with the hide in onPause.
        if (toolbar.searchIsOpen) {
            toolbar.showKeyboard()
        }
    }

    override fun onQueryChanged(query: String) {
        val adapter = (recyclerView.adapter as? ServicesAdapter)
        adapter?.filter(query)
        rootLayout.animateChanges()
        // The tag header shows only for a blank query, so whitespace such as " " also shows it.
        tagHeaderGroup.setVisible(query.isBlank())
    }

    override fun onBackClicked() {
        onBackPressedAction()
    }

    private fun isTagTitleShown(): Boolean {
        return tagTitleTextview.isDisplayed()
    }

    companion object {

    }

    override fun onSearchOpenChanged(isOpen: Boolean) {
        viewModel.setExpanded(isOpen)
    }

    private fun scrollToChip(view: View) {
        // The delay lets newly added or resized chips finish layout before their left edge is
        // read.
        tagScrollView.postDelayed({
            smoothScrollToView(view)
        }, 300)
    }

    private fun smoothScrollToView(destinationView: View) {
        val left = destinationView.left
        var targetLeft = left
        // In RTL the target is shifted by half the screen width, e.g. a chip at left 900 on a
        // 1080-pixel screen scrolls to 360.
        if (tagScrollView.isRtl()) {
            val size = requireContext().resources.displayMetrics
            targetLeft = left - size.widthPixels / 2
        }
        tagScrollView.smoothScrollTo(targetLeft, 0)
    }

    private fun scrollTagRowToSelected() {
        tagScrollView.postDelayed({
            fullScrollTagRow()
        }, 300)
    }

    // Jumps without animation to the start of the tag row (the right edge in RTL layouts).
    private fun fullScrollTagRow() {
        // Smooth scrolling is switched back on afterwards, so smoothScrollToView still animates.
        tagScrollView.setSmoothScrollingEnabled(false)
        val dir = if (tagScrollView.layoutDirection == View.LAYOUT_DIRECTION_RTL) 66 else 17
        tagScrollView.fullScroll(dir)
        tagScrollView.setSmoothScrollingEnabled(true)
    }


    private fun onTagChecked(group: ChipGroup, checkedId: Int) {

        // Only a collapsed row is expanded here, with no row reset, and then the checked chip is
        // scrolled into view. When collapsed, unchecking returns early and skips the grid scroll
        // and analytics; when expanded, the grid lookup still runs with NO_ID.
        if (isTagTitleShown()) {
            setTagExpanded(expanded = isTagTitleShown(), scroll = false)
            if (checkedId == View.NO_ID) return
            val chip = tagChipGroup.findViewById<Chip?>(checkedId)
            chip?.let {
                scrollToChip(it)
            }
        }

        // Posted, so the grid scrolls after any layout change from the expand above.
        adapter?.getTagPosition(checkedId)?.let { position ->
            recyclerView.post {
                scrollRecyclerToPosition(position)
            }
        }

        if (checkedId != View.NO_ID) {
            // Indexes tags by the chip id, which relies on ids being list indices as set in
            // observeViewModel.
            AllServicesAnalyticManager.logShortcutClick(tags[checkedId])
        }

    }

    private fun scrollRecyclerToPosition(position: Int) {
        recyclerView.smoothScrollToItem(position, speed = 50F)
    }

}
