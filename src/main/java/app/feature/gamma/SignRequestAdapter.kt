/*
 * Lists a sign request's details as key-value rows. The init block turns each non-null field into
 * an ItemRow in a fixed order: document title, deadline, the extra rows, then the description. A
 * null field adds nothing. getItemViewType returns the row's typeId, which onCreateViewHolder uses
 * to pick a layout and onBindViewHolder uses to cast to the matching holder.
 */
package app.feature.gamma

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.getStringForLocale
import ir.welvotra.android.albedor.data.model.SignRequest
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import app.ui.extensions.inflateView

class SignRequestAdapter(signRequest: SignRequest) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items =
        arrayListOf<ItemRow>()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holds the inflated row view despite its name; typeId 1 (Default) inflates
        // digital_signature_double_text_view, and any other id inflates its vertical variant.
        val context = parent.inflateView(
            if (viewType == ItemType.Default.typeId) LayoutRes.digital_signature_double_text_view else LayoutRes.digital_signature_double_text_view_vertical
        )
        return if (viewType == ItemType.Default.typeId) RowHolder(context) else VerticalTextHolder(
            context
        )


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast works because getItemViewType passed this position's type to
        // onCreateViewHolder, so a Description row always gets a VerticalTextHolder and every
        // other row gets a RowHolder.
        if (items[position].type == ItemType.Description) {
            (holder as VerticalTextHolder).bind(items[position].row)
        } else
            (holder as RowHolder).bind(items[position].row)
    }


    inner class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyView: TextView = itemView.findViewById(ResourceIds.digital_signature_double_text_view_key_text)
        val valueView: TextView = itemView.findViewById(ResourceIds.digital_signature_double_text_view_value_text)
        fun bind(row: Pair<String, String>) {
            keyView.text = row.first
            valueView.text = row.second
        }
    }
    inner class VerticalTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyView: TextView = itemView.findViewById(ResourceIds.digital_signature_double_text_view_vertical_key_text)
        val valueView: TextView = itemView.findViewById(ResourceIds.digital_signature_double_text_view_vertical_value_text)

        fun bind(row: Pair<String, String>) {
            keyView.text = row.first
            valueView.text = row.second
        }
    }


    override fun getItemViewType(position: Int): Int {
        return items[position].type.typeId
    }


    /**
     * typeId values are the view-type numbers handed to RecyclerView; they must stay distinct so
     * each one maps to a single layout.
     */
    sealed class ItemType(val typeId:Int) {
        data object Default:ItemType(1)
        data object Description:ItemType(2)
    }
    data class ItemRow(val type:ItemType,val row:Pair<String,String>)



    /**
     * Runs after items is initialised because it is declared later; the order of these blocks is
     * the display order of the rows.
     */
    init {
        /**
         * run makes the non-null string the receiver, so it becomes the value, with the localized
         * label as the key.
         */
        signRequest.documentTitle?.run {
            items.add(ItemRow(ItemType.Default,Pair(getStringForLocale(StringIds.digital_signature_document_title),this)))
        }
        signRequest.deadline?.run {
            items.add(ItemRow(ItemType.Default,Pair(getStringForLocale(StringIds.digital_signature_document_expire_date),this)))
        }
        /**
         * Extra rows keep their own order and come after the deadline and before the description.
         */
        signRequest.rows?.forEach {
            items.add(ItemRow(ItemType.Default,it as Pair<String, String>))
        }
        signRequest.description?.run {
            items.add(ItemRow(ItemType.Description,Pair(getStringForLocale(StringIds.digital_signature_sign_document_description),this)))
        }
    }

}
