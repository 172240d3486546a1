/*
 * Shows credit balances as a single-choice list in a RecyclerView. The adapter and its inner row
 * holders share `selectedIndex`, with -1 meaning nothing is selected. `setItems` copies the
 * incoming list and can restore a selection by id. Each bind reads `selectedIndex` to set the
 * checkbox and balance color. A row click writes the index back and redraws every row, so only one
 * row looks selected.
 */
package app.creditbalance

import android.content.Context
import android.graphics.Typeface
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.isPersian
import app.di.PaymentApplication
import app.lifecycle.Logger2 as Logger
import app.resources14.AttrIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.text.StyledTextBuilder
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.wallet3.ApsanCreditBalanceItem as CreditBalanceItem
import ir.welvotra.android.core.currency.CurrencyUtils

internal class CreditBalanceAdapter(private val ctx: Context) : RecyclerView.Adapter<BindingViewHolder<CreditBalanceItem>>() {
    /**
     * Owned list filled by copying in `setItems`; the reference itself is never replaced.
     */
    private var items: ArrayList<CreditBalanceItem> = ArrayList()
    /**
     * Index into `items`, or -1 for no selection. `setItems` and `clearItems` keep it in range, so
     * `selectedItem` can read `items` directly.
     */
    private var selectedIndex = -1

    /**
     * Does not notify the view, so rows on screen stay until the next notify, such as from
     * `setItems`.
     */
    fun clearItems() {
        items.clear()
        selectedIndex = -1
    }

    val selectedItem: CreditBalanceItem?
        get() = if (selectedIndex != -1) items[selectedIndex] else null

    /**
     * Errors from lookup or bind are logged rather than thrown, and the row keeps whatever it
     * showed before.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<CreditBalanceItem>, position: Int) {
        try {
            val item = items[position]
            holder.bind(item, position)
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<CreditBalanceItem> {
        // The row is not attached here, because RecyclerView attaches holders itself; `parent`
        // only supplies layout params.
        val itemView = LayoutInflater.from(ctx).inflate(LayoutIds.payment_apsan_credit_balance_item, parent, false)
        return CreditBalanceViewHolder(itemView)
    }

    /**
     * A null list leaves the adapter empty. A selection made earlier is kept while it still fits
     * the new list and blocks the id match.
     */
    fun setItems(items: List<CreditBalanceItem>?, lastSelectedItemId: String?) {
        this.items.clear()
        // For example, index 3 with a new list of size 3 resets to -1. A null list counts as size
        // 0, so any selection is dropped.
        if (selectedIndex >= (items?.size ?: 0)) {
            selectedIndex = -1
        }

        // Only the first matching item is selected, and only when nothing is selected yet
        items?.forEachIndexed { index, item ->
            if (selectedIndex == -1 && item.id == lastSelectedItemId) {
                selectedIndex = index
            }

            this.items.add(item)
        }

        // A full redraw is needed because both the rows and the checked row may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal inner class CreditBalanceViewHolder(v: View) : BindingViewHolder<CreditBalanceItem>(v) {
        private val rootView: View
        private val checkBox: CheckBox
        private val balanceView: TextView
        private val titleView: TextView
        private val descriptionView: TextView

        override fun bind(obj: CreditBalanceItem, position: Int) {
            // The language is read on every bind, so titles follow the current setting when rows
            // are redrawn.
            val languageManager = PaymentApplication.getComponent().getLanguage()
            titleView.text = if (languageManager.isPersian()) obj.titleFa else obj.titleEn

            val description = obj.description
            if (description.isNullOrEmpty()) {
                descriptionView.gone()
            } else {
                descriptionView.show()

                descriptionView.text = obj.description
            }

            // Only the row at `selectedIndex` is checked; the full redraw after a click unchecks
            // the others.
            checkBox.isChecked = position == selectedIndex

            // A null balance gives empty text, so the balance view is blanked instead of
            // formatted.
            val balanceStr = obj.balance?.let { CurrencyUtils.formatWithPostfix("", it) } ?: ""

            if (balanceStr.isNotEmpty()) {
                val builder = StyledTextBuilder()
                // The amount is shown 1.3x and bold, then a space, then the Rial label at 0.8x.
                builder.appendSpans(balanceStr, RelativeSizeSpan(1.3f), StyleSpan(Typeface.BOLD))
                    .append(" ")
                    .appendSpan(
                        balanceView.context.getString(StringResourceIds.ap_general_currency_rial), RelativeSizeSpan(0.8f)
                    )
                balanceView.text = builder
            } else {
                balanceView.text = ""
            }

            balanceView.setTextColor(getTextColor(balanceView.context, selectedIndex == position))

            // Set on each bind because holders are recycled; it replaces the previous listener.
            // Tapping the checkbox itself recolors the balance but leaves `selectedIndex`
            // unchanged until a row click.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked -> applyCheckedColor(buttonView, isChecked) }

            // `position` is captured at bind time and becomes the adapter's selection when the row
            // is tapped.
            rootView.setSafeClickListener { view -> onRowClicked(this@CreditBalanceAdapter, position, view) }
        }

        private fun applyCheckedColor(buttonView: CompoundButton, isChecked: Boolean) {
            balanceView.setTextColor(getTextColor(balanceView.context, isChecked))
        }

        /**
         * Picks the active or the normal theme attribute and returns the resolved value's data as
         * the color int.
         */
        fun getTextColor(context: Context, isActive: Boolean): Int {
            val typedValue = TypedValue()

            if (isActive) {
                context.theme.resolveAttribute(AttrIds.colorSecondaryVariant, typedValue, true)
            } else {
                context.theme.resolveAttribute(AttrIds.reportRowValueColor, typedValue, true)
            }

            return typedValue.data
        }

        private fun onRowClicked(adapter: CreditBalanceAdapter, position: Int, view: View) {
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
        }

        /**
         * Views are looked up once per holder, and the configured typeface is applied to the whole
         * row tree.
         */
        init {
            rootView = v.findViewById(ResourceIds.root)
            checkBox = v.findViewById(ResourceIds.chk_balance)
            balanceView = v.findViewById(ResourceIds.tv_credit_balance)
            titleView = v.findViewById(ResourceIds.tv_title)
            descriptionView = v.findViewById(ResourceIds.tv_description)

            val typefaceManager = PaymentApplication.getComponent().getConfigProvider()
            typefaceManager.applyTypeface(v)
        }
    }
}
