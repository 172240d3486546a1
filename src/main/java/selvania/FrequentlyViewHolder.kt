/*
 * Base holder that lets the adapter bind any row item by position through one abstract call.
 */
package selvania

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FrequentlyViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bindItem(data: Any, position: Int)
}
