package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton

/** View binding of fragment_bus_details: the picked bus, its seat map and refund rules. */
class BusDetailsBinding private constructor(private val rootView: View) : ViewBinding {
    val finalDestGroup: Group = rootView.findViewById(R.id.finalDestGroup)
    val txtOriginName: TextView = rootView.findViewById(R.id.txtOriginName)
    val txtOriginDate: TextView = rootView.findViewById(R.id.txtOriginDate)
    val txtOriginTime: TextView = rootView.findViewById(R.id.txtOriginTime)
    val txtDestinationName: TextView = rootView.findViewById(R.id.txtDestinationName)
    val txtFinalName: TextView = rootView.findViewById(R.id.txtFinalName)
    val txtBusPriceValue: TextView = rootView.findViewById(R.id.txtBusPriceValue)
    val airlineName: TextView = rootView.findViewById(R.id.airlineName)
    val txtBusTypeValue: TextView = rootView.findViewById(R.id.txtBusTypeValue)
    val btnRefundExpand: CardView = rootView.findViewById(R.id.btnRefundExpand)
    val refundList: RecyclerView = rootView.findViewById(R.id.refundList)
    val logoView: ImageView = rootView.findViewById(R.id.logoView)
    val imgRefundArrow: ImageView = rootView.findViewById(R.id.imgRefundArrow)
    val scrollView: ScrollView = rootView.findViewById(R.id.scrollView)
    val btnProceed: APStickyBottomButton = rootView.findViewById(R.id.btnProceed)
    val layoutProgress: IncludedViewBinding = IncludedViewBinding(rootView.findViewById(R.id.layoutProgress))
    val refundLayout: View = rootView.findViewById(R.id.refundLayout)
    val seatViewRV: RecyclerView = rootView.findViewById(R.id.seatViewRV)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = BusDetailsBinding(view)
    }
}
