package ir.welvotra.android.voip.presentation.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import date.DateConverter
import ir.welvotra.android.voip.domain.model.VoipCallHistoryGroup
import ir.welvotra.android.voip.domain.model.VoipContact

/**
 * The call history's rows: a month's title, or a call's contact (its name, else its number, and its
 * number) that calls it again on a tap.
 */
class ContactsAdapter(
    private val isFa: Boolean,
    private val onClick: (VoipContact) -> Unit,
) : ListAdapter<VoipCallHistoryGroup, ContactsAdapter.RowHolder>(Diff) {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.voip_call_history_item_name)
        val number: TextView = view.findViewById(R.id.voip_call_history_item_number)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_voip_call_history, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val row = getItem(position)) {
            is VoipCallHistoryGroup.DateHeader -> {
                holder.name.text = DateConverter(isFa, row.date).monthTitle()
                holder.number.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
            }
            is VoipCallHistoryGroup.Item -> {
                val contact = row.history.contact
                holder.name.text = contact.name ?: contact.number
                holder.number.text = contact.number
                holder.number.visibility = View.VISIBLE
                holder.itemView.setOnClickListener { onClick(contact) }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<VoipCallHistoryGroup>() {
        override fun areItemsTheSame(oldItem: VoipCallHistoryGroup, newItem: VoipCallHistoryGroup) = oldItem == newItem
        override fun areContentsTheSame(oldItem: VoipCallHistoryGroup, newItem: VoipCallHistoryGroup) = oldItem == newItem
    }
}
