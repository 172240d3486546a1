/*
 * A RecyclerView adapter that shows ActivationMethodEnum values as rows of localized text and
 * passes a tapped value to the optional onItemClick. setItems replaces the whole list. Each view
 * holder looks up its value by its current adapter position when it is clicked, so a click always
 * reads the latest list.
 */
package app.addcard

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.getLocalizedString
import app.ui.extensions.inflateView
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.obmemex.domain.model.ActivationMethodEnum

class ActivationMethodAdapter(val onItemClick: ((item: ActivationMethodEnum) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = listOf<ActivationMethodEnum>()
        private set

    /**
     * Calling notifyDataSetChanged makes the view ask again for getItemCount and rebind every row,
     * so the rows shown match the new list.
     */
    fun setItems(itemList: List<ActivationMethodEnum>) {
        items  = itemList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivationMethodViewHolder)
            holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ActivationMethodViewHolder((parent.inflateView(app.resources.LayoutIds.bottomsheet_activation_method_item)))
    }

    inner class ActivationMethodViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        val textView: AppCompatTextView = v.findViewById(app.resources.ViewIds.tv_activation_method)

        init {
            textView.setSafeClickListener {
                val position = bindingAdapterPosition
                // The position is NO_POSITION, which is -1, while the holder is detached or a data
                // change is still pending. Skipping that case keeps items from being indexed with
                // -1.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(items[position])
                }
            }
        }

        fun bind(obj: ActivationMethodEnum){
            textView.setText(getLocalizedString(obj.stringResId))
        }
    }
}
