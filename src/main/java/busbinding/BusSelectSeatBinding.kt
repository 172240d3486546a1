package busbinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton

/** View binding of fragment_bus_select_seat_map: the bus's seat map and the picked seats' line. */
class BusSelectSeatBinding private constructor(private val rootView: View) : ViewBinding {
    val seatViewRV: RecyclerView = rootView.findViewById(R.id.seatViewRV)
    val mapLayout: LinearLayout = rootView.findViewById(R.id.mapLayout)
    val seatGroup: Group = rootView.findViewById(R.id.seatGroup)
    val txtSelectedSeat: TextView = rootView.findViewById(R.id.txtSelectedSeat)
    val txtSelectedSeatPrice: TextView = rootView.findViewById(R.id.txtSelectedSeatPrice)
    val btnProceed: APStickyBottomButton = rootView.findViewById(R.id.btnProceed)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = BusSelectSeatBinding(view)
    }
}
