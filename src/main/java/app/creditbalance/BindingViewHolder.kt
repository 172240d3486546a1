/*
 * Base row holder; subclasses fill their view from an item and position.
 */
package app.creditbalance

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class BindingViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(obj: T, position: Int)
}
