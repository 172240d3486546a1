/*
 * Shows a single grid row of favorite services as icons with titles. At most columnCount items are
 * shown, and the rest of the list is kept but hidden. Callers pass items, edit mode and column
 * count through showItems, which sets the count before attaching the adapter because the grid's
 * span count is read when the adapter attaches. A tap reports the tapped service. A long press
 * reports the visible services with isFirst set to false.
 */
package ir.welvotra.android.apdashboard.presentation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dorlerio.aspardproject.app.R
import app.util2.dpToPx
import app.ui.extensions.setClickAction as setClickListener
import app.ui.extensions.setLongClickAction as setLongClickListener
import ir.welvotra.android.apdashboard.domain.model.ServiceData

class FavoriteView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val iconAdapter = IconAdapter()

    private val gradientView: View
    internal val recyclerView: RecyclerView

    private var onEditClick: ((List<ServiceData>, isFirst: Boolean) -> Unit)? = null
    private var onItemClick: ((ServiceData) -> Unit)? = null

    /**
     * Starts true and is overwritten on every showItems call. In bind it picks the dark logo when
     * true and the light logo when false.
     */
    private var editMode = true

    init {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.layout_favorite_view, this, true)
        recyclerView = layoutView.findViewById(R.id.icons_container)
        gradientView = layoutView.findViewById(R.id.gradient_view)
    }

    /**
     * Returns false until showItems has set the adapter. Otherwise it searches only the visible
     * items, so a service past the column limit counts as absent.
     */
    fun containsService(serviceId: Int): Boolean {
        val items = (recyclerView.adapter as? IconAdapter)?.getVisibleItems() ?: return false
        return items.find { it.id == serviceId } != null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showItems(items: List<ServiceData>, editMode: Boolean, columnCount: Int) {
        this.editMode = editMode

        // This must come before the adapter is assigned, since onAttachedToRecyclerView builds the
        // GridLayoutManager from columnCount.
        iconAdapter.columnCount = columnCount
        recyclerView.adapter = iconAdapter
        iconAdapter.setItems(items)
    }

    fun setEditFavoriteClick(longClick: (List<ServiceData>, isFirst: Boolean) -> Unit) {
        onEditClick = longClick
    }

    fun setOnFavoriteItemClick(click: (ServiceData) -> Unit) {
        onItemClick = click
    }

    inner class IconAdapter : RecyclerView.Adapter<IconAdapter.IconViewHolder>() {

        private val items = mutableListOf<ServiceData>()

        /**
         * Limits the displayed count and sets the text style. The setter redraws all rows, because
         * both the number of items and their style depend on it.
         */
        var columnCount: Int = 4
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Returns the first columnCount items. For example, 6 items with 4 columns give the first
         * 4.
         */
        fun getVisibleItems() = items.take(columnCount)

        inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
            val titleView: TextView = itemView.findViewById(R.id.tv_title)

            // Reads from the adapter's full list by position. Positions stay below columnCount
            // because getItemCount caps them.
            fun bind(position: Int) {
                val item = items[position]
                if (editMode) {
                    iconView.load(item.logos?.darkLogo) {
                        placeholder(R.drawable.ic_home_ap_logo_placeholder_vector)
                        error(R.drawable.ic_home_ap_logo_placeholder_vector)
                    }
                } else {
                    iconView.load(item.logos?.lightLogo) {
                        placeholder(R.drawable.ic_home_ap_logo_placeholder_vector)
                        error(R.drawable.ic_home_ap_logo_placeholder_vector)
                    }
                }

                titleView.text = item.name
                //make textview focused for marquee
                titleView.isSelected = true

                // A count of 4 or more columns gets the smaller Body4 style, and 3 or fewer get
                // Body3.
                val titleStyle =
                    if (columnCount > 3) R.style.Body4 else R.style.Body3
                // The single-argument setTextAppearance exists only from API 23 (M), so older
                // devices use the context overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    titleView.setTextAppearance(titleStyle)
                } else {
                    titleView.setTextAppearance(itemView.context, titleStyle)
                }

                itemView.setClickListener {
                    // Reads the position at tap time rather than the bound one, and ignores -1 (no
                    // position), which happens while the item is being removed or rebound.
                    val index = adapterPosition
                    if (index != -1) {
                        onItemClick?.invoke(items[index])
                    }
                }

                itemView.setLongClickListener {
                    onEditClick?.invoke(getVisibleItems(), false)
                }


            }
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            recyclerView.addItemDecoration(itemDecoration)
            // The span count is fixed here from columnCount at attach time. A later change to
            // columnCount alone does not rebuild the grid.
            recyclerView.layoutManager =
                GridLayoutManager(recyclerView.context, columnCount, GridLayoutManager.VERTICAL,
                    false)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // Removing the decoration on detach keeps a reattach from adding a second copy and
            // doubling the spacing.
            recyclerView.removeItemDecoration(itemDecoration)
        }

        override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_favorite_icon, parent, false)
            return IconViewHolder(view)
        }

        override fun getItemCount(): Int {
            // Caps the displayed rows at columnCount. For example, 2 items with 4 columns shows 2,
            // and 7 items shows 4.
            return this.items.size.coerceAtMost(columnCount)
        }

        /**
         * Replaces the list wholesale and redraws every row. No diffing is done.
         */
        fun setItems(newItems: List<ServiceData>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        private val itemDecoration = ItemSpacingDecoration()

        /**
         * Adds 8 dp on every side of each item, so neighboring icons end up 16 dp apart and the
         * outer edges get 8 dp.
         */
        private inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = 8.dpToPx
                outRect.right = 8.dpToPx
                outRect.top = 8.dpToPx
                outRect.bottom = 8.dpToPx
            }
        }
    }

    companion object {

    }

}
