/*
 * Shows a paged, searchable list of bus terminals for picking either the origin or the
 * destination, depending on the "extra_is_origin" argument. initViews reads the arguments, wires
 * the adapter, layout manager and scroll listener to the list, and asks the presenter to
 * initialize, load the first page and the cached terminals, and run a search for the current
 * query. The view callbacks showTerminals, appendTerminals and showSearchResults each drop
 * terminals whose cityId matches the terminal already chosen on the other side, so the list never
 * offers that city. A tap goes to the presenter's selectionHandler, and a picked terminal reaches
 * the host activity through notifyTerminalPicked and BusTerminalInteraction.
 */
package com.cyvirel.app.mvp.busticket

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.models.persistent.busticket.Terminal
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R

import modules.app.core.util.FontManager
import d.j.a.n.c.BusTerminalInteraction
import d.j.a.n.c.BusTerminalPresenter
import d.j.a.n.c.BusTerminalPresenterImpl
import d.j.a.n.c.BusTerminalView
import d.j.a.n.c.LoadMoreScrollListener
import d.j.a.n.c.TerminalListAdapter
import d.j.a.n.c.TerminalTextWatcher
import ir.welvotra.android.voip.presentation.history.EndlessScrollListener as RecyclerScrollListener
import com.dorlerio.aspardproject.app.R.id as ViewIds

