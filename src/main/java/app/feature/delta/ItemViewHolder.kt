/*
 * An abstract RecyclerView view holder whose subclasses bind an untyped item at a given position.
 */
package app.feature.delta

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: Any?, position: Int)
}
