/*
 * Lets the user pick a sort order, a price range, flight time parts, system types, class types and
 * airlines for a flight list, then hands the result back to a target fragment. initViews wires
 * every control and asks the presenter for a stored filter; targetRequestCode 100 picks the
 * departure filter, any other code the return filter. bindFilter then pushes that filter into the
 * views. Radio buttons and airline callbacks write straight into the shared filter field, and the
 * companion methods take the fragment as an argument to read or change that same state.
 * applyFilterAndReturn turns the filter into display tags, saves it as JSON in FlightSearchState
 * and pops the fragment.
 */
package com.cyvirel.app.mvp.flight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.mvp.flight.searchModle.Airline
import com.cyvirel.app.mvp.flight.searchModle.FlightClassType
import com.cyvirel.app.mvp.flight.searchModle.FlightFilter
import com.cyvirel.app.mvp.flight.searchModle.FlightOrderType
import com.cyvirel.app.mvp.flight.searchModle.FlightSystemType
import com.cyvirel.app.mvp.flight.searchModle.FlightTime
import com.cyvirel.app.views.RtlGridLayoutManager
import com.cyvirel.app.views.widgets.rangeseekbar.RangeSeekBar
import com.dorlerio.aspardproject.app.R
import com.cyvirel.app.mvp.flight.FlightSearchState as AppConfig
import core.app.base.mvp.flight.FlightFilterAdapter
import core.app.base.mvp.flight.FlightFilterPresenter
import core.app.base.mvp.flight.FlightFilterPresenterImpl
import core.app.base.mvp.flight.FlightFilterRangeListener
import core.app.base.mvp.flight.FlightFilterView
import modules.app.core.util.FontManager
import core.app.base.utils.CurrencyFormatter
import com.dorlerio.aspardproject.app.R.id as ViewIds
import ir.welvotra.android.core.json.Json as ImageHelper
import unnamed.FilterClickListener

