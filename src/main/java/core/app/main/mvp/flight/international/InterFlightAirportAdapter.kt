package core.app.main.mvp.flight.international

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.models.persistent.interflight.InterFlightAirport
import com.dorlerio.aspardproject.app.R

/** The rows of the international airport page: code, name and city; a tap hands the airport on. */
class InterFlightAirportAdapter : RecyclerView.Adapter<InterFlightAirportAdapter.Holder>() {

    interface AirportClickListener {
        fun onAirportSelected(airport: InterFlightAirport?)
    }

    var onItemClickListener: AirportClickListener? = null
    private val items = ArrayList<InterFlightAirport>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val iata: TextView = view.findViewById(R.id.tv_flight_airport_iata)
        val name: TextView = view.findViewById(R.id.tv_flight_airport_name)
        val city: TextView = view.findViewById(R.id.tv_flight_airport_city)
    }

    /** Replaces the rows with the first page. */
    fun repopulateItems(airports: List<InterFlightAirport>?, isSearchMode: Boolean) = replace(airports)

    /** Adds a further page under the rows. */
    fun populateItems(airports: List<InterFlightAirport>?, isSearchMode: Boolean) {
        val start = items.size
        items.addAll(airports.orEmpty())
        notifyItemRangeInserted(start, items.size - start)
    }

    /** Replaces the rows with the search results built up so far. */
    fun filterItems(airports: List<InterFlightAirport>?, isSearchMode: Boolean) = replace(airports)

    /** Replaces the rows with the plain list again. */
    fun updateItems(airports: List<InterFlightAirport>?, isSearchMode: Boolean) = replace(airports)

    private fun replace(airports: List<InterFlightAirport>?) {
        items.clear()
        items.addAll(airports.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_flight_airport, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val airport = items[position]
        holder.iata.text = airport.iata
        holder.name.text = airport.nameEn
        holder.city.text = airport.cityEn
        holder.itemView.setOnClickListener { onItemClickListener?.onAirportSelected(airport) }
    }
}
