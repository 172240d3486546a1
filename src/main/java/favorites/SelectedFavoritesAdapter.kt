package favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.domain.model.Service

/**
 * The favourites page's strip of chosen services (up to the limit, the home's column count): a
 * tap on one removes it through [onRemove].
 */
class SelectedFavoritesAdapter(
    private val items: ArrayList<Service>,
    private val onRemove: (Service) -> Unit,
    private val isDarkTheme: Boolean
) : RecyclerView.Adapter<SelectedFavoritesAdapter.Holder>() {

    private var limit = items.size

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    fun isFull(): Boolean = items.size >= limit

    fun getItems(): List<Service> = ArrayList(items)

    fun getSelectedItems(): Array<Int> = items.map { it.id }.toTypedArray()

    fun addService(service: Service) {
        if (isFull() || items.any { it.id == service.id }) return
        items.add(service)
        notifyItemInserted(items.size - 1)
    }

    fun removeService(service: Service) {
        val index = items.indexOfFirst { it.id == service.id }
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_service, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.favorite_service_icon)
        private val name: TextView = view.findViewById(R.id.favorite_service_name)

        fun bind(service: Service) {
            name.text = service.name
            icon.load(if (isDarkTheme) service.logos?.darkLogo else service.logos?.lightLogo)
            itemView.setOnClickListener { onRemove(service) }
        }
    }
}
