/*
 * Hosts a bus-results sort and filter screen that turns a JSON bus search response into selectable
 * terminal and company choices, and lets the user pick a sort order and a price range. initViews
 * sets up the grids, adapters and listeners, parses the response into the presenter's filter lists
 * and session extras, then replaces the field filter with the one the presenter builds and passes
 * it to bindFilter. Radio buttons write the sort order back into that same filter object. The two
 * companion functions act on a given fragment: one resets everything to defaults and rebinds, the
 * other builds a list of short labels, saves the filter to the session, returns the labels to the
 * target fragment and pops the back stack.
 */
package com.cyvirel.app.mvp.busticket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView

import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.models.busticket.BusFilter
import com.cyvirel.app.models.busticket.BusOrderType
import com.cyvirel.app.models.busticket.BusResponseModel
import com.cyvirel.app.models.busticket.ConstVariableModel
import com.cyvirel.app.models.busticket.FilterObject
import com.cyvirel.app.views.RtlGridLayoutManager
import com.cyvirel.app.views.widgets.rangeseekbar.RangeSeekBar
import com.dorlerio.aspardproject.app.R

import ir.welvotra.android.core.json.Json as ImageHelper
import app.base.isPersian
import com.cyvirel.app.App
import app.logging.AppLogger
import modules.app.core.util.FontManager
import core.app.main.mvp.busticket.AppState
import core.app.main.mvp.busticket.BusFilterPresenter
import core.app.main.mvp.busticket.BusFilterPresenterImpl
import core.app.main.mvp.busticket.BusFilterView
import core.app.main.mvp.busticket.BusItemSelector
import core.app.main.mvp.busticket.ChoiceListAdapter
import core.app.main.mvp.busticket.CompanyFilterListener
import core.app.main.mvp.busticket.FilterObjectAdapter
import core.app.main.mvp.busticket.PriceRangeListener
import core.app.main.mvp.busticket.TimeScopeFilterListener
import core.app.base.utils.CurrencyFormatter

import unnamed.FilterButtonListener

class BusFilterFragment : BaseMVPFragment<BusFilterPresenter>(), BusFilterView, CompoundButton.OnCheckedChangeListener {

    /**
     * Adapters are created in initViews and stay null until then; the show*List methods call
     * setItems through a safe call, so nothing is passed to them before that.
     */
    private var companyAdapter: FilterObjectAdapter? = null
    private var terminalAdapter: FilterObjectAdapter? = null
    private var timeScopeAdapter: FilterObjectAdapter? = null

    /**
     * Marks that the price range differs from the default 0..5000000. bindFilter sets it to true,
     * resetFilter clears it, and sendResultAndClose uses it to decide whether the price label is
     * included.
     */
    private var priceChanged = false

    /**
     * Labels collected by sendResultAndClose and returned to the target fragment; resetFilter
     * replaces it with a new empty list.
     */
    private var selectedFilterNames: ArrayList<String>? = ArrayList<String>()

    /**
     * Starts as a plain BusFilter, then initViews replaces it with the presenter's built filter;
     * onCheckedChanged and the companion functions all change this one object.
     */
    private var filter: BusFilter = BusFilter()

    fun setPriceChanged(priceChanged: Boolean) {
        this.priceChanged = priceChanged
    }

