package favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorlerio.aspardproject.app.R
import dashboard.model.AllServicesPack
import ir.welvotra.android.dashboard.domain.model.Service

/**
 * The favourites page's list of all services: a header first, then each pack's title and its
 * services in a grid. A service already chosen is marked in [selectedColor]; a tap on another one
 * hands it to [onAdd] while the chosen strip ([selected]) has room, else to [onFull].
 */
class FavoritesMainAdapter(
    private val selected: SelectedFavoritesAdapter,
    private val packs: ArrayList<AllServicesPack>,
    favorites: ArrayList<Service>,
    private val itemWidth: Int?,
    private val onAdd: (Service) -> Unit,
    private val isDarkTheme: Boolean,
    private val onFull: (Service) -> Unit,
    private val selectedColor: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val marked = favorites.map { it.id }.toMutableSet()
    private var query = ""
    private var rows: List<Any> = buildRows()
    private var spanCount = 1

    fun setFavoriteLimit(limit: Int) {
        spanCount = limit
    }

    fun markSelected(service: Service) {
        marked.add(service.id)
        notifyDataSetChanged()
    }

    fun unmarkSelected(service: Service) {
        marked.remove(service.id)
        notifyDataSetChanged()
    }

    fun filter(query: String) {
        this.query = query
        rows = buildRows()
        notifyDataSetChanged()
    }

    /** The header, then each pack with a matching service: its name and those services. */
    private fun buildRows(): List<Any> {
        val list = mutableListOf<Any>(Header)
        for (pack in packs) {
            val services = pack.services.filter { service ->
                query.isBlank() || service.name.contains(query, true) || service.searchTags.any { it.contains(query, true) }
            }
            if (services.isEmpty()) continue
            list.add(pack.name)
            list.addAll(services)
        }
        return list
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        Header -> TYPE_HEADER
        is Service -> TYPE_SERVICE
        else -> TYPE_TITLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> StickyHeaderHolder(inflater.inflate(R.layout.item_favorites_title, parent, false))
            TYPE_TITLE -> TitleHolder(inflater.inflate(R.layout.item_favorites_title, parent, false))
            else -> ServiceHolder(inflater.inflate(R.layout.item_favorite_service, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleHolder -> holder.title.text = rows[position] as String
            is ServiceHolder -> holder.bind(rows[position] as Service)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (getItemViewType(position) == TYPE_SERVICE) 1 else spanCount
        }
    }

    /** The list's first row: the page's title above the services. */
    class StickyHeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.favorites_title)
    }

    inner class ServiceHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.favorite_service_icon)
        private val name: TextView = view.findViewById(R.id.favorite_service_name)
        private val defaultColor = name.currentTextColor

        fun bind(service: Service) {
            itemWidth?.let { itemView.layoutParams.width = it }
            name.text = service.name
            name.setTextColor(if (service.id in marked) selectedColor else defaultColor)
            icon.load(if (isDarkTheme) service.logos?.darkLogo else service.logos?.lightLogo)
            itemView.setOnClickListener {
                if (service.id in marked) return@setOnClickListener
                if (selected.isFull()) onFull(service) else onAdd(service)
            }
        }
    }

    /** The header row of [buildRows]. */
    private object Header

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_TITLE = 1
        const val TYPE_SERVICE = 2
    }
}
