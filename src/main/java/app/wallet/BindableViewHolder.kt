/*
 * Base ViewHolder whose subclasses bind an untyped item to their view.
 */
package app.wallet

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(value: Any?)
}
