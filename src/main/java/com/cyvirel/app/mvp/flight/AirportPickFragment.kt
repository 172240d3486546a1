package com.cyvirel.app.mvp.flight

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.cyvirel.app.models.persistent.flight.Airport
import com.dorlerio.aspardproject.app.R
import java.util.ArrayList

/**
 * The older flight search form's airport picker: lists the airports (by name and code), narrowed
 * by the text typed, leaving out the airport already picked for the route's other end; a tap hands
 * the airport to the host (onPick).
 */
abstract class AirportPickFragment : Fragment() {

    private val shown = ArrayList<Airport>()
    private var query = ""
    private var fillList: ((String) -> Unit)? = null

    protected abstract fun airports(): List<Airport>

    protected abstract fun onPick(airport: Airport)

    /** Lists the airports again for the text typed (a picker whose airports come later calls it). */
    protected fun refill() {
        fillList?.invoke(query)
    }

    /** Told of each change of the typed text, after the list is narrowed to it. */
    protected open fun onQueryChanged(query: String) {
    }

    protected fun isOrigin(): Boolean = arguments?.getBoolean(ARG_IS_ORIGIN, true) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_flight_search_airports, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.lv_flight_search_airports)
        val search = view.findViewById<EditText>(R.id.et_flight_search_airport)
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = adapter
        // The other end of the route is not offered again.
        val otherEnd = if (isOrigin()) arguments?.getString(ARG_DESTINATION_NAME) else arguments?.getString(ARG_ORIGIN_NAME)
        fun fill(query: String) {
            shown.clear()
            airports().filter { otherEnd.isNullOrEmpty() || it.getName() != otherEnd }
                .filter {
                    query.isBlank() || (it.getName() ?: "").contains(query, true) ||
                            (it.getCode() ?: "").contains(query, true) ||
                            (it.cityFa ?: "").contains(query, true) || (it.cityEn ?: "").contains(query, true)
                }
                .forEach { shown.add(it) }
            adapter.clear()
            adapter.addAll(shown.map { "${it.getName() ?: ""} (${it.getCode() ?: ""})" })
            adapter.notifyDataSetChanged()
        }
        fillList = { fill(it) }
        fill("")
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                query = s?.toString() ?: ""
                fill(query)
                onQueryChanged(query)
            }
        })
        list.setOnItemClickListener { _, _, position, _ -> shown.getOrNull(position)?.let { onPick(it) } }
    }

    companion object {
        const val ARG_IS_ORIGIN = "is_origin"
        const val ARG_ORIGIN_NAME = "origin_name"
        const val ARG_DESTINATION_NAME = "destination_name"
        const val ARG_AIRPORTS = "airports"
        const val ARG_TRIP_NUMBER = "trip_number"
        const val ARG_SEARCH_MODEL = "search_model"
    }
}
