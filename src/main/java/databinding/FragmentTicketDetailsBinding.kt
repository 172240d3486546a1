package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton

/** View binding of fragment_tourism_if_details, the international ticket details page: toolbar, rows, proceed. */
class FragmentTicketDetailsBinding private constructor(val root: View) {
    val toolbar = BusSelectSeatBinding.ToolbarBinding(root.findViewById(R.id.interFlightToolbar))
    val rvDetails: RecyclerView = root.findViewById(R.id.rvDetails)
    val btnProceed: APStickyBottomButton = root.findViewById(R.id.btnProceed)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentTicketDetailsBinding(view)
    }
}
