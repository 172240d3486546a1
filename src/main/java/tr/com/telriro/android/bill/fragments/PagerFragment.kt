/*
 * Shows bill categories as swipeable pages under a tab strip. onCreate reads the preselected
 * category number and asks the view model to load categories. The observer splits them into
 * parallel id and title lists on a background dispatcher, resolves the starting page once, then
 * builds the tabs on the main thread. setupTabs creates one BillCategoryFragment per id, wires the
 * pager adapter and the tab mediator with custom tab views that are bold when selected, and jumps
 * to the remembered page. A page-change callback keeps that position current, and onDestroyView
 * detaches the view-bound listeners.
 */
package tr.com.telriro.android.bill.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import core.android.library.base.ui.FragmentOwner
import extensions.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tr.com.telriro.android.bill.BillActivity
import com.dorlerio.aspardproject.app.R
import wallet.feature.android.bill.module.category.BillCategoryFragment

class PagerFragment : FragmentOwner<BillActivity>(R.layout.sp_bill_pager_fragment, false) {

    /**
     * Lazy, so the first access in onCreate creates it from the host activity's factory, scoped to
     * this fragment.
     */
    private val viewModel: PagerViewModel by lazy {
        ViewModelProvider(this, hostActivity.viewModelFactory)[PagerViewModel::class.java]
    }

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    /**
     * -1 means no page has been resolved yet; it is filled from the category number on load and
     * then updated by settled scrolls.
     */
    private var selectedPosition = -1
    private var selectedCategoryNo = 0

    /**
     * Page fragments, indexed like the tab titles and ids; the list outlives the fragment's view.
     */
    private val fragments = ArrayList<BillCategoryFragment>()

    private var tabLayoutMediator: TabLayoutMediator? = null
    private val boldTabSelectedListener = BoldTabSelectedListener()

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            // An offset of 0 means the pager has settled exactly on a page, so the keyboard is
            // hidden and that page is remembered.
            if (positionOffset == 0f) {
                view?.let { ViewUtils.hideKeyboard(it) }
                selectedPosition = position
            }
        }
    }

    override fun observers() {
        super.observers()
        viewModel.getCategoriesLiveData().observe(viewLifecycleOwner, { categories ->
            lifecycleScope.launch(Dispatchers.Default) {
                // A null or empty category list leaves the current tabs untouched.
                if (!categories.isNullOrEmpty()) {

                    val companyCodeList = ArrayList<Int>()
                    val companyNameList = ArrayList<String>()
                    categories.forEach { category ->
                        val companyCode = category.id
                        val companyTitle = category.title
                        // Categories without an id are dropped together with their title, so both
                        // lists stay aligned by index; ids [5, null, 9] give codes [5, 9] and the
                        // first and third titles.
                        if (companyCode != null) {
                            companyCodeList.add(companyCode)
                            companyNameList.add(companyTitle)
                        }
                    }

                    if (selectedPosition == -1) {
                        // Runs only while no page is known. Category 9 with codes [5, 9] gives 1,
                        // while an absent number keeps -1, so the next load tries again.
                        selectedPosition = companyCodeList.indexOf(selectedCategoryNo)
                    }

                    // View and adapter work must happen on Main.
                    withContext(Dispatchers.Main) {
                        setupTabs(companyCodeList, companyNameList)
                    }
                }
            }
        })
    }

    override fun setupToolbar(view: View) {
        view.findViewById<TextView>(R.id.tv_title)
            .also { it.setText(R.string.sp_bill_home_bill_payment) }
        ViewUtils.setOnClickListener(view.findViewById<View>(R.id.ib_back)) { activity?.onBackPressed() }
    }

    /**
     * Marks every page except the pager's current item as inactive.
     */
    fun notifyInactiveFragments() {
        viewPager?.let { pager ->
            val position = pager.currentItem
            val size = fragments.size
            for (i in 0 until size) {
                if (i != position && i >= 0)
                    fragments[i].setInactive(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments default to category 0.
        selectedCategoryNo = arguments?.getInt("arg_selected_category_no") ?: 0
        viewModel.loadCategories()
    }

    override fun onDestroyView() {
        // The callback and mediator hold the view, so they are released here; the fragments list
        // is kept for the next view.
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PagerViewModel is registered as a lifecycle observer, so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun bindViews(view: View) {
        viewPager = view.findViewById(R.id.viewpager)
        tabLayout = view.findViewById(R.id.bill_company_tab_layout)
        ViewUtils.setupInfoButton(view.findViewById(R.id.ib_info))
    }

    private fun setupTabs(categoryCodes: ArrayList<Int>, companyNameList: ArrayList<String>) {
        // Tabs
        if (fragments.isEmpty()) {
            // Pages are built only while the list is empty, so later loads reuse the existing
            // fragments.
            categoryCodes.forEach { companyNo ->
                val fragment = BillCategoryFragment.newInstance(companyNo)
                fragments.add(fragment)
            }
        }
        // Keeps one page on each side of the current one alive.
        viewPager?.offscreenPageLimit = 1
        viewPager?.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int): Fragment {
                // An instance that is already added cannot be handed out again, so a fresh one for
                // the same id replaces it in the list.
                if (fragments[position].isAdded) {
                    fragments[position] = BillCategoryFragment.newInstance(categoryCodes[position])
                }
                return fragments[position]
            }
        }
        tabLayout?.also {
            viewPager?.also { viewPager ->
                tabLayoutMediator?.detach()
                // The previous mediator is detached first, so a second setup does not bind the
                // tabs twice.
                tabLayoutMediator = TabLayoutMediator(
                    it, viewPager,
                    CustomTabConfigurator(it, this, companyNameList)
                ).also { mediator -> mediator.attach() }
            }
            // Removing before adding keeps repeated setups from stacking duplicate listeners.
            it.removeOnTabSelectedListener(boldTabSelectedListener)
            it.addOnTabSelectedListener(boldTabSelectedListener)
        }
        // Jumps without animation and moves the tab indicator to match.
        viewPager?.setCurrentItem(selectedPosition, false)
        tabLayout?.setScrollPosition(selectedPosition, 0f, true)
        // Same remove-then-add rule as the tab listener.
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager?.registerOnPageChangeCallback(pageChangeListener)
    }

    class CustomTabConfigurator(
        layout: TabLayout,
        private val fragment: PagerFragment,
        private val titles: ArrayList<String>
    ) : TabLayoutMediator.TabConfigurationStrategy {
        /**
         * Inflates a custom tab view, applies the host typeface and sets the title; titles must be
         * at least as long as the adapter's item count.
         */
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            val customTab = LayoutInflater.from(fragment.context)
                .inflate(R.layout.sp_bill_custom_tab, null)
            tab.customView = customTab
            val textView: TextView = customTab.findViewById(R.id.text)
            fragment.hostActivity.typefaceManager.applyTypeface(textView)
            // The first tab starts bold, and BoldTabSelectedListener moves the bold style as tabs
            // change.
            if (position == 0)
                textView.paint.isFakeBoldText = true
            textView.text = titles[position]
        }
    }

    class BoldTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A tab without the custom view or text view is ignored.
            tab?.customView?.let { view -> view.findViewById<TextView>(R.id.text)?.let { it.paint.isFakeBoldText = true } }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Unselected tabs lose the bold style.
            tab?.customView?.let { view -> view.findViewById<TextView>(R.id.text)?.let { it.paint.isFakeBoldText = false } }
        }
    }
}