    fun getFilter(): BusFilter {
        return filter
    }
    companion object {

        fun newInstance() : BusFilterFragment {
            return BusFilterFragment()
        }

        /**
         * Builds the labels in a fixed order: sort order, then terminals, companies, time scopes,
         * then price. This list is stored in the result Intent, and the filter is saved to the
         * session before the target's onActivityResult is called.
         */
        fun sendResultAndClose(it: BusFilterFragment) {
            val filter = it.getFilter()
            // Order types are compared by enum name. LowestPrice and any unlisted type add no
            // label, so the default sort order never shows a label.
            if (filter.orderType?.name == BusOrderType.HighestPrice.name)
                it.selectedFilterNames?.add(it.getString(R.string.lbl_flight_price_upper))
            else if (filter.orderType?.name == BusOrderType.LatestTime.name)
                it.selectedFilterNames?.add(it.getString(R.string.lbl_bus_last_items))
            else if (filter.orderType?.name == BusOrderType.EarlierTime.name)
                it.selectedFilterNames?.add(it.getString(R.string.lbl_bus_recent_items))
            else if (filter.orderType?.name == BusOrderType.LowestCapacity.name)
                it.selectedFilterNames?.add(it.getString(R.string.lbl_flight_lowest_capacity_items))
            else if (filter.orderType?.name == BusOrderType.HighestCapacity.name)
                it.selectedFilterNames?.add(it.getString(R.string.lbl_flight_highest_capacity_items))

            // A group with more than two selections is shown as one generic label. For example, 3
            // selected terminals add only the terminal_filter string, while 2 selected terminals
            // add both of their names.
            if (it.countSelected(filter.mTerminalList) > 2)
                it.selectedFilterNames?.add(it.getString(R.string.terminal_filter))
            else
                filter.mTerminalList?.forEach { item ->
                    if (item.isSelected == true)
                        item.name?.let { it1 -> it.selectedFilterNames?.add(it1) }
                }

            if (it.countSelected(filter.mCompanyNameList) > 2)
                it.selectedFilterNames?.add(it.getString(R.string.company_filter))
            else
                filter.mCompanyNameList?.forEach { item ->
                    if (item.isSelected == true)
                        item.name?.let { it1 -> it.selectedFilterNames?.add(it1) }
                }

            if (it.countSelected(filter.mTimeScopeList) > 2)
                it.selectedFilterNames?.add(it.getString(R.string.time_scope_filter))
            else
                filter.mTimeScopeList?.forEach { item ->
                    if (item.isSelected == true)
                        item.name?.let { it1 -> it.selectedFilterNames?.add(it1) }
                }

            // When the price is unchanged, one earlier copy of the price label is removed from the
            // list if it is there, so the label does not stay from an earlier confirm.
            if (it.priceChanged)
                it.selectedFilterNames?.add(it.resources.getString(R.string.price_filter))
            else
                it.selectedFilterNames?.remove(it.resources.getString(R.string.price_filter))

            // Only the string list extra carries data here; the Intent is handed straight to the
            // target fragment and is not used to start a component.
            val i = Intent(it.context, BusFilterFragment::class.java)
            i.putStringArrayListExtra(ConstVariableModel.EXTRA_BUS_RESULT_LIST_DATA_TAG_LIST_NAME, it.selectedFilterNames)
            AppState.session.saveBusFilter(ImageHelper.toJson(it.getFilter()))
            it.targetFragment?.onActivityResult(it.targetRequestCode, Activity.RESULT_OK, i)
            it.parentFragmentManager.popBackStack()

        }

        /**
         * Resets the price to 0..5000000, the order to LowestPrice and every selection to false,
         * then rebinds. Because these bounds match the defaults that bindFilter checks,
         * priceChanged stays false after the rebind.
         */
        fun resetFilter(it: BusFilterFragment) {
            val filter = it.getFilter()

            it.setPriceChanged(false)

            it.selectedFilterNames = ArrayList<String>()

            filter.minPrice = 0
            filter.maxPrice = 5000000

            // Inside this block `it` is the filter and not the fragment, and inside each forEach
            // it is the list item.
            filter.let {
                it.orderType = BusOrderType.LowestPrice
                it.mCompanyNameList?.forEach { it.isSelected = false }
                it.mTerminalList?.forEach { it.isSelected = false }
                it.mTimeScopeList?.forEach { it.isSelected = false }
            }

            it.bindFilter(it.getFilter())
        }
    }

