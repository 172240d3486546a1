/*
 * Backs a RecyclerView picker of saved merchants or mobile numbers, with the input type given at
 * construction choosing which. Rows come from DAOs into a master list. That list is copied into a
 * display list, which text filtering narrows and restores, and every count and bind reads the
 * display list. For mobiles, the user's own number from settings is pinned as the first row,
 * either as its stored entry or as a new entry labelled as my number. Row clicks, long presses and
 * menu taps go to the listener, while operator icons load asynchronously through Coil.
 */
package selvania

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import coil.transition.CrossfadeTransition
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.frequently.FrequentlyMerchantDao
import app.frequently.FrequentlyMobileDao
import app.ids.DrawableIds
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.StringResourceIds
import app.mobileoperator.catalog.MobileOperators
import app.operator.MobileOperatorRepository
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyMerchant
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import app.text2.TextFilter
import analytics.tracking.EventAttributeStore
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import app.ui.extensions.ThemeUtils
import app.ui.extensions.invisible
import app.ui.extensions.setHeight
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setWidth
import app.ui.extensions.show

/**
 * showMenu controls the per-row menu icon for every row, and listener receives all row
 * interactions.
 */
class FrequentlyAdapter(
    private val ctx: Context,
    private val preference: SettingsStore,
    private val mobileOperatorService: MobileOperatorRepository,
    private val frequentlyInputType: FrequentlyInputType,
    private val baseDatabaseHelper: AppDatabaseHelper,
    private val cipherService: TextFilter,
    private val languageManager: LanguageManager,
    private val listener: FrequentlyItemListener,
    private val showMenu: Boolean
) : RecyclerView.Adapter<FrequentlyViewHolder>() {

    /**
     * Master list in load order. filterItems scans it and copies it back when the query is
     * cleared, so it must stay a separate list from filteredItems.
     */
    private lateinit var items: ArrayList<FrequentlyInput>
    /**
     * Rows actually shown. filterItems clears this list in place, which is why it is always built
     * as a new ArrayList rather than sharing items.
     */
    private lateinit var filteredItems: ArrayList<FrequentlyInput>

    /**
     * The user's own number, read from the settings key "mo". It is set only for MOBILE and is
     * used to pin that row first and to show the my-number badge.
     */
    private var selectedMobile: String? = null

    /**
     * Fills both lateinit lists before RecyclerView can call getItemCount. Only the MERCHANT and
     * MOBILE branches of loadItems assign them.
     */
    init {
        loadItems()
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: FrequentlyViewHolder, position: Int) {
        return holder.bindItem(filteredItems[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequentlyViewHolder {
        val view =
            LayoutInflater.from(ctx).inflate(LayoutIds.frequently_picker_item, parent, false)
        return FrequentlyItemViewHolder(
            view
        )
    }

    /**
     * Blank text restores the full list only when a filter had narrowed it, which skips a needless
     * refresh otherwise. Any other text rebuilds filteredItems from items by case-insensitive
     * substring match.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filterItems(text: String) {
        if (text.isEmpty() || text.isBlank()) {
            if (filteredItems.size < items.size) {
                filteredItems = ArrayList(items)
                notifyDataSetChanged()
            }
            return
        }
        // Cleared in place before matching. For an input type other than MERCHANT or MOBILE it
        // stays empty.
        filteredItems.clear()
        when (frequentlyInputType) {
            FrequentlyInputType.MERCHANT -> {
                for (item in items) {
                    val merchant = item as FrequentlyMerchant
                    val itemName = merchant.getName(isPersianLanguage())
                    // A merchant matches on its name in the current language or on its merchant
                    // code. For example, text "12" matches code "A123" even when the name doesn't.
                    // A null name counts as no match.
                    if ((itemName?.contains(text, ignoreCase = true) == true) ||
                        merchant.merchantCode.contains(text, ignoreCase = true)
                    ) {
                        filteredItems.add(item)
                    }
                }
            }

            FrequentlyInputType.MOBILE -> {
                for (item in items) {
                    val mobile = item as FrequentlyMobile
                    val itemName = mobile.getName(isPersianLanguage())
                    // Mobiles match on the localized name or on the stored value, so typing digits
                    // finds a number by any part of it.
                    if ((itemName?.contains(text, ignoreCase = true) == true?: false) ||
                        mobile.value.contains(text, ignoreCase = true)
                    ) {
                        filteredItems.add(item)
                    }
                }
            }

            else -> {}
        }
        notifyDataSetChanged()
    }

    /**
     * Decides which of the two stored names getName returns: true when the app language code is
     * "fa".
     */
    private fun isPersianLanguage(): Boolean = languageManager.currentLanguage == "fa"

    /**
     * Reloads from the database and resets any active filter, since filteredItems is rebuilt from
     * scratch.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadItems() {
        when (frequentlyInputType) {
            FrequentlyInputType.MERCHANT -> {
                // Newest merchants come first by descending id. The display copy is then stably
                // re-sorted so defaults come first while keeping that id order within each group.
                // For example, ids 9, 4 (default) and 2 show as 4, 9, 2.
                items = ArrayList<FrequentlyInput>(
                    FrequentlyMerchantDao(baseDatabaseHelper).getActiveMerchants().sortedWith(
                        MerchantIdDescComparator()
                    )
                )
                filteredItems = ArrayList(items.sortedWith(InputSortComparator()))
            }

            FrequentlyInputType.MOBILE -> {
                selectedMobile = preference.getString("mo")
                items = ArrayList<FrequentlyInput>(
                    (FrequentlyMobileDao(cipherService, baseDatabaseHelper).getAllActive() as List<FrequentlyMobile>).sortedWith(
                        MobileIdDescComparator()
                    )
                )
                // Looks for the stored entry whose value equals the user's number. With no saved
                // number nothing matches, because null values are excluded.
                val userMobile = items.firstOrNull {
                    it.value != null && it.value == selectedMobile
                } as FrequentlyMobile?
                val mobileItem = userMobile?.let {
                    items.remove(userMobile)
                    it
                } ?: FrequentlyMobile().apply {
                    mobileNo = selectedMobile ?: ""
                    setName(ctx.getString(StringResourceIds.ap_sim_charge_my_number), true)
                    setName(ctx.getString(StringResourceIds.ap_sim_charge_my_number), false)
                    operatorCode = mobileOperatorService.findByName(mobileNo).code
                    isDefault = false
                }
                filteredItems = ArrayList<FrequentlyInput>()
                filteredItems.add(mobileItem)
                // Remaining entries keep descending id order within the default-first sort.
                // Copying the result back into items makes both lists equal in size, so isFiltered
                // starts out false.
                filteredItems.addAll(items.toList().sortedWith(MobileSortComparator()))
                items = ArrayList(filteredItems)
            }

            else -> {}
        }
        notifyDataSetChanged()
    }

    /**
     * Callbacks for row interactions. The position passed to onItemSelected indexes filteredItems,
     * and isFiltered tells whether a narrowed list is on screen.
     */
    interface FrequentlyItemListener {
        fun onItemSelected(item: FrequentlyInput, position: Int, isFiltered: Boolean)
        fun onItemAction(item: FrequentlyInput)
    }

    /**
     * Binds one row. It reads the adapter's lists, listener and selectedMobile, so it is an inner
     * class.
     */
    private inner class FrequentlyItemViewHolder(v: View) :
        FrequentlyViewHolder(v) {
        private val root =
            v.findViewById<ConstraintLayout>(ResourceIds.root)
        private val titleView =
            v.findViewById<TextView>(ResourceIds.tv_title)
        private val subtitleView =
            v.findViewById<TextView>(ResourceIds.tv_sub_title)
        private val myNumberView =
            v.findViewById<TextView>(ResourceIds.tv_my_number)
        private val defaultLabelView =
            v.findViewById<TextView>(ResourceIds.tv_default_label)
        private val iconView = v.findViewById<ImageView>(ResourceIds.iv_icon)
        private val menuView = v.findViewById<ImageView>(ResourceIds.iv_menu)
        /**
         * Item of the latest bind. The async icon callback checks it to drop results that arrive
         * after this holder has been reused for another row.
         */
        private var boundInput: FrequentlyInput? = null

        private fun onRowClick(input: FrequentlyInput, itemPosition: Int, view: View) {
            // The third argument is true when filtering has narrowed the list, so the caller knows
            // the position refers to the filtered order.
            listener.onItemSelected(
                input, itemPosition,
                filteredItems.size < items.size
            )
            // Only mobile selections record the chosen row position as an analytics attribute.
            if (input is FrequentlyMobile) {
                EventAttributeStore.setAttribute(
                    "MC_BI",
                    "SelectedRowNumber",
                    itemPosition
                )
            }
        }

        private fun onRowLongClick(input: FrequentlyInput, view: View): Boolean {
            listener.onItemAction(input)
            // Returning true consumes the long press so it does not also fire the row click.
            return true
        }

        private fun onMenuClick(input: FrequentlyInput, view: View) {
            listener.onItemAction(input)
        }

        override fun bindItem(data: Any, position: Int) {
            val input = data as FrequentlyInput
            boundInput = input
            when (data) {
                is FrequentlyMerchant -> {
                    // A merchant without a company name has its company id cleared before the icon
                    // lookup below.
                    if (data.merchantCompanyName == null || data.merchantCompanyName!!.isEmpty()) {
                        data.merchantCompanyId = ""
                    }
                    defaultLabelView.setVisibleOrGone(data.isDefault)
                    titleView.setText(data.getName(isPersianLanguage()))
                    subtitleView.setText(data.merchantCode)
                    iconView.show()
                    iconView.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            IconMapper.getIconResId(data.merchantCompanyId)
                        )
                    )
                    // Merchant icons get a fixed 48dp square with 8dp padding on a rounded gray
                    // background, converted to pixels for the current density.
                    iconView.background =
                        ContextCompat.getDrawable(ctx, DrawableIds.round_12dp_gray_bg)
                    iconView.setWidth(ThemeUtils.dpToPx(ctx, 48F))
                    iconView.setHeight(ThemeUtils.dpToPx(ctx, 48F))
                    val padding = ThemeUtils.dpToPx(ctx, 8F)
                    iconView.setPadding(
                        padding,
                        padding,
                        padding,
                        padding
                    )
                    titleView.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        14F
                    )
                }

                is FrequentlyMobile -> {
                    // Normalizes a null number to an empty string, so the comparisons and subtitle
                    // below get a non-null value.
                    if (data.mobileNo == null || data.mobileNo!!.isEmpty()) {
                        data.mobileNo = ""
                    }
                    defaultLabelView.setVisibleOrGone(
                        data.isDefault
                    )
                    // The my-number badge shows only on the row whose number equals the user's
                    // saved number.
                    myNumberView.setVisibleOrGone(
                        selectedMobile != null && data.mobileNo.equals(
                            selectedMobile
                        )
                    )
                    titleView.setText(
                        data.getName(
                            isPersianLanguage()
                        )
                    )
                    subtitleView.setText(data.mobileNo)
                    // An operator code of 0 means none was stored, so the operator is looked up
                    // from the number instead.
                    val operator =
                        if (data.operatorCode == 0) mobileOperatorService.findByName(
                            data.mobileNo
                        ) else
                            mobileOperatorService.findById(data.operatorCode)

                    // Rows with no known operator keep their icon space but hide the icon.
                    if (operator != MobileOperators.none) {
                        iconView.show()
                        // Without an operator icon, the bundled default resource is loaded
                        // directly.
                        if (operator.icon.isNullOrEmpty()) {
                            val imageLoader = iconView.context.imageLoader
                            val request = ImageRequest.Builder(iconView.context)
                                .data(operator.defaultMainIconRes)
                                .target(iconView)
                            request.transitionFactory(CrossfadeTransition.Factory())
                            imageLoader.enqueue(request.build())
                        } else {
                            // The bundled icon, when its resource id is positive, is shown first
                            // while the operator icon loads over it.
                            if (operator.defaultMainIconRes > 0) {
                                val defaultIconLoader = iconView.context.imageLoader
                                val defaultIconRequest = ImageRequest.Builder(iconView.context)
                                    .data(operator.defaultMainIconRes)
                                    .target(iconView)
                                defaultIconRequest.transitionFactory(CrossfadeTransition.Factory())
                                defaultIconLoader.enqueue(defaultIconRequest.build())
                            }
                            val imageLoader = iconView.context.imageLoader
                            val request = ImageRequest.Builder(iconView.context)
                                .data(operator.icon)
                                .target(iconView)
                            request.transitionFactory(CrossfadeTransition.Factory())
                            // Once the remote icon is loaded, load the drawable into the icon view again
                            request.target(object : Target {
                                override fun onSuccess(result: Drawable) {
                                    // Drops the result if the holder was rebound to another item
                                    // while loading. The comparison is by identity.
                                    if (boundInput !== input) return
                                    val reloadLoader = iconView.context.imageLoader
                                    val reloadRequest = ImageRequest.Builder(iconView.context)
                                        .data(result)
                                        .target(iconView)
                                    reloadRequest.transitionFactory(CrossfadeTransition.Factory())
                                    reloadLoader.enqueue(reloadRequest.build())
                                }

                                // On failure the default icon, if one was loaded, stays in place.
                                override fun onError(error: Drawable?) {
                                }

                                override fun onStart(placeholder: Drawable?) {
                                }
                            })
                            imageLoader.enqueue(request.build())
                        }
                    } else iconView.invisible()
                    // Entries with a non-positive id get a dimmed, disabled menu. For example, id
                    // 0 gives alpha 0.3 and ignores menu taps.
                    menuView.alpha = if (data.id > 0) 1F else 0.3F
                    menuView.isEnabled = data.id > 0
                }
            }
            // Applies to merchant and mobile rows alike.
            menuView.setVisibleOrGone(showMenu)
            // Listeners are set again on every bind, so they capture this row's item and position
            // rather than those of a recycled row.
            root.setSafeClickListener {
                onRowClick(input, position, it)
            }
            root.setOnLongClickListener { view ->
                onRowLongClick(input, view)
            }
            menuView.setSafeClickListener {
                onMenuClick(input, it)
            }
        }
    }

    /**
     * Boolean ordering puts false below true, so swapping the operands sorts default entries
     * first. sortedWith is stable, so the earlier order is kept within each group.
     */
    class InputSortComparator : Comparator<FrequentlyInput> {
        override fun compare(o1: FrequentlyInput, o2: FrequentlyInput) =
            o2.isDefault compareTo o1.isDefault
    }

    /**
     * Higher ids come first, giving the initial mobile order before defaults are moved up.
     */
    class MobileIdDescComparator : Comparator<FrequentlyMobile> {
        override fun compare(o1: FrequentlyMobile, o2: FrequentlyMobile) = o2.id compareTo o1.id
    }

    /**
     * Same default-first order as InputSortComparator, used for the mobile list.
     */
    class MobileSortComparator : Comparator<FrequentlyInput> {
        override fun compare(o1: FrequentlyInput, o2: FrequentlyInput) =
            o2.isDefault compareTo o1.isDefault
    }

    /**
     * Higher merchant ids come first, giving the initial merchant order.
     */
    class MerchantIdDescComparator : Comparator<FrequentlyMerchant> {
        override fun compare(o1: FrequentlyMerchant, o2: FrequentlyMerchant) =
            o2.id compareTo o1.id
    }
}
