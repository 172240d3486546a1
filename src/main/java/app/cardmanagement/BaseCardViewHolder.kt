/*
 * Base type for the card list rows built by the adapters.
 */
package app.cardmanagement

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseCardViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
