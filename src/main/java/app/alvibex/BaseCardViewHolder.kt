/*
 * Gives the card adapter's view holders one shared abstract RecyclerView base type.
 */
package app.alvibex

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
