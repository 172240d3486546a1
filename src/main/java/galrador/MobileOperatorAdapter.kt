/*
 * Shows a fixed list of mobile operators as selectable icons with titles, read once from the
 * repository and sorted by their position field. The adapter and its view holders share one
 * selected index. Tapping an icon moves it, reports the operator to the callback and redraws the
 * old and new rows, while selectOperator and clearSelection set it from outside and redraw every
 * row. Each bind loads a local fallback icon, adds a remote icon over it when one exists, and then
 * draws the selected row in full colour and every other row greyed out.
 */
package galrador

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import app.operator.MobileOperatorRepository
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import app.resources9.LayoutResources
import app.resources9.ViewIds
import app.ui.extensions.setSafeClickListener
import kotlin.comparisons.compareValues

class MobileOperatorAdapter(
    val context: Context,
    private val mobileOperatorService: MobileOperatorRepository,
    private val onOperatorClicked: ((MobileOperator) -> Unit),
) : RecyclerView.Adapter<MobileOperatorAdapter.OperatorViewHolder>() {
    /**
     * The list is read and sorted only here, so later repository changes do not appear until a new
     * adapter is made.
     */
    private val items = arrayListOf<MobileOperator>().apply {
        addAll(mobileOperatorService.getAll().sortedWith(MobileOperatorComparator()))
    }
    /**
     * NO_POSITION (-1) means nothing is selected; the setter is private so only the click handler
     * and the public methods change it.
     */
    var selectedPosition = RecyclerView.NO_POSITION
        private set

    inner class OperatorViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val icon = itemView.findViewById<AppCompatImageView>(ViewIds.iv_sim_operator_item)
        private val title = itemView.findViewById<AppCompatTextView>(ViewIds.tv_sim_operator_item)
        private var iconRequest: Disposable? = null

        init {
            icon.setSafeClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is being removed or rebound,
                // so clicks in that window are ignored.
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { index ->
                    val prev = selectedPosition
                    selectedPosition = index
                    onOperatorClicked(items[selectedPosition])
                    notifyItemChanged(selectedPosition)
                    // Both rows are redrawn so the new one turns full colour and the old one greys
                    // out; moving from 2 to 5 rebinds row 5, then row 2.
                    notifyItemChanged(prev)
                }
            }
        }

        fun bind(position: Int) {
            // A recycled holder may still have a load running for its previous row; cancelling it
            // stops an old icon from landing on this row.
            iconRequest?.dispose()
            iconRequest = null
            title.setText(context.getString(items[position].nameRes))
            if (items[position].icon.isNullOrEmpty()){
                // fallback to default icon
                Coil.imageLoader(icon.context).enqueue(
                    ImageRequest.Builder(icon.context).data(items[position].defaultMainIconRes).target(icon).build()
                )
            } else {
                if (items[position].defaultMainIconRes > 0) {
                    // fallback to default icon while the main icon is loading
                    Coil.imageLoader(icon.context).enqueue(
                        ImageRequest.Builder(icon.context).data(items[position].defaultMainIconRes).target(icon).build()
                    )
                }
                val imageLoader = Coil.imageLoader(icon.context)
                val request = ImageRequest.Builder(icon.context).data(items[position].icon).target(icon)
                // This replaces the icon target set on the line above, so the loaded drawable
                // reaches the view only through onSuccess, which enqueues it onto the icon.
                request.target(object : Target {
                    override fun onSuccess(drawable: Drawable) {
                        Coil.imageLoader(icon.context).enqueue(
                            ImageRequest.Builder(icon.context).data(drawable).target(icon).build()
                        )
                    }

                    override fun onStart(drawable: Drawable?) {}

                    override fun onError(drawable: Drawable?) {}
                })
                // Only this remote request is stored, so it is the one cancelled on the next bind.
                iconRequest = imageLoader.enqueue(request.build())
            }

            if (position == selectedPosition) {
                icon.alpha = 1f
                icon.colorFilter = null
            } else {
                // Saturation 0 draws the icon in grey, and alpha 0.3 fades it further to mark an
                // unselected operator.
                val matrix = ColorMatrix().apply {
                    setSaturation(0f)
                }
                val filter = ColorMatrixColorFilter(matrix)
                icon.colorFilter = filter
                icon.alpha = 0.3f
            }
        }
    }

    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        this.notifyDataSetChanged()
    }

    fun selectOperator(item: MobileOperator) {
        // indexOf returns -1 for an item not in the list, which equals NO_POSITION, so no row is
        // highlighted.
        selectedPosition = items.indexOf(item)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(LayoutResources.mobile_operator_view_item, parent, false)

        return OperatorViewHolder(view)
    }

    override fun onBindViewHolder(holder: OperatorViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Sorts ascending by position, and sortedWith is stable, so operators with equal positions
     * keep their repository order.
     */
    class MobileOperatorComparator : Comparator<MobileOperator> {
        override fun compare(o1: MobileOperator, o2: MobileOperator): Int =
            compareValues(o1.position, o2.position)
    }
}
