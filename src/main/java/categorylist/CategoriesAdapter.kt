package categorylist

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.domain.model.CategoryItem
import java.util.Locale

/**
 * The categories page's list: one row per category, its name and logo (the logo drawn for the
 * given language's direction, else the category's plain logo) on the category's colour. A tap
 * hands the category's sync id to [onClick].
 */
class CategoriesAdapter(
    language: String,
    private val onClick: (String) -> Unit,
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    private val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale(language)) == View.LAYOUT_DIRECTION_RTL

    private val items = mutableListOf<CategoryItem>()

    fun submitItems(list: List<CategoryItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_categories_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        val logos = if (isRtl) item.logos?.rtl else item.logos?.ltr
        holder.logo.load(logos?.default?.takeIf { it.isNotBlank() } ?: item.logo)
        holder.logo.setBackgroundColor(Color.TRANSPARENT)
        if (item.color.isNotBlank()) {
            runCatching { Color.parseColor(item.color) }.onSuccess { holder.logo.setBackgroundColor(it) }
        }
        holder.itemView.setOnClickListener { onClick(item.syncId) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.category_logo)
        val name: TextView = view.findViewById(R.id.category_name)
    }
}
