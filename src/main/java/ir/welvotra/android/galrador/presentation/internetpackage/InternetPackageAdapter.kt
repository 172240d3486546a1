/*
 * Renders filter options as radio-button rows for the filter sheet. setItems swaps in the caller's
 * list and redraws every row. Each bound row is checked only when its model id equals the
 * selectedId fixed at construction. A tap on a row's radio button reports that model to the
 * listener and then stores its position in selectedPosition. Exceptions thrown while binding are
 * logged through AppLogger instead of being passed on.
 */
package ir.welvotra.android.galrador.presentation.internetpackage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.feature.delta.BaseItemViewHolder
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.galrador.domain.model.InternetPackageFilterModel
import app.base.LanguageManager
import app.logging.AppLogger
import app.resources9.LayoutResources
import app.resources9.ViewIds

class InternetPackageAdapter internal constructor(
    val ctx: Context,
    val languageManager: LanguageManager,
    private val selectedId: Int,
    private val listener: OnPackageSelectedListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = ArrayList<InternetPackageFilterModel>()
    private var selectedPosition = -1

    fun setItems(itemList: ArrayList<InternetPackageFilterModel>) {
        items = itemList
        // notifyDataSetChanged rebinds every row, because no per-item change is computed.
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    private fun bindItem(holder: BaseItemViewHolder, position: Int) {
        try {
            // Holders of any other type are left unbound.
            when (holder) {
                is PackageViewHolder -> holder.bind(items[position], position)
            }
        } catch (ex: Exception) {
                AppLogger.logException(ex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val v = LayoutInflater.from(ctx)
            .inflate(
                LayoutResources.bottomsheet_radio_button_select_item, parent, false)
        return PackageViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a PackageViewHolder.
        bindItem(holder = (holder as BaseItemViewHolder), position = position)
    }

    interface OnPackageSelectedListener {
        fun onPackageSelected(filterPackageModel: InternetPackageFilterModel)
    }

    inner class PackageViewHolder(v: View) : BaseItemViewHolder(v) {
        private val radioButton: AppCompatRadioButton

        init {
            radioButton = v.findViewById(ViewIds.rb)
            radioButton.setSafeClickListener { view ->
                onItemClicked(
                    view
                )
            }
        }

        private fun onItemClicked(view: View) {
            val position = this.adapterPosition
            // adapterPosition is NO_POSITION while the row is being removed or a data change is
            // waiting for layout; skipping that case avoids indexing items with -1.
            if (position != RecyclerView.NO_POSITION) {
                listener.onPackageSelected(items[position])
                setSelectedPosition(position)
            }
        }

        fun bind(obj: InternetPackageFilterModel, position: Int) {
            radioButton.text = obj.name
            // Set on every bind so a recycled row does not keep an old check. For example, with
            // selectedId 3, only the row whose model id is 3 is checked.
            radioButton.isChecked = obj.id == selectedId
        }
    }

}
