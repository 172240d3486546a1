package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.common.LabeledItem
import app.resources3.LayoutIds
import app.resources3.ResourceIds

/**
 * Spinner rows for the report time scopes (or any labeled items): each row shows the item's label.
 */
class TimeScopeAdapter(context: Context?, private val items: List<LabeledItem>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView = convertView ?: inflater.inflate(LayoutIds.spinner_item, parent, false)
        val label = rowView.findViewById<TextView>(ResourceIds.spinner_item_txt)
        label.text = items[position].label
        return rowView
    }
}
