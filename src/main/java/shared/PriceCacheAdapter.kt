package shared

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.interflight.data.remote.entity.PriceCache

/**
 * The international results page's price bar: one cell a day (its top and bottom texts as the back
 * end gives them), the selected day in bold; a tap hands the day to onClick. setSelectedDate marks
 * the day of that date (yyyy-MM-dd) as the selected one.
 */
class PriceCacheAdapter(
    private val theme: Int,
    private val onClick: (PriceCache) -> Unit
) : RecyclerView.Adapter<PriceCacheAdapter.Holder>() {

    var items: List<PriceCache> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setSelectedDate(date: String) {
        items.forEach { it.selected = it.dateTime == date }
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val top: TextView = view.findViewById(R.id.txtPriceCacheTop)
        val bottom: TextView = view.findViewById(R.id.txtPriceCacheBottom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_domestic_price_cache, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.top.text = item.topText
        holder.bottom.text = item.bottomText
        val style = if (item.selected) Typeface.BOLD else Typeface.NORMAL
        holder.top.setTypeface(null, style)
        holder.bottom.setTypeface(null, style)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