    /**
     * A non-empty list shows the label and the grid and gives the items to the adapter. A null or
     * empty list hides both views and leaves the adapter's earlier items as they were.
     */
    override fun showCompanyList(list: ArrayList<FilterObject>?) {
        if (list != null && list.size > 0) {
            requireView().findViewById<TextView>(R.id.LblCompanyList).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvCompanyNameList).visibility = View.VISIBLE
            companyAdapter?.setItems(list)
        } else {
            requireView().findViewById<TextView>(R.id.LblCompanyList).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvCompanyNameList).visibility = View.GONE
        }
    }

    /**
     * A null list counts as 0. Items whose isSelected is null are counted as not selected.
     */
    fun countSelected(list: ArrayList<FilterObject>?): Int {
        return list?.filter { it.isSelected == true }?.size?:0
    }

    override fun showTerminalList(list: ArrayList<FilterObject>?) {
        if (list != null && list.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rvTerminalList).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.LblTerminalList).visibility = View.VISIBLE
            terminalAdapter?.setItems(list)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvTerminalList).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.LblTerminalList).visibility = View.GONE
        }
    }

    override fun showTimeScopeList(list: ArrayList<FilterObject>?) {
        if (list != null && list.size > 0) {
            requireView().findViewById<TextView>(R.id.LblTimeScope).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvTimeScope).visibility = View.VISIBLE
            timeScopeAdapter?.setItems(list)
        } else {
            requireView().findViewById<TextView>(R.id.LblTimeScope).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvTimeScope).visibility = View.GONE
        }
    }

    /**
     * Unchecked events are ignored, so only the button that becomes checked sets the order.
     * bindFilter also triggers this listener when it checks a button, which writes the same order
     * back.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            when (buttonView?.id) {
                R.id.rdOrderByLatestFlight -> {
                    filter.orderType = BusOrderType.LatestTime
                }
                R.id.rdOrderByEarlierFlight -> {
                    filter.orderType = BusOrderType.EarlierTime
                }
                R.id.rdOrderByLowestPrice -> {
                    filter.orderType = BusOrderType.LowestPrice
                }
                R.id.rdOrderByHighestPrice -> {
                    filter.orderType = BusOrderType.HighestPrice
                }
                R.id.rdOrderByLowestCapacity -> {
                    filter.orderType = BusOrderType.LowestCapacity
                }
                R.id.rdOrderByHighestCapacity -> {
                    filter.orderType = BusOrderType.HighestCapacity
                }
            }
        }
    }

    override fun createPresenter(): BusFilterPresenter {
        return BusFilterPresenterImpl()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bus_filter
    }

    /**
     * Setup order matters here: listeners are registered before bindFilter checks a radio button,
     * and the presenter's lists are filled before buildFilter runs.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        if (view == null) return
        FontManager.applyFont(view)

        // The title is set only when the host activity is a BusSearchActivity. For any other host,
        // the cast exception is caught and the title is left unchanged.
        try {
            val activity = activity as BusSearchActivity
            activity.setActivityTitle(resources.getString(R.string.fragment_title_sort_filter))
        } catch (e: Exception) {
        }

        val layoutManager1: GridLayoutManager
        val layoutManager2: GridLayoutManager
        val layoutManager3: GridLayoutManager

        // Persian uses right-to-left grids; both branches give each of the three lists a vertical
        // grid with 2 columns.
        if (App.lang().isPersian()) {
            layoutManager1 = RtlGridLayoutManager(requireActivity(), 2)
            layoutManager2 = RtlGridLayoutManager(requireActivity(), 2)
            layoutManager3 = RtlGridLayoutManager(requireActivity(), 2)

            layoutManager1.orientation = LinearLayoutManager.VERTICAL
            layoutManager2.orientation = LinearLayoutManager.VERTICAL
            layoutManager3.orientation = LinearLayoutManager.VERTICAL

            requireView().findViewById<RecyclerView>(R.id.rvTerminalList).layoutManager = layoutManager1
            requireView().findViewById<RecyclerView>(R.id.rvTimeScope).layoutManager = layoutManager2
            requireView().findViewById<RecyclerView>(R.id.rvCompanyNameList).layoutManager = layoutManager3

        } else {
            layoutManager1 = GridLayoutManager(requireActivity(), 2)
            layoutManager2 = GridLayoutManager(requireActivity(), 2)
            layoutManager3 = GridLayoutManager(requireActivity(), 2)

            layoutManager1.orientation = LinearLayoutManager.VERTICAL
            layoutManager2.orientation = LinearLayoutManager.VERTICAL
            layoutManager3.orientation = LinearLayoutManager.VERTICAL

            view?.findViewById<RecyclerView>(R.id.rvTerminalList)?.layoutManager = layoutManager1
            view?.findViewById<RecyclerView>(R.id.rvTimeScope)?.layoutManager = layoutManager2
            view?.findViewById<RecyclerView>(R.id.rvCompanyNameList)?.layoutManager = layoutManager3
        }

        // Each list gets its own listener type wrapped in a FilterObjectAdapter, so taps on
        // terminals, companies and time scopes are handled separately.
        val flightItemListener = ChoiceListAdapter(this)
        terminalAdapter = FilterObjectAdapter(flightItemListener)

        val companyNameListener = CompanyFilterListener(this)
        companyAdapter = FilterObjectAdapter(companyNameListener)

        val timeScopeFilterListener = TimeScopeFilterListener(this)
        timeScopeAdapter = FilterObjectAdapter(timeScopeFilterListener)

        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLatestFlight).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByEarlierFlight).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByHighestPrice).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestCapacity).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestPrice).setOnCheckedChangeListener(this)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByHighestCapacity).setOnCheckedChangeListener(this)

        requireView().findViewById<RangeSeekBar>(R.id.rangeSeekbar).setOnRangeSeekBarChangeListener(PriceRangeListener(this))

        requireView().findViewById<Button>(R.id.btnFlightFilterReset).setOnClickListener(FilterButtonListener(0, this))
        requireView().findViewById<Button>(R.id.btnFlightFilterConfirm).setOnClickListener(FilterButtonListener(1, this))

        requireView().findViewById<RecyclerView>(R.id.rvTerminalList).adapter = terminalAdapter
        requireView().findViewById<RecyclerView>(R.id.rvTimeScope).adapter = timeScopeAdapter
        requireView().findViewById<RecyclerView>(R.id.rvCompanyNameList).adapter = companyAdapter

        // These labels first show the prices of the starting filter; bindFilter later rewrites
        // them from the built filter.
        requireView().findViewById<TextView>(R.id.tvMaxRangePrice).text = CurrencyFormatter.format(filter.maxPrice.toString())
        requireView().findViewById<TextView>(R.id.tvMinRangePrice).text = CurrencyFormatter.format(filter.minPrice.toString())

        requireView().findViewById<RangeSeekBar>(R.id.rangeSeekbar).setNotifyWhileDragging(true)

        // A missing argument or missing bundle gives "", which the presenter treats as having no
        // response.
        val data = arguments?.getString(ConstVariableModel.EXTRA_BUS_RESULT_LIST_DATA_TAG_LIST_NAME, "") ?: ""
        (getPresenter() as BusFilterPresenterImpl).responseJson = data

        (getPresenter() as BusFilterPresenterImpl).let {
            // With no response, only the company section is hidden through the presenter's view.
            // Terminal and extra filters are still handled afterwards.
            if (it.responseJson == "") {
                it.view?.showCompanyList(null)
            } else {
                var terminalFilterList = ArrayList<String>()
                var companyFilterList = HashMap<String, String?>()

                val flightResponseModel = ImageHelper.fromJson(it.responseJson, BusResponseModel::class.java)
                // Sorting first sets the order in which terminal labels first appear, because
                // later duplicates are dropped.
                val refinedList = flightResponseModel.OutgoingBusItems.sortedWith(BusItemSelector())
                refinedList.forEachIndexed { index, _ ->
                    val terminalFilterData: String
                    val destinationFilterData: String
                    // Each label is "name - city" in the current language, with missing parts as
                    // empty text. For example, a terminal with no name and no city gives " - ".
                    if (App.lang().isPersian()) {
                        terminalFilterData = listOf(refinedList[index].originTerminal?.nameFa ?: "",
                                refinedList[index].originTerminal?.cityFa ?: "").joinToString(" - ")
                        destinationFilterData = listOf(refinedList[index].destinationTerminal?.nameFa ?: "",
                                refinedList[index].destinationTerminal?.cityFa ?: "").joinToString(" - ")
                    } else {
                        terminalFilterData = listOf(refinedList[index].originTerminal?.nameEn ?: "",
                                refinedList[index].originTerminal?.cityEn ?: "").joinToString(" - ")
                        destinationFilterData = listOf(refinedList[index].destinationTerminal?.nameEn ?: "",
                                refinedList[index].destinationTerminal?.cityEn ?: "").joinToString(" - ")
                    }

                    // Origin and destination labels go into the same list, and each distinct label
                    // is kept once in order of first appearance.
                    if (terminalFilterList.contains(terminalFilterData).not()) terminalFilterList.add(terminalFilterData)
                    if (terminalFilterList.contains(destinationFilterData).not()) terminalFilterList.add(destinationFilterData)

                    // A company is added only if its token is not yet a key and its name is not
                    // yet a value. A null token becomes "", so only one company without a token
                    // can be added.
                    if (companyFilterList.containsKey(refinedList[index].companyToken ?: "")
                            .not() && companyFilterList.containsValue(refinedList[index].companyName).not()) {
                        companyFilterList.put(refinedList[index].companyToken ?: "",
                                refinedList[index].companyName ?: "")
                    }
                }

                // Empty labels and bare separators are not offered as terminals
                terminalFilterList.forEachIndexed { index, _ ->
                    if (terminalFilterList[index].isNotEmpty() && terminalFilterList[index] != " - ")
                        // All terminal filter objects use "0" as their id and start unselected.
                        it.terminalFilters.add(FilterObject("0", terminalFilterList[index], false))
                }

                // The footer placeholder entry is not a company
                companyFilterList.forEach { (k, v) ->
                    if (v != null && v.isNotEmpty() && v != "fakeFooter")
                        it.companyFilters.add(FilterObject(k, v, false))
                }
            }
            // Session filter map entries are added to the presenter's extra filters as unselected
            // objects; a null or empty map adds nothing.
            if (AppState.session.filterMap() != null && (AppState.session.filterMap()?.size ?: 0) > 0)
                AppState.session.filterMap()?.forEach { (k, v) -> it.extraFilters?.add(FilterObject(k, v, false)) }
        }

        // The presenter builds the filter from the lists filled above, and bindFilter then shows
        // it on screen.
        filter = presenter.buildFilter()
        bindFilter(filter)
    }

    /**
     * Shows the filter on screen: price range and labels, then the checked sort button, then the
     * three lists. It only ever sets priceChanged to true; for example, min 100000 with max
     * 5000000 sets it.
     */
    fun bindFilter(filter: BusFilter) {
        if (filter.minPrice != 0.toLong() || filter.maxPrice != 5000000.toLong()) {
            priceChanged = true
        }

        // If a seek bar or label step throws, the error is logged and the sort button and lists
        // are still bound.
        try {
            requireView().findViewById<RangeSeekBar>(R.id.rangeSeekbar).setSelectedMinValue(filter.minPrice)
            requireView().findViewById<RangeSeekBar>(R.id.rangeSeekbar).setSelectedMaxValue(filter.maxPrice)

            requireView().findViewById<TextView>(R.id.tvMaxRangePrice).text = CurrencyFormatter.format(filter.maxPrice.toString())
            requireView().findViewById<TextView>(R.id.tvMinRangePrice).text = CurrencyFormatter.format(filter.minPrice.toString())
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        // A null order, or any type not listed below, checks the LowestPrice button.
        if (filter.orderType != null)

            when (filter.orderType) {
                BusOrderType.LatestTime -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLatestFlight).isChecked = true
                }
                BusOrderType.EarlierTime -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByEarlierFlight).isChecked = true
                }
                BusOrderType.LowestPrice -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestPrice).isChecked = true
                }
                BusOrderType.HighestPrice -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByHighestPrice).isChecked = true
                }
                BusOrderType.LowestCapacity -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestCapacity).isChecked = true
                }
                BusOrderType.HighestCapacity -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByHighestCapacity).isChecked = true
                }
                else -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestPrice).isChecked = true
                }
            }
        else requireView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestPrice).isChecked = true

        // Each list is shown from the filter's own lists and is hidden when that list is null or
        // empty.
        showTerminalList(filter.mTerminalList)
        showCompanyList(filter.mCompanyNameList)
        showTimeScopeList(filter.mTimeScopeList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
