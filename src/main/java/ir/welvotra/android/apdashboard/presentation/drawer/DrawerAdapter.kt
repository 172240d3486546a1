package ir.welvotra.android.apdashboard.presentation.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R

/**
 * The side drawer's list: the user's mobile number on top, the entries, and at the bottom the
 * switch back to the old design when the user may still choose it.
 */
class DrawerAdapter(
    private val mobile: String,
    private val items: List<DrawerItem>,
    private val isDark: Boolean,
    private val onOldDesignClick: () -> Unit,
    private val showOldDesign: Boolean,
    private val onItemClick: (DrawerItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    private class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEADER
        position <= items.size -> TYPE_ITEM
        else -> TYPE_FOOTER
    }

    override fun getItemCount(): Int = 1 + items.size + if (showOldDesign) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ITEM) {
            ItemHolder(inflater.inflate(R.layout.item_ap_drawer_row, parent, false))
        } else {
            TextHolder(inflater.inflate(R.layout.item_ap_drawer_text, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHolder -> {
                val item = items[position - 1]
                holder.icon.setImageResource(item.iconRes)
                holder.title.text = item.title()
                holder.itemView.setOnClickListener { onItemClick(item) }
            }
            is TextHolder -> if (position == 0) {
                holder.title.text = mobile
                holder.itemView.setOnClickListener(null)
            } else {
                holder.title.setText(R.string.ap_sidebar_old_design)
                holder.itemView.setOnClickListener { onOldDesignClick() }
            }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }
}