class FlightFilterFragment : BaseMVPFragment<FlightFilterPresenter>(), FlightFilterView,
    CompoundButton.OnCheckedChangeListener,
    FlightFilterAdapter.Listener {
    /**
     * The filter being edited. initViews replaces it with the presenter's loaded filter, and
     * callbacks and companion methods then change that same object in place.
     */
    private var filter = FlightFilter()
    /**
     * Built up from the selected system types during applyFilterAndReturn and cleared again before
     * that method ends.
     */
    private var systemTypeText: String = ""
    private var classTypeText: String = ""

    /**
     * View callback that shows the airline heading. requireView throws if the fragment has no view
     * yet, so this only works after the layout exists.
     */
    override fun showAirlineLabel() {
        requireView().findViewById<TextView>(ViewIds.lblFlightFilterAirline).visibility =
            View.VISIBLE
    }

    fun getClassTypeText(): String {
        return classTypeText
    }

    fun getSystemTypeText(): String {
        return systemTypeText
    }

    /**
     * Labels sent back under "tag_name_list". applyFilterAndReturn appends to this list, and only
     * resetFilter swaps it for a new one.
     */
    private var tagList = ArrayList<String>()

    private var adapter: FlightFilterAdapter? = null

    /**
     * Decides whether applyFilterAndReturn adds the price_filter tag. bindFilter sets it when the
     * range differs from the defaults 0 and 50000000, resetFilter clears it, and
     * setPriceFilterChanged can set it either way.
     */
    private var priceFilterChanged: Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_flight_filter
    }

    override fun createPresenter(): FlightFilterPresenter {
        // The model receives this fragment as its view, and the presenter wraps the model.
        return FlightFilterPresenterImpl(FlightListModel(this))
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        // Nothing is wired without a view. The later requireView calls depend on this check.
        if (view == null) return
        FontManager.applyFont(requireView().findViewById(ViewIds.flightFilterFragmentRootView))

        // The title is set only when the host is a FlightListActivity. For any other host the cast
        // throws, and the exception is ignored so setup goes on.
        try {
            val flightListActivity = activity as FlightListActivity
            flightListActivity.setToolbarTitle(resources.getString(R.string.fragment_title_sort_filter))
        } catch (ex: Exception) {
        }
        adapter = FlightFilterAdapter()
        adapter?.listener = this
        // Both branches use a two-column vertical grid on the same RecyclerView. The only
        // difference is that the RTL branch uses RtlGridLayoutManager.
        if (ReportTextBuilder.isRtl("App.lang()")) {
            val layoutManagerRtl = RtlGridLayoutManager(requireActivity(), 2)
            layoutManagerRtl.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(ViewIds.rvFlightFilter)
                .layoutManager = layoutManagerRtl
            requireView().findViewById<RecyclerView>(ViewIds.rvFlightFilter)
                .adapter = adapter
        } else {
            val layoutManagerLtr = GridLayoutManager(activity, 2)
            layoutManagerLtr.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(ViewIds.rvFlightFilter)
                .layoutManager = layoutManagerLtr
            requireView().findViewById<RecyclerView>(ViewIds.rvFlightFilter)
                .adapter = adapter
        }

        // Shows the prices of the fresh default FlightFilter. bindFilter overwrites these labels
        // once the stored filter is loaded.
        requireView().findViewById<TextView>(ViewIds.tvMaxRangePrice).text =
            CurrencyFormatter.format(filter.maxPrice.toString())
        requireView().findViewById<TextView>(ViewIds.tvMinRangePrice).text =
            CurrencyFormatter.format(filter.minPrice.toString())
        requireView().findViewById<RangeSeekBar>(ViewIds.rangeSeekbar).setNotifyWhileDragging(true)

        val rdOrderByLastFlight =
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByLatestFlight)
        // These listeners are registered before bindFilter runs. Checking a radio button inside
        // bindFilter therefore also goes through onCheckedChanged and writes orderType back into
        // the field.
        rdOrderByLastFlight.setOnCheckedChangeListener(this)
        val rdOrderByRecentFlight =
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByEarlierFlight)
        rdOrderByRecentFlight.setOnCheckedChangeListener(this)
        val rdOrderByHighestPrice =
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByHighestPrice)
        rdOrderByHighestPrice.setOnCheckedChangeListener(this)
        val rdOrderByLowestCapacity =
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByLowestCapacity)
        rdOrderByLowestCapacity.setOnCheckedChangeListener(this)
        val rdOrderByLowestPrice =
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByLowestPrice)
        rdOrderByLowestPrice.setOnCheckedChangeListener(this)
        val rdOrderByHighestCapacity =
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByHighestCapacity)
        rdOrderByHighestCapacity.setOnCheckedChangeListener(this)

        // The range listener receives this fragment so it can report moved thumbs back to it.
        requireView().findViewById<RangeSeekBar>(ViewIds.rangeSeekbar).setOnRangeSeekBarChangeListener(
            FlightFilterRangeListener(
                this
            )
        )
        // Each control gets its own integer code from 0 to 9 plus this fragment. The ?. call skips
        // a checkbox missing from the layout, while the two buttons below are dereferenced
        // directly.
        requireView().findViewById<AppCompatCheckBox>(ViewIds.chkBoxIsCharter)
            ?.setOnClickListener(FilterClickListener(2, this))
        requireView().findViewById<AppCompatCheckBox>(ViewIds.chkBoxIsSystemic)
            ?.setOnClickListener(FilterClickListener(3, this))
        requireView().findViewById<AppCompatCheckBox>(ViewIds.chkBoxIsEconomic)
            ?.setOnClickListener(FilterClickListener(4, this))
        requireView().findViewById<AppCompatCheckBox>(ViewIds.chkBoxIsBusiness)
            ?.setOnClickListener(FilterClickListener(5, this))
        requireView().findViewById<AppCompatCheckBox>(ViewIds.TimePart1)
            ?.setOnClickListener(FilterClickListener(6, this))
        requireView().findViewById<AppCompatCheckBox>(ViewIds.TimePart2)
            ?.setOnClickListener(FilterClickListener(7, this))
        requireView().findViewById<AppCompatCheckBox>(ViewIds.TimePart3)
            ?.setOnClickListener(FilterClickListener(8, this))
        requireView().findViewById<AppCompatCheckBox>(ViewIds.TimePart4)
            ?.setOnClickListener(FilterClickListener(9, this))
        requireView().findViewById<Button>(ViewIds.btnFlightFilterReset)
            .setOnClickListener(FilterClickListener(0, this))
        requireView().findViewById<Button>(ViewIds.btnFlightFilterConfirm)
            .setOnClickListener(FilterClickListener(1, this))
        // bindActivity is called before loadFilter, and the loaded filter is assigned to the field
        // before bindFilter reads it.
        presenter.bindActivity(activity)

        // Code 100 is the same value applyFilterAndReturn uses to write departureFilterJson. Here
        // it selects loadFilter(true); every other request code uses loadFilter(false).
        filter = if (targetRequestCode == 100)
            presenter.loadFilter(true)
        else
            presenter.loadFilter(false)
        bindFilter(filter)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Only the button that becomes checked updates orderType, and the unchecked event of the
        // previous button is ignored. An id outside the six order buttons changes nothing.
        if (isChecked) {
            when (compoundButton?.id) {
                R.id.rdOrderByLatestFlight -> filter.orderType = FlightOrderType.LatestFlight
                R.id.rdOrderByEarlierFlight -> filter.orderType = FlightOrderType.EarlierFlight
                R.id.rdOrderByLowestPrice -> filter.orderType = FlightOrderType.LowestPrice
                R.id.rdOrderByHighestPrice -> filter.orderType = FlightOrderType.HighestPrice
                R.id.rdOrderByLowestCapacity -> filter.orderType = FlightOrderType.LowestCapacity
                R.id.rdOrderByHighestCapacity -> filter.orderType = FlightOrderType.HighestCapacity
            }
        }
    }

    /**
     * The parameter shadows the field, so every read here uses the argument. It only ever checks
     * boxes and never unchecks them, which is why resetFilter clears the checkboxes itself before
     * calling this.
     */
    fun bindFilter(filter: FlightFilter) {
        // Example: min 0 and max 30000000 differ from the default max, so the flag turns true. Min
        // 0 and max 50000000 leave the flag as it was, since nothing here sets it back to false.
        if (filter.minPrice != 0L || filter.maxPrice != 50000000L) {
            priceFilterChanged = true
        }
        // An exception from the seek bar or the labels is swallowed, so the sort, checkbox and
        // airline binding below still run.
        try {
            requireView().findViewById<RangeSeekBar>(ViewIds.rangeSeekbar)
                .setSelectedMinValue(filter.minPrice)
            requireView().findViewById<RangeSeekBar>(ViewIds.rangeSeekbar)
                .setSelectedMaxValue(filter.maxPrice)
            requireView().findViewById<TextView>(ViewIds.tvMaxRangePrice).text =
                CurrencyFormatter.format(filter.maxPrice.toString())
            requireView().findViewById<TextView>(ViewIds.tvMinRangePrice).text =
                CurrencyFormatter.format(filter.minPrice.toString())
        } catch (e: Exception) {
        }
        // LowestPrice, any value not listed and a null orderType all check the lowest-price
        // button. Each check fires onCheckedChanged, which writes the matching orderType into the
        // field.
        if (filter.orderType != null) {
            when (filter.orderType) {
                FlightOrderType.EarlierFlight -> requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByEarlierFlight).apply {
                    isChecked = true
                }
                FlightOrderType.LatestFlight -> requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByLatestFlight).apply {
                    isChecked = true
                }
                FlightOrderType.HighestCapacity -> requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByHighestCapacity).apply {
                    isChecked = true
                }
                FlightOrderType.LowestCapacity -> requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByLowestCapacity).apply {
                    isChecked = true
                }
                FlightOrderType.HighestPrice -> requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByHighestPrice).apply {
                    isChecked = true
                }
                else -> requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByLowestPrice).apply {
                    isChecked = true
                }
            }
        } else {
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rdOrderByLowestPrice).apply {
                isChecked = true
            }
        }
        // Entries are matched by enum name. Each listed part checks its box, and a null list
        // leaves the boxes as they are.
        filter.mFlightTimeList?.forEach {
            filter.apply {
                when (it.name) {
                    FlightTime.PART1.name -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.TimePart1)
                            ?.isChecked = true
                    }
                    FlightTime.PART2.name -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.TimePart2)
                            ?.isChecked = true
                    }
                    FlightTime.PART3.name -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.TimePart3)
                            ?.isChecked = true
                    }
                    FlightTime.PART4.name -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.TimePart4)
                            ?.isChecked = true
                    }
                }
            }
        }
        filter.mFlightSystemTypeList?.forEach {
            filter.apply {
                when (it.name) {
                    FlightSystemType.CHARTER.name -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.chkBoxIsCharter)
                            ?.isChecked = true
                    }
                    FlightSystemType.SYSTEM.name -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.chkBoxIsSystemic)
                            ?.isChecked = true
                    }
                }
            }
        }
        filter.mFlightClassTypeList?.forEach {
            filter.apply {
                when (it.name) {
                    FlightClassType.ECONOMIC.name -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.chkBoxIsEconomic)
                            ?.isChecked = true
                    }
                    FlightClassType.BUSINESS.name -> {
                        requireView().findViewById<AppCompatCheckBox>(ViewIds.chkBoxIsBusiness)
                            ?.isChecked = true
                    }
                }
            }
        }
        // The airline grid is refreshed only when both the adapter and the airline list exist.
        if (adapter != null && filter.mAirlineList != null) {
            adapter!!.airlines = filter.mAirlineList!!
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Every entry whose code matches is marked, so duplicate codes are all selected together. A
     * null list makes this do nothing.
     */
    override fun onAirlineSelected(airline: Airline) {
        filter.mAirlineList?.forEach {
            if (it.code == airline.code) {
                it.isSelected = true
            }
        }
    }

    /**
     * The mirror of onAirlineSelected. Every entry with a matching code is unmarked.
     */
    override fun onAirlineDeselected(airline: Airline) {
        filter.mAirlineList?.forEach {
            if (it.code == airline.code) {
                it.isSelected = false
            }
        }
    }

    companion object {
        @JvmStatic
        fun setPriceFilterChanged(fragment: FlightFilterFragment, changed: Boolean) {
            fragment.priceFilterChanged = changed
        }

        @JvmStatic
        fun getFilter(fragment: FlightFilterFragment): FlightFilter {
            return fragment.filter
        }

        @JvmStatic
        fun resetFilter(fragment: FlightFilterFragment) {
            val flightFilter = fragment.filter
            fragment.priceFilterChanged = false
            fragment.tagList = ArrayList()
            flightFilter.minPrice = 0
            flightFilter.maxPrice = 50000000
            flightFilter.orderType = FlightOrderType.LowestPrice
            // Airlines stay in the list but are deselected, so the grid still shows them all.
            flightFilter.mAirlineList?.forEach {
                it.isSelected = false
            }
            // Empty lists replace the old ones instead of null, so the size checks in
            // applyFilterAndReturn count 0.
            flightFilter.mFlightTimeList = arrayListOf()
            flightFilter.mFlightClassTypeList = arrayListOf()
            flightFilter.mFlightSystemTypeList = arrayListOf()
            // bindFilter only sets checks, so every time, system and class checkbox is cleared
            // here first.
            listOf(
                ViewIds.TimePart1, ViewIds.TimePart2, ViewIds.TimePart3, ViewIds.TimePart4,
                ViewIds.chkBoxIsCharter, ViewIds.chkBoxIsSystemic,
                ViewIds.chkBoxIsEconomic, ViewIds.chkBoxIsBusiness
            ).forEach {
                fragment.requireView().findViewById<AppCompatCheckBox>(it)?.isChecked = false
            }
            // Rebinding moves the seek bar to 0–50000000 and checks the lowest-price button.
            // priceFilterChanged stays false because those values match the defaults.
            fragment.bindFilter(fragment.filter)
        }

        @JvmStatic
        fun applyFilterAndReturn(fragment: FlightFilterFragment) {
            val flightFilter = fragment.filter

            val flightOrderType = flightFilter.orderType
            // Every order adds its own tag except LowestPrice, which adds none.
            if (flightOrderType != null) when (flightOrderType.name) {
                FlightOrderType.LatestFlight.name -> {
                    fragment.tagList.add(fragment.getString(R.string.lbl_flight_last_items))
                }
                FlightOrderType.EarlierFlight.name -> {
                    fragment.tagList.add(fragment.getString(R.string.lbl_flight_recent_items))
                }
                FlightOrderType.LowestPrice.name -> {
                }
                FlightOrderType.HighestPrice.name -> {
                    fragment.tagList.add(fragment.getString(R.string.lbl_flight_price_upper))
                }
                FlightOrderType.LowestCapacity.name -> {
                    fragment.tagList.add(fragment.getString(R.string.lbl_flight_lowest_capacity_items))
                }
                FlightOrderType.HighestCapacity.name -> {
                    fragment.tagList.add(fragment.getString(R.string.lbl_flight_highest_capacity_items))
                }
            }

            // A class tag is added only when fewer than two classes are chosen. Example: ECONOMIC
            // alone adds the economic tag, while ECONOMIC plus BUSINESS has size 2 and adds
            // nothing.
            if ((flightFilter.mFlightClassTypeList?.size ?: 0) < 2) {
                flightFilter.mFlightClassTypeList?.forEach {
                    when (it.name) {
                        FlightClassType.ECONOMIC.name -> {
                            fragment.tagList.add(fragment.getString(R.string.economic))
                            fragment.classTypeText =
                                ReportTextBuilder.concat(fragment.classTypeText, " Economic ")
                        }
                        FlightClassType.BUSINESS.name -> {
                            fragment.tagList.add(fragment.getString(R.string.business_type))
                            fragment.classTypeText =
                                ReportTextBuilder.concat(fragment.classTypeText, " Business ")
                        }
                    }
                }
            }

            // Same rule as the class types: charter or system alone gives one tag, and both
            // together give none.
            if ((flightFilter.mFlightSystemTypeList?.size ?: 0) < 2) {
                flightFilter.mFlightSystemTypeList?.forEach {
                    when (it.name) {
                        FlightSystemType.CHARTER.name -> {
                            fragment.tagList.add(fragment.getString(R.string.charter))
                            fragment.systemTypeText =
                                ReportTextBuilder.concat(fragment.systemTypeText, " Charter ")
                        }
                        FlightSystemType.SYSTEM.name -> {
                            fragment.tagList.add(fragment.getString(R.string.system_type))
                            fragment.systemTypeText =
                                ReportTextBuilder.concat(fragment.systemTypeText, " System ")
                        }
                    }
                }
            }

            // Fewer than four parts gives one tag per part, and all four parts give none. An empty
            // list also gives none.
            if ((flightFilter.mFlightTimeList?.size ?: 0) < 4) {
                flightFilter.mFlightTimeList?.forEach {
                    flightFilter.apply {
                        when (it.name) {
                            FlightTime.PART1.name -> {
                                // Each part is formatted with a fixed pair of numbers: 6–12,
                                // 12–18, 18–24 and 24–6.
                                fragment.tagList.add(
                                    fragment.getString(
                                        R.string.range_format,
                                        6.toString(),
                                        12.toString()
                                    )
                                )
                            }
                            FlightTime.PART2.name -> {
                                fragment.tagList.add(
                                    fragment.getString(
                                        R.string.range_format,
                                        12.toString(),
                                        18.toString()
                                    )
                                )
                            }
                            FlightTime.PART3.name -> {
                                fragment.tagList.add(
                                    fragment.getString(
                                        R.string.range_format,
                                        18.toString(),
                                        24.toString()
                                    )
                                )
                            }
                            FlightTime.PART4.name -> {
                                fragment.tagList.add(
                                    fragment.getString(
                                        R.string.range_format,
                                        24.toString(),
                                        6.toString()
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Example: three selected airlines produce one airlines_filter tag. Two selected
            // produce two name tags, and a selected airline with a null name adds nothing.
            val listAirline = flightFilter.mAirlineList?.filter { it.isSelected == true }
            // more than two selected airlines are shown as a single tag, otherwise each by name
            if ((listAirline?.size ?: 0) > 2) {
                fragment.tagList.add(fragment.getString(R.string.airlines_filter))
            } else {
                flightFilter.mAirlineList?.forEach {
                    if (it.isSelected == true) {
                        it.name?.let { name -> fragment.tagList.add(name) }
                    }
                }
            }

            // remove drops only the first matching price_filter label, when one is present.
            if (fragment.priceFilterChanged) {
                fragment.tagList.add(fragment.resources.getString(R.string.price_filter))
            } else {
                fragment.tagList.remove(fragment.resources.getString(R.string.price_filter))
            }
            // Both texts are cleared before the result is sent, so each call builds them from
            // empty again.
            fragment.systemTypeText = ""
            fragment.classTypeText = ""
            // The intent only carries the tag list back to the target; its component is never
            // started.
            val returnIntent = Intent(fragment.context, FlightFilterFragment::class.java)
            returnIntent.putStringArrayListExtra(
                "tag_name_list",
                fragment.tagList
            )
            // The request code decides which slot of the FlightSearchState singleton receives the
            // filter's JSON from ImageHelper.toJson. The code 100 matches the check in initViews.
            if (fragment.targetRequestCode == 100) {
                AppConfig.getInstance().departureFilterJson = ImageHelper.toJson(fragment.filter)
            } else {
                AppConfig.getInstance().returnFilterJson = ImageHelper.toJson(fragment.filter)
            }
            // The result goes straight to the target fragment's onActivityResult with RESULT_OK
            // and does not pass through the activity.
            fragment.targetFragment!!.onActivityResult(
                fragment.targetRequestCode,
                Activity.RESULT_OK,
                returnIntent
            )
            // Closes this fragment after the target already has the result.
            fragment.fragmentManager!!.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
