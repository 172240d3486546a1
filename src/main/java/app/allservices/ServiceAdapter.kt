/*
 * Shows a searchable grid of service categories in a RecyclerView by flattening each category into
 * one header row followed by one row per service. setCategories and filter fill
 * filteredCategories, then rebuildPositions turns that list into position-keyed maps read by
 * getItemViewType, onBindViewHolder and the span lookup, so every change to the shown list must be
 * followed by rebuildPositions. Headers bind through CategoryViewHolder and fill a whole row,
 * while services bind through ServiceViewHolder one cell each. Both holders read the stored search
 * query to highlight matching text with highlightColor, and clicks are forwarded to the
 * constructor callbacks.
 */
package app.allservices

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources5.DrawableRes2
import app.resources5.LayoutRes
import app.resources5.StringResources
import app.resources5.ThemeAttributeIds
import app.resources5.ViewIds
import app.ui.extensions.ThemeUtils
import app.util2.DimenUtils.dpToPx
import app.ui.extensions.gone
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setClickAction
import app.ui.extensions.setLongClickAction
import app.ui.extensions.show
import app.util2.removeZwnj
import app.util2.toPersianLetters
import app.logging.AppLogger
import app.lifecycle.Logger2
import app.dashboard.ui.setTextStyle
import dashboard.model.AllServicesPack
import app.resources14.SpannableBuilder
import coil.load
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.core.applyGradientBackground
import ir.welvotra.android.dashboard.core.hasBlankThemedLogoText
import ir.welvotra.android.dashboard.core.parseHalfTransparentColor
import ir.welvotra.android.dashboard.core.setMargins
import ir.welvotra.android.dashboard.core.setRectangleBackground
import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.domain.model.ServiceBadgeType

/**
 * The callbacks receive, in turn, the clicked service with its category name, the long-pressed
 * card with its service, and, for a header's link, the category sync id, optional deeplink and
 * name. useAppLogo picks the dark logo URL over the light one, and a non-null cardRadius overrides
 * the card's corner radius and also sizes the animated border.
 */
