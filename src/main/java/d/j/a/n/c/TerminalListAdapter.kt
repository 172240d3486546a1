package d.j.a.n.c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.models.persistent.busticket.Terminal
import com.dorlerio.aspardproject.app.R

/** The rows of the older bus terminal page: code, name and city; a tap hands the terminal on. */
class TerminalListAdapter : RecyclerView.Adapter<TerminalListAdapter.Holder>() {

    interface TerminalSelectListener {
        fun onTerminalSelected(terminal: Terminal)
    }

    var selectListener: TerminalSelectListener? = null

    /** Whether the rows are search results. */
    var isSearching = false

    /** Whether further pages remain after the rows. */
    var hasMore = false

    var items: List<Terminal> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val iata: TextView = view.findViewById(R.id.tv_flight_airport_iata)
        val name: TextView = view.findViewById(R.id.tv_flight_airport_name)
        val city: TextView = view.findViewById(R.id.tv_flight_airport_city)
    }

    /** Replaces the rows with the first page. */
    fun setItems(terminals: List<Terminal>?, hasMore: Boolean) {
        this.hasMore = hasMore
        items = ArrayList(terminals.orEmpty())
        notifyDataSetChanged()
    }

    /** Adds a further page under the rows. */
    fun appendItems(terminals: List<Terminal>?, hasMore: Boolean) {
        this.hasMore = hasMore
        add(terminals)
    }

    /** Adds a further page of search results under the rows. */
    fun updateItems(terminals: List<Terminal>?, isSearching: Boolean) {
        this.isSearching = isSearching
        add(terminals)
    }

    private fun add(terminals: List<Terminal>?) {
        val start = items.size
        items = items + terminals.orEmpty()
        notifyItemRangeInserted(start, items.size - start)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_flight_airport, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val terminal = items[position]
        holder.iata.text = terminal.iata
        holder.name.text = terminal.nameFa
        holder.city.text = terminal.cityFa
        holder.itemView.setOnClickListener { selectListener?.onTerminalSelected(terminal) }
    }
}
