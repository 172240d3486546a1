package lib.app.core.mvp.flight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.isPersian
import com.cyvirel.app.App
import com.cyvirel.app.models.persistent.flight.Airport
import com.dorlerio.aspardproject.app.R

/**
 * The airport page's list. Grouped, it shows the recently used airports, the common ones and the
 * others, each under its heading (an empty section is left out); not grouped, the recently used
 * ones and then the given airports. A tap on an airport tells the listener.
 */
class ChoiceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnAirportClickListener {
        fun onAirportSelected(airport: Airport)
    }

    var listener: OnAirportClickListener? = null
    var airports: ArrayList<Airport>? = null
    var grouped: Boolean = true
    private var recentAirports: List<Airport> = emptyList()
    private var commonAirports: List<Airport> = emptyList()
    private var besidesAirports: List<Airport> = emptyList()

    /** A row: a section heading (its string) or an airport. */
    private class Row(val heading: Int?, val airport: Airport?)

    private fun rows(): List<Row> {
        val rows = ArrayList<Row>()
        fun section(heading: Int, list: List<Airport>?) {
            if (list.isNullOrEmpty()) return
            rows.add(Row(heading, null))
            list.forEach { rows.add(Row(null, it)) }
        }
        section(R.string.lbl_flight_recent_airports, recentAirports)
        if (grouped) {
            section(R.string.lbl_flight_common_airports, commonAirports)
            section(R.string.lbl_flight_other_airports, besidesAirports)
        } else {
            section(R.string.lbl_flight_all_airports, airports)
        }
        return rows
    }

    fun setRecentAirports(list: List<Airport>?, notify: Boolean) {
        recentAirports = list ?: emptyList()
        if (notify) notifyDataSetChanged()
    }

    fun setCommonAirports(list: List<Airport>?, notify: Boolean) {
        commonAirports = list ?: emptyList()
        if (notify) notifyDataSetChanged()
    }

    fun setBesidesAirports(list: List<Airport>?, notify: Boolean) {
        besidesAirports = list ?: emptyList()
        if (notify) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows().size

    override fun getItemViewType(position: Int): Int = if (rows()[position].heading != null) HEADING else AIRPORT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == HEADING) R.layout.item_flight_airport_heading else R.layout.item_flight_airport
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows()[position]
        if (row.heading != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_flight_airport_heading).setText(row.heading)
            return
        }
        val airport = row.airport!!
        val persian = App.lang().isPersian()
        val city = if (persian) airport.cityFa else airport.cityEn
        val name = if (persian) airport.nameFa else airport.nameEn
        holder.itemView.findViewById<TextView>(R.id.tv_flight_airport_city).text = city
        holder.itemView.findViewById<TextView>(R.id.tv_flight_airport_name).text = name
        holder.itemView.findViewById<TextView>(R.id.tv_flight_airport_iata).text = airport.iata
        holder.itemView.setOnClickListener(View.OnClickListener { listener?.onAirportSelected(airport) })
    }

    companion object {
        private const val HEADING = 0
        private const val AIRPORT = 1
    }
}
