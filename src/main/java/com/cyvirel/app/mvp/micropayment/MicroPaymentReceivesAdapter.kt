/*
 * Shows a list of received micro-payment records in a RecyclerView and reports share taps to the
 * caller. setItems replaces the adapter's own copy of the list and redraws every row.
 * onCreateViewHolder inflates one row layout into a ReceiveViewHolder. Binding then passes through
 * onBindViewHolder, bindViewHolder, the holder's bind and bindItem, which fills the text fields,
 * hooks the share icon to the listener and shows the bottom spacer only on the last row.
 */
package com.cyvirel.app.mvp.micropayment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feature.delta.ItemViewHolder as BindableViewHolder
import app.mvp.sync.MyReceivesItem
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import ir.welvotra.android.core.currency.CurrencyUtils
import ui.click.DebouncedClickListener

class MicroPaymentReceivesAdapter(
    ctx: Context,
    listener: ItemShareListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback fired when a row's share icon is tapped, receiving that row's item.
     */
    interface ItemShareListener {
        fun onShareRequested(item: MyReceivesItem)
    }

    private val context = ctx
    private val listener = listener
    /**
     * Only setItems replaces this list, so later changes to the caller's list do not reach the
     * adapter.
     */
    private var items = ArrayList<MyReceivesItem>()

    fun setItems(newItems: List<MyReceivesItem>) {
        // Copies the list, and notifyDataSetChanged rebinds all rows because no diff is computed.
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }

    fun bindViewHolder(holder: BindableViewHolder, position: Int) {
        // position must be in 0 until items.size, or the lookup throws IndexOutOfBoundsException.
        val item = items[position]
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.item_my_micro_payment_receives_list, parent, false)
        return ReceiveViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ReceiveViewHolder; any other
        // holder type would throw ClassCastException.
        bindViewHolder(holder as BindableViewHolder, position);
    }

    /**
     * Inner class so that it can read the adapter's context, listener and items.
     */
    private inner class ReceiveViewHolder(v: View) : BindableViewHolder(v) {
        val bottomSpace: LinearLayout = v.findViewById(ResourceIds.itemBottomSpace)
        val mobileText: AppCompatTextView = v.findViewById(ResourceIds.tvMobile)
        val descriptionText: AppCompatTextView = v.findViewById(ResourceIds.tvDesc)
        val rrnText: AppCompatTextView = v.findViewById(ResourceIds.tvRRN)
        val amountText: AppCompatTextView = v.findViewById(ResourceIds.tvAmount)
        val dateText: AppCompatTextView = v.findViewById(ResourceIds.tvDate)
        val shareImage: ImageView = v.findViewById(ResourceIds.imgShareItem)

        override fun bind(item: Any?, position: Int) {
            // bind receives Any?, so a null or non-MyReceivesItem value throws here.
            bindItem(item as MyReceivesItem, position)
        }

        fun bindItem(obj: MyReceivesItem, position: Int) {
            obj.let { item ->
                mobileText.setText(item.mobile)
                descriptionText.setText(item.desc)
                rrnText.setText(
                    context.getString(
                        StringResourceIds.ap_payment_rrn_with_param,
                        item.rrn.toString()
                    )
                )
                amountText.setText(
                    CurrencyUtils.formatNumber(
                        item.amount.toString()
                    )
                )
                dateText.setText(item.displayDate)
                // The listener is set again on each bind, so a recycled row always shares the item
                // it currently shows.
                shareImage.setOnClickListener(DebouncedClickListener.wrap {
                    listener.onShareRequested(item)
                })

                // Example: with 5 items, only position 4 shows the spacer. The GONE branch matters
                // because a recycled row may still be VISIBLE from an earlier last position.
                if (items.size > 0 && items.size - 1 == position) {
                    bottomSpace.setVisibility(View.VISIBLE)
                } else {
                    bottomSpace.setVisibility(View.GONE)
                }

            }
        }

    }
}
