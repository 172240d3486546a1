/*
 * Shows selectable charge amounts as RecyclerView rows, each with a formatted amount, a border
 * that marks the selected row, either a remote icon or a colored tag, and an ordered description.
 * The selected row is held only in selectedIndex, and bind, row clicks, selectItem, selectById and
 * clearSelection all write it before redrawing every row. The first time a row whose item is
 * flagged isDefault is bound while nothing is selected, that row is preselected and onItemClicked
 * fires. lastSelectedIndex remembers that row so a later click or clearSelection can clear the
 * flag and stop it being preselected again. setItems resets both indices, so a new list goes
 * through that preselection again.
 */
package sim.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.lifecycle.logException
import app.resources18.Attr
import app.resources18.DrawableResources
import app.resources18.Layout2
import app.resources18.ViewIds
import app.text.StyledTextBuilder
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.util2.loadPicture
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.dorrato.domain.model.DorraToDescriptionItem
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem

class DorraToAmountAdapter(
        val context: Context,
        private val languageManager: LanguageManager,
        private val onItemClicked: (DorraToProductItem) -> Unit
) : RecyclerView.Adapter<DorraToAmountAdapter.DorraToAmountViewHolder>() {
    /**
     * When true, bind never preselects the isDefault item, so the selection changes only through
     * clicks or the select methods.
     */
    var selectionFixed = false
    /**
     * Set only by setItems, to the first item flagged isDefault or to null when there is none;
     * clicks and selectById leave it unchanged.
     */
    private var selectedItem: DorraToProductItem? = null
    private var items = ArrayList<DorraToProductItem>()

    /**
     * Position of the row that bind preselected because its item was flagged isDefault; null once
     * that flag has been cleared or the list replaced.
     */
    private var lastSelectedIndex: Int? = null
    /**
     * Position in items of the highlighted row, or -1 for none; it only has meaning for the
     * current list.
     */
    var selectedIndex = -1
        private set

    /**
     * A null or empty list empties items; otherwise the list is copied, so later additions or
     * removals in the caller's list do not reach the rows. Both indices are reset, so the next
     * bind of an isDefault item selects it again.
     */
    fun setItems(list: List<DorraToProductItem>?) {
        selectedItem = list?.firstOrNull { it.isDefault == true }
        if (!list.isNullOrEmpty()) {
            items = ArrayList(list)
        } else {
            items.clear()
        }
        selectedIndex = -1
        lastSelectedIndex = null
        notifyDataSetChanged()
    }

    /**
     * Returns the amount, not a separate id, of the item captured by setItems, or null.
     */
    fun getSelectedItemId(): Long? = selectedItem?.amount

    /**
     * Matches only items whose amountType is FIXED and whose amount equals id, and takes the first
     * match; for example, id 50000 selects the first FIXED item of amount 50000 and skips a
     * non-FIXED item with the same amount. When nothing matches, it returns null and leaves the
     * selection unchanged.
     */
    fun selectById(id: Long): DorraToProductItem? {
        var selectedItem: DorraToProductItem? = null
        for (item: DorraToProductItem in items) {
            if (item.amountType == "FIXED" && item.amount == id) {
                selectedItem = item
                break
            }
        }
        if (selectedItem != null) {
            selectItem(selectedItem)
        }
        return selectedItem
    }

    override fun getItemCount(): Int = items.size

    fun selectItem(item: DorraToProductItem) {
        // indexOf relies on item equality; an item that is not in the list gives -1, which removes
        // every highlight.
        selectedIndex = items.indexOf(item)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIndex = -1
        // Clearing the default flag is needed: without it, the next bind would see an isDefault
        // item while selectedIndex is -1, select it again and call onItemClicked.
        lastSelectedIndex?.let {
            items[it].isDefault = false
            lastSelectedIndex = null
        }
        notifyDataSetChanged()
    }

    fun countTaggedItems(): Int = items.count {
        !it.tag?.text.isNullOrEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DorraToAmountViewHolder {
        return LayoutInflater.from(context).inflate(Layout2.sim_charge_amount_item, parent, false).let {
            DorraToAmountViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: DorraToAmountViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class DorraToAmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ConstraintLayout = itemView.findViewById(ViewIds.cl_root)
        val borderView: View = itemView.findViewById(ViewIds.v_border)
        val amountView: AppCompatTextView = itemView.findViewById(ViewIds.tv_amount)
        val rialView: AppCompatTextView = itemView.findViewById(ViewIds.tv_rial)
        val tagView: AppCompatTextView = itemView.findViewById(ViewIds.tv_tag)
        val iconView: AppCompatImageView = itemView.findViewById(ViewIds.iv_icon)
        val descriptionView: AppCompatTextView = itemView.findViewById(ViewIds.tv_description)

        init {
            itemView.setSafeClickListener {
                val adapterPosition = adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Drops any bind-time default flag, as clearSelection does, so the click is
                    // not overridden by a later preselection; clicks that arrive while the row has
                    // no adapter position are ignored.
                    lastSelectedIndex?.let {
                        items[it].isDefault = false
                        lastSelectedIndex = null
                    }
                    selectedIndex = adapterPosition
                    onItemClicked(items[adapterPosition])
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Resolves a theme attribute, following references, to the resource id it points at, for
         * use with setBackgroundResource.
         */
        private fun resolveThemeResource(attrId: Int): Int {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(attrId, typedValue, true)
            return typedValue.resourceId
        }

        fun bind(position: Int) {
            val item = items[position]
            amountView.text = CurrencyFormatter.getInstance().format(item.amount)
            // Preselect the default item once, unless the selection is fixed
            if (item.isDefault == true && selectedIndex == -1 && !selectionFixed) {
                // Reporting the preselected item through onItemClicked looks to the caller like a
                // click, and it waits until the row is first bound.
                selectedIndex = position
                onItemClicked(items[position])
                lastSelectedIndex = position
            }
            if (position == selectedIndex) {
                borderView.setBackgroundResource(resolveThemeResource(Attr.pin_charge_tab_amount_selected_bg))
            } else {
                borderView.setBackgroundResource(resolveThemeResource(Attr.pin_charge_tab_amount_bg))
            }
            // A non-empty iconURL takes precedence: the icon is shown and the tag is hidden even
            // if the item has a tag.
            if (!item.iconURL.isNullOrEmpty()) {
                iconView.show()
                tagView.gone()
                iconView.loadPicture(item.iconURL, true, true)
            } else {
                item.tag?.let {
                    if (!it.text.isNullOrEmpty()) {
                        tagView.show()
                        tagView.text = it.text
                    } else {
                        tagView.gone()
                    }
                    if (!it.textColor.isNullOrEmpty()) {
                        // An unparsable color makes Color.parseColor throw; the exception is
                        // logged and the view keeps its current text color, which for a recycled
                        // row can be the previous item's.
                        try {
                            tagView.setTextColor(Color.parseColor(it.textColor))
                        } catch (ex: Exception) {
                            ex.logException()
                        }
                    }
                    if (!it.backColor.isNullOrEmpty()) {
                        try {
                            val drawable: Drawable? = when {
                                languageManager.isRtl -> ContextCompat.getDrawable(context, DrawableResources.price_tag_rtl_bg)
                                else -> ContextCompat.getDrawable(context, DrawableResources.price_tag_ltr_bg)
                            }
                            // SRC_IN paints the tag shape in the given color while keeping the
                            // shape's own transparency; the RTL or LTR drawable is chosen by the
                            // language manager's direction.
                            drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(it.backColor), PorterDuff.Mode.SRC_IN)
                            tagView.background = drawable
                        } catch (ex: Exception) {
                            ex.logException()
                        }
                    }
                } ?: kotlin.run {
                    tagView.gone()
                }
                iconView.gone()
            }

            item.descriptionList?.let {
                if (it.isNotEmpty()) {
                    val builder = StyledTextBuilder()
                    var totalLength = 0
                    // Entries are sorted by orderNo, with a null orderNo before any number. Bold
                    // entries are drawn bold at 1.1 times the size, and a newline goes between
                    // entries but not after the last one.
                    it.sortedWith(DescriptionOrderComparator()).forEachIndexed { index, description ->
                        if (description.isBold == true) {
                            builder.appendSpans(
                                    description.text,
                                    RelativeSizeSpan(1.1f),
                                    StyleSpan(Typeface.BOLD)
                            )
                        } else {
                            builder.append(description.text)
                        }
                        if (index < it.size - 1) {
                            builder.append("\n")
                        }
                        // Only trimmed length counts, so texts that are all blank or null, for
                        // example "  " and null adding up to 0, hide the view instead of showing
                        // empty lines.
                        totalLength += description.text?.trim()?.length ?: 0
                    }
                    if (totalLength > 0) {
                        descriptionView.show()
                        descriptionView.text = builder
                    } else {
                        descriptionView.gone()
                    }
                } else {
                    descriptionView.gone()
                }
            } ?: kotlin.run {
                descriptionView.gone()
            }
        }
    }

    class DescriptionOrderComparator : Comparator<DorraToDescriptionItem> {
        /**
         * compareValues places a null orderNo, or a null item, before any non-null value.
         */
        override fun compare(p0: DorraToDescriptionItem?, p1: DorraToDescriptionItem?): Int = compareValues(p0?.orderNo, p1?.orderNo)
    }
}
