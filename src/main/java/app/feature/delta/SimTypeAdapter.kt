/*
 * Shows SIM types as a vertical list of text labels and reports the tapped one to a
 * SimTypeSelectListener. setItems replaces the list and redraws all rows. bindItem hands each
 * row's SimType to a SimTypeViewHolder, and each label's click handler looks the item up again by
 * its current adapter position.
 */
package app.feature.delta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.lifecycle.Logger2
import app.resources9.LayoutResources
import app.resources9.ViewIds
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.galrador.domain.model.SimType

class SimTypeAdapter(
    ctx: Context,
    private val languageManager: LanguageManager,
    private val listener: SimTypeSelectListener
) : RecyclerView.Adapter<BaseItemViewHolder>() {

    interface SimTypeSelectListener {
        fun onSimTypeSelected(simType: SimType)
    }

    private var context: Context
    private var items = ArrayList<SimType>()
    fun setItems(items: ArrayList<SimType>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        return bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutResources.bottomsheet_sim_type_select_item, parent, false)
        return SimTypeViewHolder(view)
    }


    /**
     * Any exception during binding, such as an out-of-range index, is logged through Logger2 and
     * swallowed, leaving that row with its previous text. Holders of other BaseItemViewHolder
     * types are left untouched.
     */
    private fun bindItem(holder: BaseItemViewHolder, position: Int) {
        try {
            when (holder) {
                is SimTypeViewHolder -> {
                    val simType = items[position]
                    holder.bind(simType, position)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    inner class SimTypeViewHolder(v: View) : BaseItemViewHolder(v) {

        private val label = v.findViewById<AppCompatTextView>(ViewIds.tv_type)

        /**
         * Set once when the holder is created. bindingAdapterPosition is read at click time, so a
         * recycled holder picks the right item, and NO_POSITION during removal is ignored.
         */
        init {
            label.setSafeClickListener {
                val itemPosition = bindingAdapterPosition
                if (itemPosition != RecyclerView.NO_POSITION) {
                    listener.onSimTypeSelected(items[itemPosition])
                }
            }
        }

        fun bind(simType: SimType, position: Int) {
            label.text = simType.getTitle(languageManager)
        }
    }


    init {
        context = ctx
    }
}
