/*
 * Shows wallet balances in a RecyclerView and lets the user pick at most one of them. updateItems
 * stores the retry listener, sorts the incoming models and picks the starting selection. Each row
 * is then drawn by BalanceViewHolder.bindBalance, which reads the adapter-wide selectedPosition to
 * set the checked state, background and checkbox tint. A tap on a row or its checkbox writes a new
 * selectedPosition and redraws every row, and that redraw is what unchecks the old choice.
 * getSelectedItem reads the same index for callers.
 */
package com.cyvirel.app.activities.legacy

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.creditbalance.BindingViewHolder
import app.di.PaymentApplication
import app.lifecycle.Logger2 as Logger
import app.resources14.AttrIds
import app.resources3.AttributeIds
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.text.StyledTextBuilder
import app.ui.extensions.gone
import app.ui.extensions.setHeight
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import app.util2.DimenUtils
import app.wallet3.WalletBalanceItemModel
import ir.welvotra.android.core.currency.CurrencyUtils

class BalanceItemAdapter(
    private val ctx: Context,
    private val languageManager: LanguageManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept in comparator order, so the positions RecyclerView binds are direct indices into this
     * list, and selectedPosition indexes it.
     */
    private val items: MutableList<WalletBalanceItemModel> = mutableListOf()
    private var listener: ItemActionListener? = null
    /**
     * Index of the chosen row in items, or -1 for none. clearItems resets it, updateItems sets it
     * to the starting choice, and row taps overwrite it.
     */
    private var selectedPosition = -1

    interface ItemActionListener {
        fun onRetry()
    }

    /**
     * Does not notify RecyclerView. updateItems calls notifyDataSetChanged after refilling the
     * list.
     */
    fun clearItems() {
        items.clear()
        selectedPosition = -1
    }

    /**
     * Returns null when nothing is selected. Otherwise it returns items[selectedPosition], which
     * assumes the index is still inside items.
     */
    fun getSelectedItem(): WalletBalanceItemModel? {
        return if (selectedPosition == -1) {
            null
        } else {
            items[selectedPosition]
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any exception thrown while binding is logged and swallowed, so that row keeps whatever it
     * showed before and the list does not crash.
     */
    internal fun bindHolder(holder: BindingViewHolder<Any?>, position: Int) {
        try {
            holder.bind(items[position], position)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(ctx)
            .inflate(LayoutIds.payment_wallet_balance_item, parent, false)
        return BalanceViewHolder(view)
    }

    /**
     * Items are sorted before they are indexed, so selectedPosition refers to sorted order. If
     * several items are default and enabled, the last one wins. If none qualify, or newItems is
     * null, the -1 left by clearItems stays. Example: [A(default), T(total, default)] sorts to [T,
     * A], so selectedPosition ends at 1, which is A.
     */
    fun updateItems(newItems: List<WalletBalanceItemModel>?, itemListener: ItemActionListener?) {
        listener = itemListener
        clearItems()
        newItems?.sortedWith(BalanceOrderComparator())?.forEachIndexed { index, item ->
            if (item.isDefault == true && item.isDisable != true) {
                selectedPosition = index
            }
            items.add(item)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so it is always a BalanceViewHolder and the
        // cast holds.
        bindHolder(holder as BindingViewHolder<Any?>, position)
    }

    internal inner class BalanceViewHolder(v: View) : BindingViewHolder<Any?>(v) {
        private val rootView: View = v.findViewById(ResourceIds.root)
        private val checkBox: AppCompatCheckBox = v.findViewById(ResourceIds.chk_balance)
        private val balanceText: AppCompatTextView = v.findViewById(ResourceIds.tv_balance)
        private val retryView: View = v.findViewById(ResourceIds.tv_retry)
        private val notEnoughLabel: View = v.findViewById(ResourceIds.tv_not_enough_balance_label)

        init {
            PaymentApplication.getComponent().configProvider.applyTypeface(v)
        }

        /**
         * Resolves a theme colour attribute: colorSecondaryVariant for the selected row and
         * reportRowValueColor otherwise. outValue.data holds the colour itself because resolveRefs
         * is true.
         */
        private fun resolveTintColor(context: Context, selected: Boolean): Int {
            val outValue = TypedValue()
            if (selected) {
                context.theme.resolveAttribute(
                    AttrIds.colorSecondaryVariant,
                    outValue,
                    true
                )
            } else {
                context.theme.resolveAttribute(
                    AttrIds.reportRowValueColor,
                    outValue,
                    true
                )
            }
            return outValue.data
        }

        private fun notifyRetry(adapter: BalanceItemAdapter, view: View) {
            adapter.listener?.onRetry()
        }

        /**
         * Runs when the user toggles the checkbox. Tint and background are set at once for
         * feedback, then onItemClick stores the row and redraws all rows. Unchecking also lands
         * here with isChecked false, but selectedPosition is still set to this row, so the rebind
         * checks it again.
         */
        private fun onCheckedChanged(holder: BalanceViewHolder, button: CompoundButton, isChecked: Boolean) {
            with(holder.checkBox) {
                CompoundButtonCompat.setButtonTintList(
                    this,
                    ColorStateList.valueOf(
                        holder.resolveTintColor(context, isChecked)
                    )
                )
            }
            holder.rootView.background = ContextCompat.getDrawable(
                holder.rootView.context,
                DrawableIds.payment_wallet_item_selected_background
            )
            // adapterPosition is -1 (NO_POSITION) when the holder's place in the adapter is
            // unknown, and in that case the selection is cleared.
            onItemClick(this@BalanceItemAdapter, holder.adapterPosition, button)
        }

        private fun onItemClick(adapter: BalanceItemAdapter, position: Int, view: View) {
            adapter.selectedPosition = position
            // Redrawing every row is what unchecks the previously selected one, because no row
            // clears its own state.
            adapter.notifyDataSetChanged()
        }

        override fun bind(o: Any?, position: Int) {
            bindBalance(o as WalletBalanceItemModel, position)
        }

        /**
         * Holders are reused across positions, so each branch below sets both the shown and the
         * hidden state of the views it touches.
         */
        fun bindBalance(obj: WalletBalanceItemModel, position: Int) {
            val balance = obj.balance

            checkBox.text = obj.name

            // Total rows replace the plain name with bold text at 1.2x size and use a taller row,
            // 56dp instead of 45dp.
            if (obj.isTotal == true) {
                val builder = StyledTextBuilder()
                builder.appendSpans(obj.name, RelativeSizeSpan(1.2f), StyleSpan(Typeface.BOLD))
                checkBox.text = builder
                rootView.setHeight(DimenUtils.dpToPx(56))
            } else {
                rootView.setHeight(DimenUtils.dpToPx(45))
            }

            val tagBackground = if (languageManager.isRtl) {
                ContextCompat.getDrawable(ctx, DrawableIds.not_enough_balance_tag_rtl_bg)
            } else {
                ContextCompat.getDrawable(ctx, DrawableIds.not_enough_balance_tag_ltr_bg)
            }
            notEnoughLabel.background = tagBackground
            notEnoughLabel.setVisibleOrGone(obj.insufficientFunds == true)
            // A failed inquiry swaps the amount for the retry control. The retry control forwards
            // to the listener stored by updateItems, and with a null listener the tap does
            // nothing.
            if (obj.isInquiryFailed == true) {
                retryView.show()
                balanceText.gone()
                retryView.setSafeClickListener { view ->
                    notifyRetry(this@BalanceItemAdapter, view)
                }
            } else {
                retryView.gone()
                balanceText.show()
            }

            // A null isDisable counts as false; disabled rows are drawn at half opacity.
            (obj.isDisable == true).let { isDisabled ->
                checkBox.isEnabled = !isDisabled
                rootView.isEnabled = !isDisabled
                checkBox.alpha = if (isDisabled) 0.5f else 1.0f
                balanceText.alpha = if (isDisabled) 0.5f else 1.0f
            }

            // The listener left from an earlier bind is cleared first, so setting isChecked here
            // does not fire it. The background and tint below are applied afterwards, so they
            // always reflect selectedPosition.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = position == selectedPosition

            // A null balance gives an empty string, and the else branch below then leaves the
            // amount blank.
            val balanceFormatted = balance?.let {
                CurrencyUtils.formatWithPostfix("", it.toLong())
            } ?: ""

            if (balanceFormatted.isNotEmpty()) {
                val builder = StyledTextBuilder()
                if (languageManager.isRtl) {
                    // Right-to-left mark followed by left-to-right mark
                    builder.append("\u200F\u200E")
                }
                // The amount is bold at 1.3x for total rows and normal at 1.2x otherwise. A space
                // and the rial label at 0.8x follow it.
                builder.appendSpans(
                    balanceFormatted,
                    if (obj.isTotal == true) RelativeSizeSpan(1.3f) else RelativeSizeSpan(1.2f),
                    if (obj.isTotal == true) StyleSpan(Typeface.BOLD) else StyleSpan(Typeface.NORMAL)
                )
                    .append(" ")
                    .appendSpan(
                        balanceText.context.getString(StringResourceIds.ap_general_currency_rial),
                        RelativeSizeSpan(0.8f)
                    )
                balanceText.text = builder
            } else {
                balanceText.text = ""
            }

            // Background and tint follow selectedPosition, not checkBox.isChecked.
            if (selectedPosition == position) {
                rootView.background = ContextCompat.getDrawable(
                    rootView.context,
                    DrawableIds.payment_wallet_item_selected_background
                )
            } else {
                rootView.setBackgroundResource(
                    resolveBackgroundAttr(AttributeIds.paymentWalletItemBackground)
                )
            }

            with(checkBox) {
                CompoundButtonCompat.setButtonTintList(
                    this,
                    ColorStateList.valueOf(
                        resolveTintColor(context, selectedPosition == position)
                    )
                )
            }
            checkBox.setOnCheckedChangeListener { button, isChecked ->
                onCheckedChanged(this, button, isChecked)
            }

            // The row click uses the position captured at bind time, while the checkbox path reads
            // adapterPosition.
            rootView.setSafeClickListener { view ->
                onItemClick(this@BalanceItemAdapter, position, view)
            }
        }

        /**
         * Returns the resource id the theme attribute points to, which is 0 when the attribute
         * resolves to no resource.
         */
        fun resolveBackgroundAttr(attrResId: Int): Int {
            val outValue = TypedValue()
            ctx.theme.resolveAttribute(attrResId, outValue, true)
            return outValue.resourceId
        }
    }

    // Orders items by isTotal, descending
    class BalanceOrderComparator : Comparator<WalletBalanceItemModel> {
        /**
         * Boolean? values compare null below false below true, so swapping the arguments puts
         * totals first, then false, then null. sortedWith is stable, so ties keep their input
         * order.
         */
        override fun compare(left: WalletBalanceItemModel, right: WalletBalanceItemModel): Int {
            return compareValues(right.isTotal, left.isTotal)
        }
    }
}
