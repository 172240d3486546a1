package core.app.main.mvp.busticket

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.models.busticket.FilterObject
import java.util.ArrayList

/**
 * One check box per choice of a filter section (terminals, companies, departure times), ticked as
 * the choice is; a tick is set on the choice and told to the section's listener.
 */
class FilterObjectAdapter(private val listener: CheckListener?) :
    RecyclerView.Adapter<FilterObjectAdapter.Holder>() {

    /** Told a choice of the section was ticked or unticked. */
    interface CheckListener {
        fun onChecked(item: FilterObject, checked: Boolean)
    }

    private var items: ArrayList<FilterObject> = ArrayList()

    fun setItems(list: ArrayList<FilterObject>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(AppCompatCheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val box = holder.box
        box.setOnCheckedChangeListener(null)
        box.text = item.name
        box.isChecked = item.isSelected == true
        box.setOnCheckedChangeListener { _, checked ->
            item.isSelected = checked
            listener?.onChecked(item, checked)
        }
    }

    class Holder(val box: AppCompatCheckBox) : RecyclerView.ViewHolder(box)
}
