package app.home.services.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.loadImageSimple
import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.home.Service
import ir.welvotra.android.home.ServiceCategory

/**
 * The older home's service grid: each category's title (a full row, view type 1) followed by its
 * services (one cell each: icon and name in the app's language). A tapped service goes to [onClick].
 */
open class ServiceCategoryAdapter(
    categories: List<ServiceCategory>,
    private val onClick: (Service) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Each row: a category (title row) or a service. */
    private val rows: List<Any> = categories.flatMap { listOf<Any>(it) + (it.services ?: emptyList<Service>()) }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is ServiceCategory) TYPE_HEADER else TYPE_SERVICE

    /** The row's view type; 1 is a category title, which takes a whole grid row. */
    fun getViewType(position: Int): Int = getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_service_category, parent, false)) {}
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_service, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rtl = App.lang().isRtl
        when (val row = rows[position]) {
            is ServiceCategory -> holder.itemView.findViewById<TextView>(R.id.txt_service_category_title).text =
                if (rtl) row.categoryNamePersian else row.categoryNameEnglish
            is Service -> {
                holder.itemView.findViewById<TextView>(R.id.txt_service_name).text =
                    if (rtl) row.namePersian else row.nameEnglish
                val icon = holder.itemView.findViewById<ImageView>(R.id.img_service_icon)
                icon.setImageResource(R.drawable.ic_new_dashboard_placeholder)
                if (row.iconURL.startsWith("http")) {
                    icon.loadImageSimple(row.iconURL, R.drawable.ic_new_dashboard_placeholder, true, true)
                }
                holder.itemView.setOnClickListener { onClick(row) }
            }
        }
    }

    companion object {
        const val TYPE_SERVICE = 0
        const val TYPE_HEADER = 1
    }
}
