/*
 * Shows the available mobile operators as clickable icons with names, and keeps one selected
 * operator that is drawn in full color while the others are grayed and faded. The list starts as
 * every repository operator sorted by position. filterOperators rebuilds it from the repository
 * each time, so one filter never narrows the result of another. The selection is only an index
 * into that list: clicks, selectOperator and clearSelection set it, and filterOperators moves it
 * to the same operator's new place. Only clicks report the operator through onOperatorClicked.
 */
package sim.ui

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
import app.operator.MobileOperatorRepository
import app.resources18.Layout2
import app.resources18.ViewIds
import app.ui.extensions.setSafeClickListener
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

class SimOperatorAdapter(
        val context: Context,
        private val mobileOperatorService: MobileOperatorRepository,
        private val onOperatorClicked: (MobileOperator) -> Unit
) : RecyclerView.Adapter<SimOperatorAdapter.OperatorViewHolder>() {

    /**
     * Starts with every repository operator in position order; a null position sorts first.
     */
    private var operators2: ArrayList<MobileOperator> = ArrayList(mobileOperatorService.all.sortedWith(OperatorSortComparator()))
    /**
     * Index into operators2 of the highlighted operator, or -1 for none.
     */
    var selectedIndex = -1
        private set

    inner class OperatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView = itemView.findViewById<AppCompatImageView>(ViewIds.iv_sim_operator_item)
        val nameView = itemView.findViewById<AppCompatTextView>(ViewIds.tv_sim_operator_item)

        init {
            // Only the icon takes clicks, not the whole row.
            iconView.setSafeClickListener { view ->
                handleClick(view)
            }
        }

        fun bind(position: Int) {
            nameView.text = context.getString(operators2[position].nameRes)
            if (!operators2[position].icon.isNullOrEmpty()) {
                // Show the bundled icon first, then request the remote one
                if (operators2[position].defaultMainIconRes > 0) {
                    iconView.context.imageLoader.enqueue(ImageRequest.Builder(iconView.context).data(operators2[position].defaultMainIconRes).target(iconView).build())
                }
                val imageUrl = operators2[position].icon
                val imageLoader = iconView.context.imageLoader
                val requestBuilder = ImageRequest.Builder(iconView.context).data(imageUrl).target(iconView)
                // This Target replaces iconView as the request's target, so the remote image
                // reaches the view only through onSuccess, which loads the delivered drawable with
                // a second request. onError does nothing, so a failed download leaves the bundled
                // icon in place.
                requestBuilder.target(object : Target {
                    // Loads the delivered drawable into the icon view
                    override fun onSuccess(result: Drawable) {
                        iconView.context.imageLoader.enqueue(ImageRequest.Builder(iconView.context).data(result).target(iconView).build())
                    }

                    override fun onError(error: Drawable?) {}

                    override fun onStart(placeholder: Drawable?) {}
                })
                imageLoader.enqueue(requestBuilder.build())
            } else {
                // With no remote icon, the bundled resource is loaded directly.
                val imageResource = operators2[position].defaultMainIconRes
                iconView.context.imageLoader.enqueue(ImageRequest.Builder(iconView.context).data(imageResource).target(iconView).build())
            }

            if (position == selectedIndex) {
                iconView.alpha = 1f
                iconView.colorFilter = null
            } else {
                // Saturation 0 turns the icon gray and alpha 0.3 fades it, so only the selected
                // icon keeps its colors.
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                iconView.colorFilter = filter
                iconView.alpha = 0.3f
            }
        }

        private fun handleClick(view: View) {
            val adapterPosition = adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Redraws only the new and the previous positions instead of the whole list;
                // clicking the selected icon again redraws that one row twice.
                val lastSelected = selectedIndex
                selectedIndex = adapterPosition
                val selectedOperator = operators2[adapterPosition]
                onOperatorClicked(selectedOperator)
                notifyItemChanged(selectedIndex)
                notifyItemChanged(lastSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorViewHolder {
        val view = LayoutInflater.from(context).inflate(Layout2.sim_operator_view_item, parent, false)
        return OperatorViewHolder(view)
    }

    override fun getItemCount(): Int = operators2.size

    fun clearSelection() {
        selectedIndex = -1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OperatorViewHolder, position: Int) {
        holder.bind(position)
    }

    fun selectOperator(item: MobileOperator) {
        // An operator that is not in the current list gives -1, which leaves every icon grayed
        // out.
        selectedIndex = operators2.indexOf(item)
        notifyDataSetChanged()
    }

    fun filterOperators(operatorList: List<Int>) {
        // Keeps the selected operator itself, because its index changes when the list is rebuilt.
        val previouslySelected = operators2.getOrNull(selectedIndex)
        // Keeps the repository operators whose code is in operatorList and is above 0, in position
        // order; for example, codes 0, 2, 3 and 5 with operatorList [2, 5, 0] keep 2 and 5. If the
        // previously selected operator is gone, the selection becomes -1.
        operators2 = ArrayList(ArrayList<MobileOperator>().apply {
            mobileOperatorService.all.forEach { operator ->
                if (operatorList.contains(operator.code)) {
                    add(operator)
                }
            }
        }.filter { it.code > 0 }.sortedWith(OperatorRankComparator()))
        selectedIndex = previouslySelected?.let { operators2.indexOf(it) } ?: -1
        notifyDataSetChanged()
    }

    class OperatorSortComparator : Comparator<MobileOperator> {
        override fun compare(p0: MobileOperator?, p1: MobileOperator?): Int = compareValues(p0?.position, p1?.position)
    }

    /**
     * Orders by position exactly as OperatorSortComparator does, with null first.
     */
    class OperatorRankComparator : Comparator<MobileOperator> {
        override fun compare(p0: MobileOperator?, p1: MobileOperator?): Int = compareValues(p0?.position, p1?.position)
    }
}
