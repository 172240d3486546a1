/*
 * Lists wallet activation links, each with a title and an activate control. The activate control
 * reports the link's id to the LinkActionListener given at construction. replaceItems copies the
 * new list and redraws all rows, and LinkViewHolder.bind then reads its row from that copy by
 * position.
 */
package com.cyvirel.app.activities.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import ir.welvotra.android.appayment.core.model.WalletBalanceLinkInfoModel

class WalletActivationLinkAdapter(
    val actions: LinkActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface LinkActionListener {
        fun onLinkClick(type: Int)
    }

    private var items: ArrayList<WalletBalanceLinkInfoModel> = ArrayList()

    /**
     * Because the list is copied, later changes to the caller's list do not reach the rows.
     */
    fun replaceItems(newItems: List<WalletBalanceLinkInfoModel>) {
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LinkViewHolder) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.wallet_activation_list_item, parent, false)
        return LinkViewHolder(view)
    }

    inner class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: AppCompatTextView = itemView.findViewById(ResourceIds.tv_link_title)
        private val activateView: AppCompatTextView = itemView.findViewById(ResourceIds.tv_link_activate)
        private val separatorView: View = itemView.findViewById(ResourceIds.v_link_separator)

        fun bind(position: Int) {
            val model: WalletBalanceLinkInfoModel = items[position]
            titleView.text = model.linkText
            activateView.setSafeClickListener {
                // Links with a null id ignore the tap.
                val type = model.id ?: return@setSafeClickListener
                actions.onLinkClick(type)
            }
            // The separator shows under every row except the last. replaceItems redraws all rows,
            // so a row that stops being last gets its separator back.
            separatorView.setVisibleOrGone(position < itemCount - 1)
        }
    }
}