class ServiceAdapter(
    private val onServiceClick: (Service, String) -> Unit,
    private val onServiceLongClick: (CardView, Service) -> Unit,
    private val onViewClick: (String, String?, String) -> Unit,
    private val useAppLogo: Boolean,
    private val highlightColor: Int,
    private val cardRadius: Int? // Optional radius
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Items
    private var items: List<AllServicesPack> = emptyList()

    // Adapter state
    private val childPositions = ArrayMap<Int, Int>()
    /**
     * Row kind by adapter position: 0 for a header, 1 for a service. childPositions above holds,
     * for service rows only, the index inside that category's services list.
     */
    private val viewTypes = ArrayMap<Int, Int>()
    /**
     * Covers header rows only, mapping the position to an index in filteredCategories;
     * findHeaderPosition searches it by value.
     */
    private val headerGroupIndex = ArrayMap<Int, Int>()
    /**
     * Covers every row, header or service, so a service row needs both this map and childPositions
     * to reach its Service.
     */
    private val groupIndexByPosition = ArrayMap<Int, Int>()

    /**
     * Full copy of the last setCategories list; filterCategories always searches this list, never
     * the already filtered one.
     */
    private val allCategories = ArrayList<AllServicesPack>()
    /**
     * What is on screen, possibly with categories copied to hold only their matching services; the
     * position maps are valid only for its current contents.
     */
    private var filteredCategories = ArrayList<AllServicesPack>()

    /**
     * Grid column count: headers span all of it, it picks the service spacing and the title style,
     * and only setSpanCount changes it.
     */
    var spanCount = 4
        private set

    /**
     * Adds spacing only around service cells (type 1); headers and unknown types get no offsets.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = parent.adapter ?: return
            // A view being removed can report NO_POSITION; that key is absent from viewTypes, so
            // the type comes back as -1 and no offsets are set.
            val position = parent.getChildAdapterPosition(view)
            val viewType = adapter.getItemViewType(position)

            when (viewType) {
                1 -> { // Service items
                    // Half the gap goes on each side, so two neighbours add up to the full gap:
                    // with 4 columns each side gets dpToPx(20)/2, giving 20 dp between icons,
                    // while any other count gives 24 dp.
                    val horizontalSpacing = dpToPx(
                        when (spanCount) {
                            4 -> 20
                            else -> 24
                        }
                    ) / 2
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing
                    outRect.bottom = dpToPx(16)
                }
            }
        }
    }

    // --- ViewHolders ---
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryText: TextView = itemView.findViewById(ViewIds.tv_category)
        val showText: TextView = itemView.findViewById(ViewIds.tv_show)

        /**
         * Highlights only when the lowercased name contains the lowercased, Persian-normalized
         * query; otherwise the plain name is set, which also clears a highlight left on a recycled
         * header.
         */
        fun bind(item: AllServicesPack) {
            categoryText.text = if (searchQuery.isNotBlank() && item.name.lowercase()
                    .contains(searchQuery.lowercase().toPersianLetters())
            ) {
                item.name.highlight(searchQuery.toPersianLetters())
            } else {
                item.name
            }

            // A hidden link returns early, so none of the link text or click setup below runs for
            // this header.
            if (item.hideLink) {
                showText.gone()
                return
            }

            showText.show()
            val serviceLink = item.serviceLink
            // A null serviceLink or a blank linkText both fall back to the default show-button
            // string.
            showText.text =
                if (!serviceLink?.linkText.isNullOrBlank() && serviceLink != null) serviceLink.linkText
                else itemView.context.getString(StringResources.ap_dashboard_all_services_item_show_button)

            // The deeplink is passed as null when serviceLink is null, and the analytics event is
            // sent after the callback on each tap.
            showText.setClickAction { view ->
                onViewClick(item.syncId, serviceLink?.deeplink, item.name)
                DashboardAnalytics.trackViewMoreServices(AnalyticMethodType.ALL_SERVICES)
            }
        }
    }

    inner class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val outerBorder: ConstraintLayout = itemView.findViewById(ViewIds.outer_border)
        val innerBorder: ConstraintLayout = itemView.findViewById(ViewIds.inner_border)
        val cardView: CardView = itemView.findViewById(ViewIds.card_view)
        val iconView: ImageView = itemView.findViewById(ViewIds.iv_icon)
        val titleView: TextView = itemView.findViewById(ViewIds.tv_title)
        val badgeTextView: TextView = itemView.findViewById(ViewIds.tv_text_badge)
        val badgeTriangle: ImageView = itemView.findViewById(ViewIds.iv_badge_triangle)
        val badgeImage: ImageView = itemView.findViewById(ViewIds.iv_image_badge)

        /**
         * Applies cardRadius once at creation; the animated-border branch of bind then overrides
         * the radius per item.
         */
        init {
            cardRadius?.let {
                cardView.radius = it.toFloat()
            }
        }

        fun bind(service: Service, categoryName: String) {

            // Static logos by default, swapped for animLogos only when the service gets the
            // animated gradient border.
            var imageInformation = service.logos
            if (hasBlankThemedLogoText(service)) {
                // Animated logo with a gradient border
                imageInformation = service.animLogos
                // Requires lookAndFeel and its border whenever hasBlankThemedLogoText is true; if
                // either is missing the !! throws a NullPointerException out of bind.
                val border = service.lookAndFeel?.border!!
                val angle = border.angle
                val colors = border.colors

                // The card radius is 10 below the border radius so it fits inside the rounded
                // ring, e.g. cardRadius 24 gives 14f; with no radius it is 3f.
                cardView.radius = if (cardRadius != null) cardRadius - 10f else 3f

                // 1. Set the GRADIENT on the outer border
                applyGradientBackground(
                    outerBorder,
                    gradiantColors = colors,
                    orientation = angle,
                    cornerRadius = cardRadius
                )

                // 2. Fill the inner border with the theme background color (the "gap")
                applyGradientBackground(
                    innerBorder,
                    color = ColorStateList.valueOf(
                        ThemeUtils.getColorFromAttr(
                            itemView.context,
                            ThemeAttributeIds.pairBackgroundColor
                        )
                    ),
                    cornerRadius = cardRadius
                )

                applyActiveBorders()
            } else {
                // Both branches set backgrounds and margins on every bind because holders are
                // recycled, so a holder that showed an animated border must be reset.
                setRectangleBackground(outerBorder)
                setRectangleBackground(innerBorder)
                applyDefaultBorders()
            }

            // Icon
            if (useAppLogo) {
                // Coil shows the placeholder while loading and the same drawable when the URL is
                // null or the load fails.
                iconView.load(imageInformation?.darkLogo) {
                    placeholder(DrawableRes2.ic_home_ap_logo_placeholder_vector)
                    error(DrawableRes2.ic_home_ap_logo_placeholder_vector)
                }
            } else {
                iconView.load(imageInformation?.lightLogo) {
                    placeholder(DrawableRes2.ic_home_ap_logo_placeholder_vector)
                    error(DrawableRes2.ic_home_ap_logo_placeholder_vector)
                }
            }

            // Title
            titleView.setTextStyle(spanCount)
            // Same highlight rule as the header: highlight only on a normalized match, plain text
            // otherwise.
            titleView.text = if (searchQuery.isNotBlank() && service.name.lowercase()
                    .contains(searchQuery.lowercase().toPersianLetters())
            ) {
                service.name.highlight(searchQuery.toPersianLetters())
            } else {
                service.name
            }

            // Badge logic
            when (service.badge?.type) {
                // Both colors go through Color.parseColor, which throws on a malformed string; the
                // catch then hides the text badge and triangle and logs to both loggers instead of
                // failing the bind. The triangle is tinted with a half-transparent form of the
                // background color.
                ServiceBadgeType.TEXT -> service.badge?.textInfo?.let { textInfo ->
                    try {
                        badgeImage.gone()
                        badgeTextView.show()
                        badgeTriangle.show()
                        badgeTextView.text = textInfo.value
                        badgeTextView.setBackgroundColor(Color.parseColor(textInfo.backColor))
                        badgeTextView.setTextColor(ColorStateList.valueOf(Color.parseColor(textInfo.foreColor)))
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(badgeTriangle.drawable),
                            textInfo.backColor.parseHalfTransparentColor()
                        )
                    } catch (e: Exception) {
                        badgeTextView.gone()
                        badgeTriangle.gone()
                        AppLogger.logException(e)
                        Logger2.logException(e)
                    }
                }

                // Shown before loading starts; the error listener hides it again, so a broken URL
                // leaves the badge hidden.
                ServiceBadgeType.IMAGE -> {
                    badgeImage.show()
                    badgeTextView.gone()
                    badgeTriangle.gone()
                    badgeImage.load(service.badge?.imageInfo?.url) {
                        listener(onError = { request, result ->
                            badgeImage.gone()
                        })
                    }
                }

                else -> {
                    // No badge or any other type hides all three badge views left over from a
                    // previous bind.
                    badgeImage.gone()
                    badgeTextView.gone()
                    badgeTriangle.gone()
                }
            }

            // Only an explicit false greys the icon through zero saturation; a null property or
            // flag counts as enabled, and clearing the filter resets recycled holders.
            if (service.property?.isEnabled == false) {
                val matrix = ColorMatrix().apply { setSaturation(0f) }
                val filter = ColorMatrixColorFilter(matrix)
                iconView.colorFilter = filter
            } else {
                iconView.colorFilter = null
            }

            // Hides the soft keyboard before forwarding the click with the category name.
            itemView.setClickAction { view ->
                itemView.hideSoftKeyboard()
                onServiceClick(service, categoryName)
            }

            itemView.setLongClickAction { view ->
                onServiceLongClick(cardView, service)
            }
        }

        /**
         * Flat layout: both border layers get zero margin, so no ring shows around the card.
         */
        private fun applyDefaultBorders() {
            setMargins(outerBorder, 0)
            setMargins(innerBorder, 0)
            setMargins(cardView, null, dpToPx(8), 0, dpToPx(4), dpToPx(4))
        }

        /**
         * Gradient layout: per the step comments in bind, the outer layer carries the gradient and
         * the inner one the background-colored gap; the inner layer gets a 2 dp margin and the
         * card 4 dp.
         */
        private fun applyActiveBorders() {
            setMargins(
                outerBorder,
                null,
                dpToPx(8),
                dpToPx(8),
                dpToPx(4),
                dpToPx(4)
            )
            setMargins(
                innerBorder,
                dpToPx(2)
            )
            setMargins(
                cardView,
                dpToPx(4)
            )
        }

    }

    // --- RecyclerView overrides ---
    override fun getItemCount(): Int = filteredCategories.sumOf { it.services.size + 1 }

    /**
     * Positions outside the maps give -1, which onCreateViewHolder treats like a service row. The
     * item count is each category's services plus its header, e.g. categories of 2 and 3 services
     * give 7 rows.
     */
    override fun getItemViewType(position: Int): Int = viewTypes[position] ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Only type 0 inflates a header; any other type, including -1, builds a service cell.
            0 -> CategoryViewHolder(
                inflater.inflate(
                    LayoutRes.item_all_services_header,
                    parent,
                    false
                )
            )

            else -> ServiceViewHolder(inflater.inflate(LayoutRes.item_home_icon, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Finds the category for every row and, for services, also the index inside it; a position
        // missing from the maps binds nothing.
        when (holder) {
            is CategoryViewHolder -> groupIndexByPosition[position]?.let { holder.bind(filteredCategories[it]) }
            is ServiceViewHolder -> groupIndexByPosition[position]?.let { groupIndex ->
                childPositions[position]?.let { serviceIndex ->
                    holder.bind(
                        filteredCategories[groupIndex].services[serviceIndex],
                        filteredCategories[groupIndex].name
                    )
                }
            }
        }
    }

    // --- Adapter logic ---
    private fun rebuildPositions() {
        // All four maps are cleared first, so entries from a longer previous list do not outlive
        // it.
        childPositions.clear()
        viewTypes.clear()
        headerGroupIndex.clear()
        groupIndexByPosition.clear()

        // Trace: categories of 2 and 3 services give header 0 at position 0, its services at 1–2,
        // header 1 at 3 and its services at 4–6, which matches getItemCount of 7.
        var position = 0
        filteredCategories.forEachIndexed { groupIndex, category ->
            headerGroupIndex[position] = groupIndex
            viewTypes[position] = 0
            groupIndexByPosition[position] = groupIndex
            position++
            category.services.forEachIndexed { serviceIndex, _ ->
                childPositions[position] = serviceIndex
                viewTypes[position] = 1
                groupIndexByPosition[position] = groupIndex
                position++
            }
        }
        // Any row may have moved, so the whole list is invalidated.
        notifyDataSetChanged()
    }

    // --- Setters / Filters ---
    fun setCategories(newItems: List<AllServicesPack>) {
        // items and allCategories both take the new list; filter restores items for a blank query
        // and searches allCategories otherwise. The stored search query is left as it is but not
        // applied to the new list here.
        items = newItems
        filteredCategories.clear()
        allCategories.clear()
        filteredCategories.addAll(newItems)
        allCategories.addAll(newItems)
        rebuildPositions()
    }

    private var searchQuery = ""
    /**
     * searchQuery is stored first because the binds read it for highlighting. A blank query
     * restores every category; a non-blank one keeps categories whose name matches, and for the
     * rest, copies holding only their matching services.
     */
    fun filter(query: String) {
        searchQuery = query
        filteredCategories.clear()
        if (query.isNotBlank()) filterCategories(query) else filteredCategories =
            ArrayList(items)
        rebuildPositions()
    }

    private fun filterCategories(query: String) {
        // A category-name match keeps all of its services; this check lowercases the query but
        // does not trim or Persian-normalize it, unlike the service check.
        allCategories.forEach { category ->
            when {
                category.name.lowercase()
                    .contains(query.lowercase()) -> filteredCategories.add(category)

                else -> {
                    val filteredServices = filterServices(category, query)
                    // Categories with no matching service are dropped, so no header appears for
                    // them.
                    if (filteredServices.isNotEmpty()) filteredCategories.add(
                        category.copy(
                            services = filteredServices
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the header's adapter position for an index in filteredCategories, or null when no
     * header has that index, e.g. once filtering has removed categories.
     */
    fun findHeaderPosition(groupIndex: Int): Int? =
        headerGroupIndex.filterValues { it == groupIndex }.keys.lastOrNull()

    /**
     * Colors the first case-insensitive occurrence of the query; both callers check that the name
     * contains it before calling.
     */
    private fun String.highlight(query: String): SpannableString {
        val startIndex = indexOf(query, ignoreCase = true)
        return SpannableBuilder(this)
            .addSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                startIndex + query.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            ).build()
    }

    /**
     * A service matches if its lowercased, Persian-normalized name with zero-width non-joiners
     * removed contains the trimmed, normalized query, or if any search tag contains that query
     * ignoring case.
     */
    private fun filterServices(
        category: AllServicesPack,
        query: String
    ): ArrayList<Service> {
        val filteredServices = ArrayList<Service>()
        filteredServices.addAll(
            category.services.filter { service ->
                val normalizedQuery = query.trim().lowercase().toPersianLetters()
                service.name.lowercase().toPersianLetters().removeZwnj()
                    .contains(normalizedQuery) || service.searchTags.any {
                    it.contains(
                        normalizedQuery,
                        ignoreCase = true
                    )
                }
            }
        )
        return filteredServices
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Set only when the layout manager is a GridLayoutManager. Headers take all
                // spanCount columns so each category starts a new row, services take one, and
                // spanCount is read at layout time, so setSpanCount takes effect on the next pass.
                override fun getSpanSize(position: Int): Int =
                    if (getItemViewType(position) == 0) spanCount else 1
            }
        // Added on attach and removed on detach, so the decoration stays only while this adapter
        // is attached.
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(itemDecoration)
    }

    /**
     * A new count changes span sizes, spacing and title style; rebuildPositions rebinds every row.
     */
    fun setSpanCount(count: Int) {
        spanCount = count
        rebuildPositions()
        notifyDataSetChanged()
    }
}
