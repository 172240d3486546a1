/*
 * Feeds a guild list into a spinner, showing each guild's name in one row and reusing rows the
 * widget hands back. A holder kept in each row's tag avoids repeated view lookups.
 */
package app.registration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import com.cyvirel.app.models.Guild

class GuildSpinnerAdapter(context: Context, guildList: List<Guild>) : BaseAdapter() {
    var guildList: List<Guild>? = guildList
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * A null list counts as empty, while the other accessors expect a non-null list.
     */
    override fun getCount(): Int = guildList?.size ?: 0

    override fun getItem(position: Int): Any = guildList!![position]

    /**
     * The guild's own id becomes the item id, so it follows the guild rather than its position.
     */
    override fun getItemId(position: Int): Long = guildList!![position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: SimpleViewHolder
        val rowView: View

        if (convertView == null) {
            rowView = inflater.inflate(LayoutIds.spinner_item, parent, false)
            holder = SimpleViewHolder(rowView)
            // The holder is stored in the tag so that a recycled row in the else branch can be
            // cast back without another findViewById.
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = convertView.tag as SimpleViewHolder
        }

        holder.label.text = guildList!![position].name
        return rowView
    }

    inner class SimpleViewHolder(viewItem: View) {
        val label: TextView = viewItem.findViewById(ResourceIds.spinner_item_txt) as TextView
    }
}
