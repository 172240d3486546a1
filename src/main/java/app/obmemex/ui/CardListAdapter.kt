/*
 * Shows a fixed list of cards in a RecyclerView, with every row inflated from one layout and
 * filled by CardViewHolder. Clicks go to onItemClicked with the card at the clicked row. Binding
 * and click handling both index into items by adapter position. A spacing decoration is added when
 * the adapter is attached to a RecyclerView and removed when it is detached.
 */
package app.obmemex.ui

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.getString
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.extensions.invisible
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import ir.welvotra.android.obmemex.domain.model.ObmemexCard

class CardListAdapter(val items: List<ObmemexCard>, val onItemClicked: (ObmemexCard) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gives every item 16dp of space on the left and right and 12dp below it. These are recomputed
     * on each call from the parent's display metrics, so at density 2.0 they become 32px and 24px.
     */
    private val spacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val horizontal = 16f.dpToPx(parent.context.resources)
            val bottom = 12f.dpToPx(parent.context.resources)

            outRect.left = horizontal
            outRect.right = horizontal
            outRect.bottom = bottom
        }
    }

    /**
     * applyDimension multiplies by the screen density, and toInt truncates. For example, 12dp at
     * density 1.33 gives 15.96, which becomes 15px.
     */
    fun Float.dpToPx(resources: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            resources.displayMetrics
        ).toInt()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The decoration is registered only while the adapter is attached. The matching removal in
     * onDetachedFromRecyclerView keeps it from staying on a RecyclerView that no longer uses this
     * adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(spacingDecoration)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates CardViewHolder, so this check passes for every
        // holder it made.
        if (holder is CardViewHolder) {
            holder.bind(items[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(LayoutIds.obmemex_qr_card_item, parent, false)
        return CardViewHolder(view)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(spacingDecoration)
    }


    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val root = itemView.findViewById<ConstraintLayout>(ViewIds.cl_root)
        private val cardName = itemView.findViewById<AppCompatTextView>(ViewIds.tv_card_name)
        private val bankIcon = itemView.findViewById<AppCompatImageView>(ViewIds.iv_bank)
        private val cardNumber = itemView.findViewById<AppCompatTextView>(ViewIds.tv_card_number)

        /**
         * The listener is set once per holder. The position is read when the click happens because
         * a recycled holder shows different rows over time. It is NO_POSITION when the holder is
         * no longer bound to an item, and then the click is ignored.
         */
        init {
            itemView.setSafeClickListener {
                val index = bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    onItemClicked(items[index])
                }
            }
        }

        fun bind(item: ObmemexCard, position: Int) {
            // The highlight depends only on the row index, not on the card's isDefault value. The
            // first row gets the selected background.
            if (position == 0) {
                root.setBackgroundResource(DrawableIds.qr_card_item_selected_bg)
            } else {
                root.setBackgroundResource(DrawableIds.qr_card_item_bg)
            }

            // A resource id of 0 means the card has no bank name. The text is cleared so that a
            // recycled row does not keep showing the previous card's name.
            if (item.bankNameResId != 0) {
                cardName.text = getString(item.bankNameResId)
                cardName.show()
            } else {
                cardName.text = ""
                cardName.invisible()
            }

            cardNumber.text = item.maskedPan

            // A resource id of 0 means the card has no bank icon to load.
            if (item.bankIconResId != 0) {
                bankIcon.setImageDrawable(ContextCompat.getDrawable(bankIcon.context, item.bankIconResId))
                bankIcon.show()
            } else {
                bankIcon.invisible()
            }
        }
    }
}
