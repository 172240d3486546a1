package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import androidx.appcompat.widget.Toolbar

/** View binding of fragment_voip_call_history: the voice calls' history page. */
class VoipCallHistoryBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: Toolbar = rootView.findViewById(R.id.voip_call_history_toolbar)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.voip_call_history_list)
    val emptyTextView: View = rootView.findViewById(R.id.voip_call_history_empty)
    val progressBar: View = rootView.findViewById(R.id.voip_call_history_progress)
    val contactsButton: View = rootView.findViewById(R.id.voip_call_history_contacts)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VoipCallHistoryBinding {
            val root = inflater.inflate(R.layout.fragment_voip_call_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return VoipCallHistoryBinding(root)
        }
    }
}
