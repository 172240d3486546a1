package tickets

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.flight.data.remote.entity.PriceCache

/**
 * The flight results page's price bar: one cell a day (its top and bottom texts as the back end
 * gives them), the selected day in bold; a tap hands the day to onClick. setSelectedItem marks the
 * day of that date (yyyy-MM-dd) as the selected one. isLightTheme picks the text colour.
 */
class PriceCacheAdapter(
    private val isLightTheme: Boolean,
    private val onClick: (PriceCache) -> Unit
) : RecyclerView.Adapter<PriceCacheAdapter.PriceCacheViewHolder>() {

    private val items = ArrayList<PriceCache>()

    fun setItems(list: List<PriceCache>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectedItem(dateTime: String) {
        items.forEach { it.selected = it.dateTime == dateTime }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceCacheViewHolder =
        PriceCacheViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_domestic_price_cache, parent, false))

    override fun onBindViewHolder(holder: PriceCacheViewHolder, position: Int) = holder.bind(items[position])

    inner class PriceCacheViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val top: TextView = view.findViewById(R.id.txtPriceCacheTop)
        private val bottom: TextView = view.findViewById(R.id.txtPriceCacheBottom)

        fun bind(item: PriceCache) {
            val color = if (isLightTheme) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
            listOf(top, bottom).forEach {
                it.setTextColor(color)
                it.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
            }
            top.text = item.topText
            bottom.text = item.bottomText
            itemView.setOnClickListener { onClick(item) }
        }
    }
}
