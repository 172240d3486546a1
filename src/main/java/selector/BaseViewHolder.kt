package selector

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Items are bound untyped, so each subclass casts the object to its own item type.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * @param position position of item in data list.
     * @param `object` data list item.
     */
    abstract fun bind(`object`: Any?, position: Int)
}
