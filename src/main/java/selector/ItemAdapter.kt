/*
 * Shows DialogItem rows with single-choice check boxes and reports a clicked row to the listener.
 * setItems copies the rows in, and each holder binds its row's text, subtitle, check box, icon and
 * divider. The items list is shared by the adapter and its inner holders. A click clears every
 * item's flag, marks the clicked item and calls onItemSelected.
 */
package selector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.text.StringUtils
import com.cyvirel.app.views.widgets.AutoResizeTextView
import ui.click.DebouncedClickListener

class ItemAdapter(
    private val ctx: Context,
    private val listener: Listener
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: ArrayList<DialogItem> = arrayListOf()

    /**
     * Sets every flag to false, not null, so rows that hid their check box show an unchecked one
     * once they are rebound.
     */
    fun clearSelection() {
        for (record in items) {
            record.checked = false
        }
        notifyDataSetChanged()
    }

    /**
     * Copies the list, so later changes to newItems don't reach the adapter. No change
     * notification is sent, so the rows appear on the next layout or notify.
     */
    fun setItems(newItems: List<DialogItem>) {
        this.items = ArrayList(newItems)
    }

    fun bindItem(holder: BaseViewHolder, position: Int) =
        holder.bind(items[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(ctx)
        val view: View =
            layoutInflater.inflate(LayoutIds.dialog_item_selector, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, position)
    }

    interface Listener {
        fun onItemSelected(selectedItem: DialogItem)

        fun onDismiss()
    }

    /**
     * Inner, so it can read items and call clearSelection and listener.
     */
    inner class ItemViewHolder(v: View) : BaseViewHolder(v) {

        private val titleText: AutoResizeTextView = v.findViewById(ResourceIds.tvItem)
        private val checkBox: AppCompatCheckBox = v.findViewById(ResourceIds.chkItem)
        private val root: LinearLayout = v.findViewById(ResourceIds.llRoot)
        private val divider: View = v.findViewById(ResourceIds.vSplitter)
        private val icon: ImageView = v.findViewById(ResourceIds.ivItem)
        private val subtitleText: AutoResizeTextView = v.findViewById(ResourceIds.tvItem2)

        /**
         * Any object that isn't a DialogItem throws ClassCastException here.
         */
        override fun bind(`object`: Any?, i: Int) {
            bindItem(`object` as DialogItem, i)
        }

        fun bindItem(
            obj: DialogItem,
            i: Int
        ) {
            titleText.text = obj.text
            titleText.tag = obj.value

            // A null or empty textLeft hides the subtitle row.
            if (!StringUtils.isEmpty(obj.textLeft)) {
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = obj.textLeft
            } else {
                subtitleText.visibility = View.GONE
            }

            // A null checked hides the check box. The same holds for the icon when
            // image is null.
            if (obj.checked != null) {
                checkBox.visibility = View.VISIBLE
                // The null check above makes the forced unwrap hold.
                checkBox.isChecked = obj.checked!!
            } else {
                checkBox.isChecked = false
                checkBox.visibility = View.GONE
            }
            if (obj.image != null) {
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(obj.image)
            } else {
                icon.setImageDrawable(null)
                icon.visibility = View.GONE
            }
            root.setOnClickListener(
                DebouncedClickListener.wrap(
                    { view ->
                        onItemClicked(
                            obj,
                            view
                        )
                    }
                )
            )
            // Only the last row loses its divider; with 3 items, position 2 has none.
            if (items.size > 0 && items.size - 1 == i) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }

        private fun onItemClicked(dialogItem: DialogItem, view: View?) {
            // Clearing before marking leaves exactly one checked item. The holders are rebound
            // from these flags, so the model change is what lasts, not the check box set below.
            clearSelection()
            checkBox.isChecked = true
            dialogItem.checked = true
            listener.onItemSelected(dialogItem)
        }
    }
}
