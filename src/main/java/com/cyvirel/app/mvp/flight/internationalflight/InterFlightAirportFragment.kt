/*
 * Lets the user pick an origin or a destination airport for an international flight from a paged,
 * searchable list. The presenter fetches pages and search results and calls back into
 * showAirportList, appendAirportList or updateSearchResults. Each of these drops airports in the
 * same city as the airport already chosen for the other end, then hands the list to the adapter.
 * The scroll listener and the text watcher both receive this fragment. A tapped row goes through
 * onAirportSelected to the host activity, which onAttach requires to implement
 * InterFlightAirportInteraction.
 */
package com.cyvirel.app.mvp.flight.internationalflight

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.models.persistent.interflight.InterFlightAirport
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import core.app.main.mvp.flight.InterFlightAirportInteraction
import core.app.main.mvp.flight.international.AirportScrollListener
import core.app.main.mvp.flight.international.AirportSearchWatcher
import core.app.main.mvp.flight.international.InterFlightAirportAdapter
import core.app.main.mvp.flight.international.InterFlightAirportPresenter
import core.app.main.mvp.flight.international.InterFlightAirportPresenterImpl
import core.app.main.mvp.flight.international.InterFlightAirportView
import ir.welvotra.android.voip.presentation.history.EndlessScrollListener
import com.dorlerio.aspardproject.app.R.id as ViewIds

