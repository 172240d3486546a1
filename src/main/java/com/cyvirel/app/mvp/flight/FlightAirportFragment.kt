/*
 * Shows a searchable list for picking either the origin or the destination airport of a flight.
 * The fragment is built through newInstance with an airport list and a boolean. initViews loads
 * recently used airports from the local database and removes the airport already chosen for the
 * other end of the trip. It then derives filtered subsets from the passed list and fills
 * ChoiceListAdapter with them. The same lists go to an AirportTextWatcher, and a tapped airport is
 * passed back to the host activity, which onAttach requires to implement FlightAirportInteraction.
 */
package com.cyvirel.app.mvp.flight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import filters.AirportFilter
import filters.AirportPredicates
import lib.app.core.db.flight.BusFilterView
import app.logging.AppLogger
import lib.app.core.mvp.flight.AirportTextWatcher
import lib.app.core.mvp.flight.AppConfig
import lib.app.core.mvp.flight.BusFilterPresenterImpl
import lib.app.core.mvp.flight.ChoiceListAdapter
import lib.app.core.mvp.flight.FlightAirportInteraction
import lib.app.core.mvp.flight.FlightAirportPresenterImpl
import lib.app.core.mvp.flight.FlightAirportView
import lib.app.core.mvp.flight.ViewTouchListeners
import modules.app.core.util.FontManager
import com.dorlerio.aspardproject.app.R.id as ViewIds
import java.sql.SQLException
import java.util.ArrayList