class BusTerminalListFragment : BaseMVPFragment<BusTerminalPresenter>(), BusTerminalView, TerminalListAdapter.TerminalSelectListener {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_flight_aiport
    }

    private var terminalAdapter: TerminalListAdapter? = null
    /**
     * Replaced in initViews once the fragment is attached; the RecyclerView and the scroll
     * listener both use that later instance.
     */
    private var layoutManager = LinearLayoutManager(activity)
    private var interaction: BusTerminalInteraction? = null
    /**
     * Terminal already chosen as origin; a destination list hides terminals in its city.
     */
    private var originTerminal: Terminal? = null
    /**
     * Terminal already chosen as destination; an origin list hides terminals in its city.
     */
    private var destinationTerminal: Terminal? = null
    /**
     * First page of search results after removing duplicates; showSearchResults rebuilds it on
     * every first request.
     */
    var searchItems: ArrayList<Terminal> = ArrayList()
    /**
     * Copied onto the adapter with each search result and passed to the first searchTerminals
     * call.
     */
    var isSearching = false
    private lateinit var scrollListener: RecyclerScrollListener
    private var isOrigin = true
    /**
     * Text sent with the first searchTerminals call in initViews; it starts empty.
     */
    var query = ""



    override fun initViews(view: View?, bundle: Bundle?) {
        if (view != null){
            // A missing argument gives null, and "== true" turns that into false, so the fragment
            // then acts as the destination picker.
            isOrigin = arguments?.getBoolean("extra_is_origin") == true
            if (isOrigin){
                requireView().findViewById<ApLabelEditText>(ViewIds.etAirportLabel).setHint(resources.getString(R.string.select_origin_terminal))
                requireView().findViewById<ApLabelEditText>(ViewIds.etAirportLabel).setLabel(resources.getString(R.string.lbl_origin_terminal))
            }else{
                requireView().findViewById<ApLabelEditText>(ViewIds.etAirportLabel).setHint(resources.getString(R.string.select_destination_terminal))
                requireView().findViewById<ApLabelEditText>(ViewIds.etAirportLabel).setLabel(resources.getString(R.string.lbl_destination_terminal))
            }

            // Either terminal may be absent; the cityId filters then compare against null.
            originTerminal = arguments?.getParcelable("extra_origin_object_model")
            destinationTerminal = arguments?.getParcelable("extra_destination_object_model")
            FontManager.applyFont(view)
            terminalAdapter = TerminalListAdapter()
            terminalAdapter?.selectListener = this

            layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(ViewIds.rvGeneralList)?.layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(ViewIds.rvGeneralList)?.adapter = terminalAdapter
            // Initial start
            presenter.initialize(activity)

            // Load more on scroll
            scrollListener = LoadMoreScrollListener(layoutManager, this)
            // Built with the same layoutManager the list uses, so it sees that list's scroll
            // positions.
            requireView().findViewById<RecyclerView>(ViewIds.rvGeneralList).addOnScrollListener(scrollListener)


            // Runs after the adapter is attached, so results delivered to the show callbacks have
            // somewhere to go.
            presenter.loadFirstPage()
            presenter.loadCachedTerminals()
            // Starts with offset 0 and the current query, which is empty on first display.
            presenter.searchTerminals(query, 0, isSearching)
        }
        // Added after the list is set up, so text changes can only reach a fully wired fragment.
        requireView().findViewById<ApLabelEditText>(ViewIds.etAirportLabel).innerInput.addTextChangedListener(TerminalTextWatcher(this))
    }
    companion object {
        @JvmStatic
        fun newInstance(): BusTerminalListFragment {
            return BusTerminalListFragment()
        }
    }

    /**
     * Throws IllegalAccessError when the host does not implement BusTerminalInteraction, so
     * interaction is set for any host that gets past attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context != null) {
            if (context is BusTerminalInteraction) {
                interaction = context
            } else throw IllegalAccessError("Activity must implement BusTerminalInteraction")
        }
    }

    /**
     * The cast relies on createPresenter returning BusTerminalPresenterImpl; the selection is
     * passed with false as its second argument.
     */
    override fun onTerminalSelected(terminal: Terminal) {
        (presenter as BusTerminalPresenterImpl).selectionHandler?.handleSelection(terminal, false)
    }

    override fun notifyTerminalPicked(terminal: Terminal) {
        interaction?.onTerminalPicked(terminal)
    }

    /**
     * Replaces the adapter's items; hasMore goes with them to the adapter.
     */
    override fun showTerminals(terminals: List<Terminal>?, hasMore: Boolean) {
        if (isOrigin){
            terminalAdapter?.setItems(terminals?.filter { it.cityId != destinationTerminal?.cityId }?.toList(), hasMore)
        }else{
            terminalAdapter?.setItems(terminals?.filter { it.cityId != originTerminal?.cityId }?.toList(), hasMore)
        }
    }

    /**
     * A first request replaces searchItems and the adapter's items. Later pages go to updateItems
     * without being merged or deduplicated.
     */
    override fun showSearchResults(terminals: List<Terminal>?, firstRequest: Boolean) {
        if (firstRequest) {
            searchItems.clear()
            if (terminals != null) {
                searchItems.addAll(terminals)
                // Drop duplicates by IATA code, keeping the first occurrence
                searchItems = searchItems.distinctBy { it.iata } as ArrayList<Terminal>
            }
            // Update items for adapter
            if (isOrigin){
                terminalAdapter?.let { adapter ->
                    val items = searchItems.filter { it.cityId != destinationTerminal?.cityId }
                    adapter.isSearching = isSearching
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
            }else{
                terminalAdapter?.let { adapter ->
                    val items = searchItems.filter { it.cityId != originTerminal?.cityId }
                    adapter.isSearching = isSearching
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            if (isOrigin){
                terminalAdapter?.updateItems(terminals?.filter { it.cityId != destinationTerminal?.cityId }?.toList(), isSearching)
            }else{
                terminalAdapter?.updateItems(terminals?.filter { it.cityId != originTerminal?.cityId }?.toList(), isSearching)
            }
        }
    }

    /**
     * Adds the next page to the adapter's items with the same city filter used for the first page.
     */
    override fun appendTerminals(terminals: List<Terminal>?, hasMore: Boolean) {
        if (isOrigin){
            terminalAdapter?.appendItems(terminals?.filter { it.cityId != destinationTerminal?.cityId }?.toList(), hasMore)
        }else{
            terminalAdapter?.appendItems(terminals?.filter { it.cityId != originTerminal?.cityId }?.toList(), hasMore)
        }
    }

    /**
     * The casts in onTerminalSelected depend on this concrete type.
     */
    override fun createPresenter(): BusTerminalPresenter {
        return BusTerminalPresenterImpl()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The androidx onAttach(Context) calls this overload when the host is an Activity, so the same
     * check and assignment run twice with the same result.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity != null) {
            if (activity is BusTerminalInteraction) {
                interaction = activity
            } else throw IllegalAccessError("Activity must implement BusTerminalInteraction")
        }
    }

}