class InterFlightAirportFragment: BaseMVPFragment<InterFlightAirportPresenter>(),
                                   InterFlightAirportView, InterFlightAirportAdapter.AirportClickListener{

    /**
     * Holds the accumulated search-mode results. It is assigned outside this file and must be set
     * before updateSearchResults runs in search mode, or reading the lateinit property throws.
     */
    lateinit var searchItems : ArrayList<InterFlightAirport>
    private lateinit var scrollListener: EndlessScrollListener
    private var adapter: InterFlightAirportAdapter? = null
    var searchText: String=""
    var isSearchMode : Boolean = false
    private var isOrigin: Boolean = true  //if true user select origin airport else select destination airport
    private val layoutManager = LinearLayoutManager(activity)
    private var listener: InterFlightAirportInteraction? = null

    private var originAirport: InterFlightAirport? = null
    private var destinationAirport: InterFlightAirport? = null

    companion object {
        fun newInstance(): InterFlightAirportFragment {
            return InterFlightAirportFragment()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_flight_aiport

    override fun initViews(view: View?, savedState: Bundle?) {


        if (view != null) {
            // A missing extra reads as null, and null == true is false, so the fragment runs in
            // destination mode unless the argument is explicitly true.
            isOrigin = arguments?.getBoolean("extra_is_origin") == true

            if (isOrigin) {
                view.findViewById<ApLabelEditText>(ViewIds.etAirportLabel).setHint(resources.getString(R.string.select_origin_airport))
                view.findViewById<ApLabelEditText>(ViewIds.etAirportLabel).setLabel(resources.getString(R.string.lbl_flight_origin_airport))
            } else {
                view.findViewById<ApLabelEditText>(ViewIds.etAirportLabel).setHint(resources.getString(R.string.select_destination_airport))
                view.findViewById<ApLabelEditText>(ViewIds.etAirportLabel).setLabel(resources.getString(R.string.lbl_flight_destination_airport))
            }

            // These are the airports already chosen for each end, and either may be null. They are
            // used only to filter the opposite end's city out of every list shown.
            originAirport = arguments?.getParcelable("extra_origin_object_model")
            destinationAirport = arguments?.getParcelable("extra_destination_object_model")

            FontManager.applyFont(view)
            //instance adapter
            adapter = InterFlightAirportAdapter()
            if (adapter != null)
                adapter!!.onItemClickListener = this

            //layout manager init
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            if (view.findViewById<RecyclerView>(ViewIds.rvGeneralList) != null)
                view.findViewById<RecyclerView>(ViewIds.rvGeneralList).layoutManager = layoutManager
            if (view.findViewById<RecyclerView>(ViewIds.rvGeneralList) != null)
                view.findViewById<RecyclerView>(ViewIds.rvGeneralList).adapter = adapter

            //setThreadRecycler
            presenter.setThreadRecycler(activity)

            // Built on the same layoutManager that the RecyclerView uses, with this fragment as
            // its view.
            scrollListener = AirportScrollListener(layoutManager,this)
            view.findViewById<RecyclerView>(ViewIds.rvGeneralList).addOnScrollListener(scrollListener)

            // The page number and code are reset before the first fetch, which asks for page 0
            // with the empty initial searchText and search mode off.
            presenter.initPageNo()
            presenter.initCode()
            //fetch data
            presenter.fetchNextPageData(searchText,0,isSearchMode)
        }
        //auto complete listener
        view!!.findViewById<ApLabelEditText>(ViewIds.etAirportLabel).innerInput.addTextChangedListener(AirportSearchWatcher(this))

    }

    /**
     * Forwards the adapter's click to the host activity; if no listener is attached, the selection
     * is dropped.
     */
    override fun onAirportSelected(airport: InterFlightAirport?) {
        listener?.onAirportSelected(airport)
    }

    override fun createPresenter(): InterFlightAirportPresenter  = InterFlightAirportPresenterImpl()


    /**
     * Replaces the adapter contents with the filtered list. Example: when picking the origin with
     * a destination whose cityId is 12, every airport with cityId 12 is removed. When the other
     * end is null, its cityId compares as null, so only airports whose own cityId is null are
     * removed.
     */
    override fun showAirportList(airportList: List<InterFlightAirport>?, isSearchMode: Boolean) {

        if (isOrigin){
            if (adapter != null)
             adapter!!.repopulateItems(airportList?.filter { it.cityId != destinationAirport?.cityId }, isSearchMode)
        }
        else{
            if (adapter != null)
             adapter!!.repopulateItems(airportList?.filter { it.cityId != originAirport?.cityId }, isSearchMode)
        }
    }

    /**
     * Uses the same city filter as showAirportList but hands the result to populateItems instead
     * of repopulateItems.
     */
    override fun appendAirportList(airportList: List<InterFlightAirport>?, isSearchMode: Boolean) {
        if (isOrigin){
            if (adapter != null)
             adapter!!.populateItems(airportList?.filter { it.cityId != destinationAirport?.cityId }, isSearchMode)
        }
        else{
            if (adapter != null)
                adapter!!.populateItems(airportList?.filter { it.cityId != originAirport?.cityId }, isSearchMode)
        }
    }

    /**
     * In search mode, results are merged into searchItems and the adapter is given the whole
     * merged set through filterItems. Otherwise only the incoming list is filtered and passed to
     * updateItems.
     */
    override fun updateSearchResults(airportList: List<InterFlightAirport>?, isSearchMode: Boolean) {
        if (isSearchMode) {
            if (airportList != null) {
                searchItems.addAll(airportList)
                // distinctBy keeps the first airport seen for each iata code, so earlier results
                // win: adding [A, C] to [A] gives [A, C] with the original A entry.
                searchItems = ArrayList( searchItems.distinctBy { it.iata })
            }
            // The city filter runs over the whole accumulated list on every call, so a null
            // airportList still re-sends the existing search results.
            if (isOrigin) {
                if (adapter != null)
                    adapter!!.filterItems(searchItems.filter { it.cityId != destinationAirport?.cityId }, isSearchMode)
            } else {

                if (adapter != null)
                    adapter!!.filterItems(searchItems.filter { it.cityId != originAirport?.cityId }, isSearchMode)

            }
        } else {
            if (isOrigin) {
                if (adapter != null)
                    adapter!!.updateItems(airportList?.filter { it.cityId != destinationAirport?.cityId }, isSearchMode)
            } else {
                if (adapter != null)
                    adapter!!.updateItems(airportList?.filter { it.cityId != originAirport?.cityId }, isSearchMode)

            }
        }

    }

    /**
     * Passes false as the second argument and does nothing if airportSelector is null. The cast
     * relies on createPresenter returning InterFlightAirportPresenterImpl.
     */
    override fun selectAirport(airport: InterFlightAirport?) {
        (presenter as InterFlightAirportPresenterImpl).airportSelector?.selectAirport(airport, false)
    }


    /**
     * Both attach overloads apply the same rule: the host must implement
     * InterFlightAirportInteraction, otherwise IllegalAccessError is thrown. A valid host becomes
     * the receiver of airport selections.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context != null) {
            if (context is InterFlightAirportInteraction)
                listener = context
            else {
                throw IllegalAccessError("Activity must implement InterFlightAirportInteraction")
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if(activity != null) {
            if (activity is InterFlightAirportInteraction)
                listener = activity
            else {
                throw IllegalAccessError("Activity must implement InterFlightAirportInteraction")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