class FlightAirportFragment : BaseMVPFragment<BusFilterPresenterImpl>(), FlightAirportView,
    ChoiceListAdapter.OnAirportClickListener {

    companion object {

        @JvmStatic
        fun newInstance(data: ArrayList<Airport>, state: Boolean): FlightAirportFragment {
            val args = Bundle()
            args.putSerializable("data", data)
            args.putBoolean("current_state", state)
            val fragment = FlightAirportFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_flight_aiport

    /**
     * The presenter is typed as the BusFilterPresenterImpl base, but this returns a
     * FlightAirportPresenterImpl.
     */
    override fun createPresenter(): BusFilterPresenterImpl {
        return FlightAirportPresenterImpl()
    }

    /**
     * This stays null until initViews runs.
     */
    var adapter: ChoiceListAdapter? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * This is set in onAttach; while it is null, a tapped airport is dropped.
     */
    private var interaction : FlightAirportInteraction? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        if(!requireArguments().containsKey("data")){
            throw IllegalArgumentException("Use getInstance method to create object from Airport Fragment")
        }
        // A null root returns after the argument check, which leaves recyclerView uninitialized
        // and adapter null.
        if (root == null) {
            return
        }
        FontManager.applyFont(root)
        val edt = root.findViewById<View>(R.id.etAirportLabel) as ApLabelEditText
        recyclerView = root.findViewById<View>(R.id.rvGeneralList) as RecyclerView
        adapter = ChoiceListAdapter()
        adapter?.listener = this
        val layout = LinearLayoutManager(this.activity)
        layout.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layout
        recyclerView.adapter = adapter
        recyclerView.setOnTouchListener(ViewTouchListeners.consume)
        // getBoolean returns false for a missing key, so a bundle without "current_state" takes
        // the destination branch.
        val state = arguments?.getBoolean("current_state")
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val data = arguments?.getSerializable("data") as ArrayList<Airport>?
        var recentAirports: ArrayList<Airport>? = ArrayList()
        var commonAirports: ArrayList<Airport>? = ArrayList()
        var besidesAirports: ArrayList<Airport>? = ArrayList()
        var dbHelper = BusFilterView(this.activity)
        var recentList: ArrayList<Airport>? = null

        // The three most recently used airports, newest first
        try {
            var query = dbHelper.queryBuilder()
            var where = query.where()
            where.eq("is_recently", true)
            query.orderBy("history_update_time", false).limit(3L)
            recentList = dbHelper.query(query.prepare()) as ArrayList<Airport>?

        } catch (e: SQLException) {
            // After a failed query, recentList stays null and recentAirports remains the empty
            // list.
            AppLogger.logException(e)

        }
        if (recentList != null) {
            recentAirports = recentList
        }
        // Recents are matched by iata and only the first match is removed, so one airport cannot
        // fill both ends. For example, with recents [JFK, LAX, SFO] and LAX as the destination,
        // indexOfFirst gives 1 and the list becomes [JFK, SFO]. With no match the index is -1 and
        // nothing changes.
        if (state == true) {
            view!!.findViewById<ApLabelEditText>(ViewIds.etAirportLabel)
                .setHint(resources.getString(R.string.select_origin_airport))
            view!!.findViewById<ApLabelEditText>(ViewIds.etAirportLabel)
                .setLabel(resources.getString(R.string.lbl_flight_origin_airport))
            if(AppConfig.getInstance().destinationAirport != null){
                val findIndex = recentAirports?.indexOfFirst {
                    it.iata == AppConfig.getInstance().destinationAirport?.iata
                }
                if(findIndex != -1) {
                    recentAirports?.removeAt(findIndex!!)
                }
            }

        } else if (state == false) {
            view!!.findViewById<ApLabelEditText>(ViewIds.etAirportLabel)
                .setHint(resources.getString(R.string.select_destination_airport))
            view!!.findViewById<ApLabelEditText>(ViewIds.etAirportLabel)
                .setLabel(resources.getString(R.string.lbl_flight_destination_airport))
            if (AppConfig.getInstance().originAirport != null) {
                val findIndex = recentAirports?.indexOfFirst {
                    it.iata == AppConfig.getInstance().originAirport?.iata
                }
                if(findIndex != -1) {
                    recentAirports?.removeAt(findIndex!!)
                }
            }
        }

        // When data is null the adapter gets nothing, but the text watcher is still attached with
        // null data.
        if (data!= null) {

            // isCommon is nullable, so an airport whose flag is null counts toward neither list.
            val airportShowHaveCommon = data.isNotEmpty() && data.any() {
                it.isCommon == true
            }

            if (airportShowHaveCommon) {
                commonAirports = data.asSequence()
                    .filter(AirportFilter(0))
                    .filter(AirportPredicates.UpperCaseCity)
                    .toMutableList() as ArrayList<Airport>
            }

            val airportShowHaveNotCommon = data.isNotEmpty() && data.any() {
                it.isCommon == false
            }

            if (airportShowHaveNotCommon) {
                besidesAirports = data.asSequence()
                    .filter(AirportFilter(1))
                    .filter(AirportPredicates.UpperCaseCityOther)
                    .toMutableList() as ArrayList<Airport>
            }
            // A non-empty common list selects the three-section layout; otherwise the full list is
            // shown flat.
            val countAirports = commonAirports?.size ?: 0

            if (countAirports > 0) {
                adapter?.setBesidesAirports(besidesAirports, false)
                adapter?.setRecentAirports(recentAirports, false)
                adapter?.setCommonAirports(commonAirports, false)

            } else {

                // The raw list is assigned directly and grouping is turned off.
                // notifyDataSetChanged is needed because the assignment alone does not redraw the
                // list. The recents are then added on top.
                adapter?.apply {
                    airports = data
                    grouped = false
                    notifyDataSetChanged()
                }

                adapter?.setRecentAirports(recentAirports, false)
            }
        }

        // The watcher holds the same list objects that were filled above, including the recents
        // after the other end's airport was removed.
        view!!.findViewById<ApLabelEditText>(ViewIds.etAirportLabel).innerInput.addTextChangedListener(
            AirportTextWatcher(data, commonAirports, besidesAirports, recentAirports, this)
        )
    }

    override fun onAirportSelected(airport: Airport) {
        interaction?.selectAirport(airport)
    }


    /**
     * Persists the given airport through a new BusFilterView on the current activity, passing
     * false as the second argument.
     */
    override fun showAirportDetails(originAirport: Airport) {
        BusFilterView(this.activity).saveAirport(originAirport, false)
    }

    /**
     * The AndroidX Fragment's Context overload calls the Activity overload when hosted by an
     * activity, so both checks can run. Each assigns the same host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context != null) {
            if (context is FlightAirportInteraction) {
                interaction = context
            } else {
                throw IllegalAccessError("Activity must implement FlightAirportInteraction")
            }
        }
    }

    /**
     * A host that does not implement FlightAirportInteraction fails here with IllegalAccessError
     * instead of failing later on a tap.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity != null) {
            if (activity is FlightAirportInteraction) {
                interaction = activity
            } else {
                throw IllegalAccessError("Activity must implement FlightAirportInteraction")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
