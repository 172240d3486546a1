/*
 * Shows mobile internet packages in a RecyclerView. It keeps the caller's source list untouched
 * and displays a working copy that sorting and filtering replace. applyFilters rebuilds that copy
 * from the source and then sorts it, filters it by duration and filters it by validity, in that
 * order, before redrawing. resetItems restores the full list. The inner view holder builds each
 * row's title, subtitle, prices and optional coloured tag from the product, using the duration
 * list and language manager for text, and passes row taps to the listener.
 */
package ir.welvotra.android.galrador.presentation.internetpackage

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.feature.delta.ItemViewHolder as BaseItemViewHolder
import app.logging.AppLogger
import app.resources9.DrawableRes2
import app.resources9.LayoutResources
import app.resources9.StringResources
import app.resources9.ViewIds
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.galrador.domain.model.Package3gDuration
import ir.welvotra.android.galrador.domain.model.Package3gProduct
import ir.welvotra.android.galrador.domain.model.PackageFilterEnum

/**
 * allItems is never read by the adapter itself; it only reaches getDurationTitle through
 * getAllItems when rows are bound. A null sourceItems gives an empty list on reset.
 */
internal class InternetPackageAdapter2(
    private val context: Context,
    private val sourceItems: List<Package3gProduct>?,
    private val allItems: List<Package3gDuration?>?,
    private val languageManager: LanguageManager,
    private val listener: OnPackageClickListener
) : RecyclerView.Adapter<BaseItemViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read this list. Each sort or filter step assigns a
     * new ArrayList instead of mutating it, so a reference taken earlier keeps the older contents.
     */
    public lateinit var filteredItems: ArrayList<Package3gProduct>

    init {
        // This must run first: filteredItems is lateinit, and getItemCount would throw before it
        // is assigned.
        resetItems()
    }

    /**
     * The first argument picks a sort order by PackageFilterEnum id, the second a duration filter
     * and the third a validity filter. Copying from the source first keeps filters from stacking
     * across calls. When sourceItems is null, the previous working list is reused instead.
     */
    fun applyFilters(filterBy: Int, sortBy: Int, filterByValidity: Int) {
        if (sourceItems != null) {
            filteredItems = ArrayList(sourceItems)
        }
        sortItems(filterBy)
        // Filtering after sorting keeps the sorted order, since filter preserves element order.
        // The volume sorts have already removed non-INTERNET packages before this runs.
        filterByDuration(sortBy)
        filterByValidation(filterByValidity)
        // A full refresh is used because the list may shrink, grow or reorder in any way.
        notifyDataSetChanged()
    }

    /**
     * Keeps only products whose supportsType accepts the value. A value of 0 or below leaves the
     * list as it is.
     */
    fun filterByValidation(sortBy: Int) {
        if (sortBy > 0) {
            filteredItems = ArrayList(filteredItems.filter {
                it.supportsType(sortBy)
            })
        }
    }

    /**
     * Same rule as filterByValidation, but the test is matchesDuration.
     */
    fun filterByDuration(sortBy: Int) {
        if (sortBy > 0) {
            filteredItems = ArrayList(filteredItems.filter {
                it.matchesDuration(sortBy)
            })
        }
    }

    fun getAllItems(): List<Package3gDuration?>? {
        return allItems
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    inner class ItemViewHolder(v: View) : BaseItemViewHolder(v) {
        private val rootLayout: ConstraintLayout = v.findViewById(ViewIds.root)
        private val titleView: AppCompatTextView = v.findViewById(ViewIds.tv_title)
        private val subtitleView: AppCompatTextView = v.findViewById(ViewIds.tv_sub_title)
        private val descriptionView: AppCompatTextView = v.findViewById(ViewIds.tv_description)
        private val amountView: AppCompatTextView = v.findViewById(ViewIds.tv_amount)
        private val oldAmountView: AppCompatTextView = v.findViewById(ViewIds.tv_amount_without_discount)
        private val tagView: AppCompatTextView = v.findViewById(ViewIds.tv_tag)
        /**
         * These defaults are captured once so that every bind can restore them before applying a
         * product's own tag colours. Otherwise a recycled row would keep the previous product's
         * colours.
         */
        private val defaultTagTextColors = tagView.textColors
        private val defaultTagBackground = tagView.background
        private val arrowView: AppCompatImageView = v.findViewById(ViewIds.iv_arrow)

        private fun onItemClicked(item: Package3gProduct, position: Int, rootView: View) {
            listener.onPackageClick(item, position)
        }

        override fun bind(item: Any?, position: Int) {
            bindPackage(item as Package3gProduct, position)
        }

        fun bindPackage(item: Package3gProduct, position: Int) {
            // This duration text always ends the subtitle, and the title check below compares
            // against it.
            val hidePeriod = item.getDurationTitle(getAllItems(), languageManager)
            titleView.text = ""

            // The title is used only when it says more than the duration shown in the subtitle
            if (item.getTitle(languageManager).isNullOrEmpty() || item.getTitle(languageManager)?.trim() == hidePeriod) {
                val text = item.getDisplayText(context, languageManager)
                val volume = item.volume
                // Volume text is used only for a real volume. "-1" selects the unlimited string,
                // while an empty volume or "0" leaves the title blank so that only call text can
                // fill it.
                if (!text.isNullOrEmpty() && !volume.isNullOrEmpty() && volume != "0" && volume != "-1") {
                    titleView.text = item.getDisplayText(context, languageManager)
                } else if (volume == "-1") {
                    titleView.text = context.getString(StringResources.ap_internet_charge_unlimited_volume)
                }

                if (!item.getCallText(languageManager).isNullOrEmpty()) {
                    // Adds a space separator only when volume text is already there. For example,
                    // volume "-1" with call text gives the unlimited string, a space, then the
                    // call text.
                    if (titleView.text.isNotEmpty()) {
                        titleView.text = "${titleView.text} "
                    }
                    titleView.text = "${titleView.text}${item.getCallText(languageManager)}"
                }
            } else {
                titleView.text = item.getTitle(languageManager)
            }

            // Cleared on every bind because a recycled holder still shows the previous product's
            // text.
            subtitleView.text = ""
            if (!item.getSmsText(languageManager).isNullOrEmpty()) {
                subtitleView.text = item.getSmsText(languageManager)
            }

            // A newline goes in only after SMS text. For example, SMS "50 SMS" and duration "30
            // days" give "50 SMS\n30 days", while no SMS text gives just "30 days".
            if (subtitleView.text.isNotEmpty()) {
                subtitleView.text = "${subtitleView.text}\n"
            }
            subtitleView.text = "${subtitleView.text}$hidePeriod"

            descriptionView.text = item.getDescription(languageManager)

            amountView.text = CurrencyUtils.formatNumber(item.amount?.toString())

            // The struck-through original price appears only when it exists and differs from the
            // charged amount. The strike flag is OR-ed in, so it stays set while the view is
            // hidden.
            if (item.undiscountedAmount != null && item.undiscountedAmount != item.amount) {
                oldAmountView.show()
                oldAmountView.paintFlags = oldAmountView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                oldAmountView.text = CurrencyUtils.formatRial(context, item.undiscountedAmount)
            } else {
                oldAmountView.gone()
            }

            amountView.text = CurrencyUtils.formatNumber(item.amount?.toString())

            val tag = item.tag
            if (tag != null) {
                if (!tag.text.isNullOrEmpty()) {
                    tagView.show()
                    tagView.text = tag.text
                } else {
                    tagView.gone()
                }

                // Restores the defaults first so that a tag without colours does not inherit them
                // from another product.
                tagView.setTextColor(defaultTagTextColors)
                tagView.background = defaultTagBackground
                val textColor = tag.textColor
                if (!textColor.isNullOrEmpty()) {
                    try {
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // parse. The exception is logged and the default colour stays.
                        val color = Color.parseColor(textColor)
                        tagView.setTextColor(color)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }
                }

                val backColor = tag.backColor
                if (!backColor.isNullOrEmpty()) {
                    try {
                        val background = ContextCompat.getDrawable(context, DrawableRes2.round_red_tag_bg)
                        // SRC_IN keeps the drawable's shape and replaces its colour with the tag's
                        // back colour.
                        background?.colorFilter = PorterDuffColorFilter(Color.parseColor(backColor), PorterDuff.Mode.SRC_IN)
                        tagView.background = background
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }
                }
            } else {
                tagView.gone()
            }

            // The listener is set again on each bind so the click reports this row's current item
            // and position.
            rootLayout.setSafeClickListener { view ->
                onItemClicked(item, position, view)
            }
        }
    }

    interface OnPackageClickListener {
        fun onPackageClick(item: Package3gProduct, position: Int)
    }

    /**
     * The parent is passed so the row gets layout params, but false leaves attaching to the
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(context).inflate(
                LayoutResources.internet_package_item,
                parent,
                false
            )
        )

    /**
     * compareValues ranks null below any value, so products with null volume or amount come last
     * in the descending orders and first in the ascending ones.
     */
    class VolumeDescComparator : Comparator<Package3gProduct> {
        override fun compare(a: Package3gProduct, b: Package3gProduct): Int = compareValues(b.volumeInBytes, a.volumeInBytes)
    }

    class VolumeAscComparator : Comparator<Package3gProduct> {
        override fun compare(a: Package3gProduct, b: Package3gProduct): Int = compareValues(a.volumeInBytes, b.volumeInBytes)
    }

    class PriceAscComparator : Comparator<Package3gProduct> {
        override fun compare(a: Package3gProduct, b: Package3gProduct): Int = compareValues(a.amount, b.amount)
    }

    class PriceDescComparator : Comparator<Package3gProduct> {
        override fun compare(a: Package3gProduct, b: Package3gProduct): Int = compareValues(b.amount, a.amount)
    }

    /**
     * Both volume orders drop every non-INTERNET package, while the price orders keep all items.
     * An id matching no case leaves the list unchanged.
     */
    fun sortItems(sortBy: Int) {
        when (sortBy) {
            PackageFilterEnum.MOST_VOLUMINOUS.id -> {
                filteredItems = ArrayList(filteredItems.filter { it.getPackageType(languageManager) == Package3gProduct.PackageType.INTERNET }
                    .sortedWith(VolumeDescComparator()))
            }

            PackageFilterEnum.LEAST_VOLUMINOUS.id -> {
                filteredItems = ArrayList(filteredItems.filter { it.getPackageType(languageManager) == Package3gProduct.PackageType.INTERNET }
                    .sortedWith(VolumeAscComparator()))
            }

            PackageFilterEnum.CHEAPEST.id -> {
                filteredItems = ArrayList(filteredItems.sortedWith(PriceAscComparator()))
            }

            PackageFilterEnum.MOST_EXPENSIVE.id -> {
                filteredItems = ArrayList(filteredItems.sortedWith(PriceDescComparator()))
            }
        }
    }

    fun resetItems() {
        filteredItems = ArrayList()
        if (sourceItems != null) {
            filteredItems.addAll(sourceItems)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // The position indexes the current working list, and bind casts the item back to
        // Package3gProduct.
        val item = filteredItems[position]
        holder.bind(item, position)
    }
}
