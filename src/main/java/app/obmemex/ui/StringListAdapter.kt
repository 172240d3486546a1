/*
 * Fills a list widget with plain strings. Each row shows one entry of items in its txt_title view,
 * and a recycled convertView is reused instead of inflating a new row.
 */
package app.obmemex.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds

class StringListAdapter(context: Context, val items: List<String>): BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getItem(position: Int) = items[position]

    override fun getCount() = items.size

    /**
     * The id is simply the position, so an item's id changes if the list order changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(LayoutIds.simple_list_view_row, parent, false)

        view.findViewById<TextView>(ViewIds.txt_title).text = items[position]

        return view
    }
}
