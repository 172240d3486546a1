/*
 * An abstract RecyclerView view holder base that adds nothing beyond holding the item view.
 */
package app.feature.delta

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
