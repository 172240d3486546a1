package com.cyvirel.app.mvp.busticket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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

import lib.common.data.json.util.ImageHelper
import core.text.util.builder.ReportTextBuilder
import app.logging.AppLogger
import core.app.main.ui.FontManager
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
import core.app.main.util.CurrencyFormatter

import unnamed.FilterButtonListener

/**
 * Sort-and-filter screen for bus results. It collects order type, price range, terminal, company
 * and time-scope choices into a BusFilter and returns display labels to the target fragment.
 */
class BusFilterFragment : BaseMVPFragment<BusFilterPresenter>(), BusFilterView, CompoundButton.OnCheckedChangeListener {

    private var companyAdapter: FilterObjectAdapter? = null
    private var terminalAdapter: FilterObjectAdapter? = null
    private var timeScopeAdapter: FilterObjectAdapter? = null

    private var priceChanged = false

    private var selectedFilterNames: ArrayList<String>? = ArrayList<String>()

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
         * Builds the labels shown for the active filter, saves the filter and returns RESULT_OK to
         * the target fragment, then leaves this screen.
         */
        fun sendResultAndClose(it: BusFilterFragment) {
            val filter = it.getFilter()
            // Order types are compared by name. LowestPrice, the reset default, adds no label, and
            // a null orderType adds nothing.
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

            // Three or more selected terminals collapse into the single category label; one or two
            // are listed by name. For example, 3 selected gives one terminal_filter entry, and 2
            // selected gives both names.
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

            // When the range is at its defaults, one earlier price label is dropped, so the list
            // sent back does not advertise a price filter.
            if (it.priceChanged)
                it.selectedFilterNames?.add(it.resources.getString(R.string.price_filter))
            else
                it.selectedFilterNames?.remove(it.resources.getString(R.string.price_filter))

            // The intent only carries the label list. It is handed straight to the target fragment
            // rather than started.
            val i = Intent(it.context, BusFilterFragment::class.java)
            i.putStringArrayListExtra(ConstVariableModel.EXTRA_BUS_RESULT_LIST_DATA_TAG_LIST_NAME, it.selectedFilterNames)
            // The filter is saved to the session before the result is delivered, so the receiver
            // can read the current choice.
            AppState.session.saveBusFilter(ImageHelper.toJson(it.getFilter()))
            it.targetFragment.onActivityResult(it.targetRequestCode, Activity.RESULT_OK, i)
            it.fragmentManager.popBackStack()

        }

