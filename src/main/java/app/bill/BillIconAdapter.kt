/*
 * Shows bill icons in a RecyclerView list, one row per BillIconItem, each with an image and a text
 * line. Data enters through setItems, which replaces the whole backing list and forces a full
 * rebind. Each bind scales the icon view from iconSize and picks the image source from the length
 * of the item's logo. A tap on a row is handed back through the optional onItemClick callback with
 * that row's item.
 */
package app.bill

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barcode.ImageLoader
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.ui.extensions.setSafeClickListener
import com.cyvirel.app.activities.bill.BillIconItem

class BillIconAdapter(
    private val context: Context,
    val iconSize: Int,
    private val containerSize: Int,
    private val onItemClick: ((BillIconItem) -> Unit)?
) : RecyclerView.Adapter<BillIconAdapter.IconViewHolder>() {

    /**
     * Owned by the adapter and only replaced as a whole through setItems, so positions always
     * match what getItemCount reports.
     */
    private val items: MutableList<BillIconItem> = mutableListOf()

    /**
     * A null list clears the adapter and leaves it empty rather than keeping the previous items.
     */
    fun setItems(data: List<BillIconItem>?) {
        items.clear()
        data?.let {
            items.addAll(it)
        }
        // Every row is rebound after any update, with no per-item change tracking.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val layoutRes = LayoutIds.item_bill_icon
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        return IconViewHolder(view)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    /**
     * Inner so that bind can read the adapter's context, iconSize and onItemClick directly.
     */
    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView =
            itemView.findViewById<ImageView>(ResourceIds.iv_icon)
        private val titleView =
            itemView.findViewById<TextView>(ResourceIds.tv_title)

        fun bind(item: BillIconItem) {
            // The icon edge is a quarter of iconSize in both directions, so an iconSize of 200
            // gives a 50 by 50 icon view.
            val params = iconView.layoutParams
            params.width = iconSize / 4
            params.height = iconSize / 4
            iconView.layoutParams = params

            titleView.text = item.deepLink
            // A null logo, or one of length 0 or 1, loads no image, and any other two-character
            // value leaves the view untouched.
            item.logo?.let { logo ->
                // Two-character logos select a bundled drawable, longer ones are loaded as URLs.
                when {
                    logo.length == 2 -> when (logo) {
                        "-1" -> ImageLoader.getInstance().loadResource(context, DrawableIds.ic_my_bills, iconView)
                        "-2" -> ImageLoader.getInstance().loadResource(context, DrawableIds.ic_phone_bills, iconView)
                        "-3" -> ImageLoader.getInstance().loadResource(context, DrawableIds.ic_other_bills, iconView)
                    }
                    // The ic_other_bills drawable is passed along with the URL as the image to use
                    // in its place.
                    logo.length > 2 -> ImageLoader.getInstance().loadUrlWithOptions(
                        context, item.logo, iconView,
                        DrawableIds.ic_other_bills, true, true
                    )
                }
            }

            // The listener is set again on every bind, so a recycled row always reports the item
            // it currently shows.
            itemView.setSafeClickListener {
                onItemClick?.invoke(item)
            }
        }
    }
}