        /**
         * Restores the default filter and rebinds the views. Company, terminal and time-scope
         * items stay in their lists, only unselected.
         */
        fun resetFilter(it: BusFilterFragment) {
            val filter = it.getFilter()

            // This must run before bindFilter, which can set the flag to true but never back to
            // false.
            it.setPriceChanged(false)

            // A new list, so that labels gathered by an earlier confirm do not carry into the next
            // result.
            it.selectedFilterNames = ArrayList<String>()

            // These bounds are the "unchanged" range that bindFilter tests against. Changing one
            // without the other marks every reset as a price change.
            filter.minPrice = 0
            filter.maxPrice = 5000000

            filter.let {
                it.orderType = BusOrderType.LowestPrice
                it.mCompanyNameList?.forEach { it.isSelected = false }
                it.mTerminalList?.forEach { it.isSelected = false }
                it.mTimeScopeList?.forEach { it.isSelected = false }
            }

            it.bindFilter(it.getFilter())
        }
    }

    override fun showCompanyList(list: ArrayList<FilterObject>?) {
        // A null or empty list hides the label and the list. The adapter is not updated, so it
        // keeps its previous items.
        if (list != null && list.size > 0) {
            getView().findViewById<TextView>(R.id.LblCompanyList).visibility = View.VISIBLE
            getView().findViewById<RecyclerView>(R.id.rvCompanyNameList).visibility = View.VISIBLE
            companyAdapter?.setItems(list)
        } else {
            getView().findViewById<TextView>(R.id.LblCompanyList).visibility = View.GONE
            getView().findViewById<RecyclerView>(R.id.rvCompanyNameList).visibility = View.GONE
        }
    }

    /**
     * Returns 0 for a null list.
     */
    fun countSelected(list: ArrayList<FilterObject>?): Int {
        return list?.filter { it.isSelected == true }?.size?:0
    }

    override fun showTerminalList(list: ArrayList<FilterObject>?) {
        if (list != null && list.size > 0) {
            getView().findViewById<RecyclerView>(R.id.rvTerminalList).visibility = View.VISIBLE
            getView().findViewById<TextView>(R.id.LblTerminalList).visibility = View.VISIBLE
            terminalAdapter?.setItems(list)
        } else {
            getView().findViewById<RecyclerView>(R.id.rvTerminalList).visibility = View.GONE
            getView().findViewById<TextView>(R.id.LblTerminalList).visibility = View.GONE
        }
    }

    override fun showTimeScopeList(list: ArrayList<FilterObject>?) {
        if (list != null && list.size > 0) {
            getView().findViewById<TextView>(R.id.LblTimeScope).visibility = View.VISIBLE
            getView().findViewById<RecyclerView>(R.id.rvTimeScope).visibility = View.VISIBLE
            timeScopeAdapter?.setItems(list)
        } else {
            getView().findViewById<TextView>(R.id.LblTimeScope).visibility = View.GONE
            getView().findViewById<RecyclerView>(R.id.rvTimeScope).visibility = View.GONE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the newly checked button acts. Unchecking the previous one in the group is ignored,
        // and an unknown id leaves orderType unchanged.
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

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        if (view == null) return
        FontManager.applyFont(view)

        // The title is set only when hosted by BusSearchActivity. Any other host fails the cast,
        // and the title is skipped silently.
        try {
            val activity = activity as BusSearchActivity
            activity.setToolbarTitle(resources.getString(R.string.fragment_title_sort_filter))
        } catch (e: Exception) {
        }

        val layoutManager1: LinearLayoutManager
        val layoutManager2: LinearLayoutManager
        val layoutManager3: LinearLayoutManager

        // Persian uses the right-to-left grid. Both branches lay out two columns vertically.
        if (ReportTextBuilder.isPersianLanguage("App.lang()")) {
            layoutManager1 = RtlGridLayoutManager(activity, 2)
            layoutManager2 = RtlGridLayoutManager(activity, 2)
            layoutManager3 = RtlGridLayoutManager(activity, 2)

            layoutManager1.orientation = LinearLayoutManager.VERTICAL
            layoutManager2.orientation = LinearLayoutManager.VERTICAL
            layoutManager3.orientation = LinearLayoutManager.VERTICAL

            getView().findViewById<RecyclerView>(R.id.rvTerminalList).layoutManager = layoutManager1
            getView().findViewById<RecyclerView>(R.id.rvTimeScope).layoutManager = layoutManager2
            getView().findViewById<RecyclerView>(R.id.rvCompanyNameList).layoutManager = layoutManager3

        } else {
            layoutManager1 = GridLayoutManager(activity, 2)
            layoutManager2 = GridLayoutManager(activity, 2)
            layoutManager3 = GridLayoutManager(activity, 2)

            layoutManager1.orientation = LinearLayoutManager.VERTICAL
            layoutManager2.orientation = LinearLayoutManager.VERTICAL
            layoutManager3.orientation = LinearLayoutManager.VERTICAL

            getView()?.findViewById<RecyclerView>(R.id.rvTerminalList)?.layoutManager = layoutManager1
            getView()?.findViewById<RecyclerView>(R.id.rvTimeScope)?.layoutManager = layoutManager2
            getView()?.findViewById<RecyclerView>(R.id.rvCompanyNameList)?.layoutManager = layoutManager3
        }

        val flightItemListener = ChoiceListAdapter(this)
        terminalAdapter = FilterObjectAdapter(flightItemListener)

        val companyNameListener = CompanyFilterListener(this)
        companyAdapter = FilterObjectAdapter(companyNameListener)

        val timeScopeFilterListener = TimeScopeFilterListener(this)
        timeScopeAdapter = FilterObjectAdapter(timeScopeFilterListener)

        getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLatestFlight).setOnCheckedChangeListener(this)
        getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByEarlierFlight).setOnCheckedChangeListener(this)
        getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByHighestPrice).setOnCheckedChangeListener(this)
        getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestCapacity).setOnCheckedChangeListener(this)
        getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestPrice).setOnCheckedChangeListener(this)
        getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByHighestCapacity).setOnCheckedChangeListener(this)

        getView().findViewById<RangeSeekBar>(R.id.rangeSeekbar).setOnRangeSeekBarChangeListener(PriceRangeListener(this))

        getView().findViewById<Button>(R.id.btnFlightFilterReset).setOnClickListener(FilterButtonListener(0, this))
        getView().findViewById<Button>(R.id.btnFlightFilterConfirm).setOnClickListener(FilterButtonListener(1, this))

        getView().findViewById<RecyclerView>(R.id.rvTerminalList).adapter = terminalAdapter
        getView().findViewById<RecyclerView>(R.id.rvTimeScope).adapter = timeScopeAdapter
        getView().findViewById<RecyclerView>(R.id.rvCompanyNameList).adapter = companyAdapter

        // These labels show the fragment's starting filter. bindFilter rewrites them once the
        // presenter's filter is known.
        getView().findViewById<TextView>(R.id.tvMaxRangePrice).text = CurrencyFormatter.format(filter.maxPrice.toString())
        getView().findViewById<TextView>(R.id.tvMinRangePrice).text = CurrencyFormatter.format(filter.minPrice.toString())

        getView().findViewById<RangeSeekBar>(R.id.rangeSeekbar).setNotifyWhileDragging(true)

        // A missing argument becomes the empty string, which skips building the terminal and
        // company lists.
        val data = arguments?.getString(ConstVariableModel.EXTRA_BUS_RESULT_LIST_DATA_TAG_LIST_NAME, "") ?: ""
        (getPresenter() as BusFilterPresenterImpl).responseJson = data

        (getPresenter() as BusFilterPresenterImpl).let {
            // With no response data the company section is hidden. The terminal list is left to
            // bindFilter.
            if (it.responseJson == "") {
                it.view?.showCompanyList(null)
            } else {
                var terminalFilterList = ArrayList<String>()
                var companyFilterList = HashMap<String, String?>()

                val flightResponseModel = ImageHelper.fromJson(it.responseJson, BusResponseModel::class.java)
                // Sorting comes first, so the terminal list follows the first appearance of each
                // label in BusItemSelector order.
                val refinedList = flightResponseModel.outgoingBusItems.sortedWith(BusItemSelector())
                refinedList.forEachIndexed { index, _ ->
                    val terminalFilterData: String
                    val destinationFilterData: String
                    if (ReportTextBuilder.isPersianLanguage("App.lang()")) {
                        terminalFilterData = ReportTextBuilder.appendAll(ReportTextBuilder.newBuilder(" - "),
                                refinedList[index].originCityName?.nameFa ?: "", refinedList[index].originCityName?.cityFa)
                        destinationFilterData = ReportTextBuilder.appendAll(ReportTextBuilder.newBuilder(" - "),
                                refinedList[index].destinationCityName?.nameFa ?: "", refinedList[index].destinationCityName?.cityFa)
                    } else {
                        terminalFilterData = ReportTextBuilder.appendAll(ReportTextBuilder.newBuilder(" - "),
                                refinedList[index].originCityName?.nameEn ?: "", refinedList[index].originCityName?.cityEn)
                        destinationFilterData = ReportTextBuilder.appendAll(ReportTextBuilder.newBuilder(" - "),
                                refinedList[index].destinationCityName?.nameEn ?: "", refinedList[index].destinationCityName?.cityEn)
                    }

                    // Origins and destinations share one list, deduplicated by their full label. A
                    // city seen as both appears once.
                    if (terminalFilterList.contains(terminalFilterData).not()) terminalFilterList.add(terminalFilterData)
                    if (terminalFilterList.contains(destinationFilterData).not()) terminalFilterList.add(destinationFilterData)

                    // A company is kept only if both its token and its name are unseen. A null
                    // token maps to the empty key, so only the first tokenless company survives.
                    if (companyFilterList.containsKey(refinedList[index].companyToken ?: "")
                            .not() && companyFilterList.containsValue(refinedList[index].companyName).not()) {
                        // A missing name is stored as empty and dropped by the loop below, so that
                        // company never becomes a filter.
                        companyFilterList.put(refinedList[index].companyToken ?: "",
                                refinedList[index].companyName ?: "")
                    }
                }

                // Empty labels and bare separators are not offered as terminals
                terminalFilterList.forEachIndexed { index, _ ->
                    if (terminalFilterList[index].isNotEmpty() && terminalFilterList[index] != " - ")
                        // Every terminal gets id "0", so terminals differ only by their label.
                        it.terminalFilters.add(FilterObject("0", terminalFilterList[index], false))
                }

                // The footer placeholder entry is not a company
                companyFilterList.forEach { (k, v) ->
                    if (v != null && v.isNotEmpty() && v != "fakeFooter")
                        it.companyFilters.add(FilterObject(k, v, false))
                }
            }
            if (AppState.session.filterMap() != null && (AppState.session.filterMap()?.size ?: 0) > 0)
                AppState.session.filterMap()?.forEach { (k, v) -> it.extraFilters?.add(FilterObject(k, v, false)) }
        }

        // This must follow the list building above, which fills the presenter's terminal and
        // company filters that buildFilter reads.
        filter = presenter.buildFilter()
        bindFilter(filter)
    }

    /**
     * Pushes a filter's price range, order type and lists into the views. It is called both at
     * start and after reset.
     */
    fun bindFilter(filter: BusFilter) {
        // The defaults here must match resetFilter (0 and 5000000). This only ever raises
        // priceChanged. Lowering it is left to setPriceChanged, which resetFilter calls before
        // binding.
        if (filter.minPrice != 0.toLong() || filter.maxPrice != 5000000.toLong()) {
            priceChanged = true
        }

        // A failure to set the seek bar or the labels is logged, so order type and lists are still
        // bound.
        try {
            getView().findViewById<RangeSeekBar>(R.id.rangeSeekbar).setSelectedMinValue(filter.minPrice)
            getView().findViewById<RangeSeekBar>(R.id.rangeSeekbar).setSelectedMaxValue(filter.maxPrice)

            getView().findViewById<TextView>(R.id.tvMaxRangePrice).text = CurrencyFormatter.format(filter.maxPrice.toString())
            getView().findViewById<TextView>(R.id.tvMinRangePrice).text = CurrencyFormatter.format(filter.minPrice.toString())
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        // The radio listeners are attached before this runs in initViews. Checking a button here
        // also writes orderType back through onCheckedChanged, and a null type ends up as
        // LowestPrice.
        if (filter.orderType != null)

            when (filter.orderType) {
                BusOrderType.LatestTime -> {
                    getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLatestFlight).isChecked = true
                }
                BusOrderType.EarlierTime -> {
                    getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByEarlierFlight).isChecked = true
                }
                BusOrderType.LowestPrice -> {
                    getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestPrice).isChecked = true
                }
                BusOrderType.HighestPrice -> {
                    getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByHighestPrice).isChecked = true
                }
                BusOrderType.LowestCapacity -> {
                    getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestCapacity).isChecked = true
                }
                BusOrderType.HighestCapacity -> {
                    getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByHighestCapacity).isChecked = true
                }
                else -> {
                    getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestPrice).isChecked = true
                }
            }
        else getView().findViewById<AppCompatRadioButton>(R.id.rdOrderByLowestPrice).isChecked = true

        showTerminalList(filter.mTerminalList)
        showCompanyList(filter.mCompanyNameList)
        showTimeScopeList(filter.mTimeScopeList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
