package flightbinding

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout
import com.dorlerio.aspardproject.app.R
import databinding.TopDescriptionBinding
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton

/** View binding of fragment_domestic_depart_details: the picked departure flight, its fares and refund rules. */
class DomesticDepartDetailsBinding private constructor(private val rootView: View) : ViewBinding {
    val txtOriginName: TextView = rootView.findViewById(R.id.txtOriginName)
    val txtOriginDate: TextView = rootView.findViewById(R.id.txtOriginDate)
    val txtOriginTime: TextView = rootView.findViewById(R.id.txtOriginTime)
    val txtDestinationName: TextView = rootView.findViewById(R.id.txtDestinationName)
    val txtDestinationDate: TextView = rootView.findViewById(R.id.txtDestinationDate)
    val txtDestinationTime: TextView = rootView.findViewById(R.id.txtDestinationTime)
    val txtFlightClassValue: TextView = rootView.findViewById(R.id.txtFlightClassValue)
    val txtWeight: TextView = rootView.findViewById(R.id.txtWeight)
    val txtFlightTypeValue: TextView = rootView.findViewById(R.id.txtFlightTypeValue)
    val txtFlightNumberValue: TextView = rootView.findViewById(R.id.txtFlightNumberValue)
    val airlineName: TextView = rootView.findViewById(R.id.airlineName)
    val airlineNumber: TextView = rootView.findViewById(R.id.airlineNumber)
    val txtClassRateValue: TextView = rootView.findViewById(R.id.txtClassRateValue)
    val tvAdultPrice: TextView = rootView.findViewById(R.id.tvAdultPrice)
    val tvAdultTitle: TextView = rootView.findViewById(R.id.tvAdultTitle)
    val tvAdultCount: TextView = rootView.findViewById(R.id.tvAdultCount)
    val tvChildPrice: TextView = rootView.findViewById(R.id.tvChildPrice)
    val tvChildTitle: TextView = rootView.findViewById(R.id.tvChildTitle)
    val tvChildCount: TextView = rootView.findViewById(R.id.tvChildCount)
    val tvInfantPrice: TextView = rootView.findViewById(R.id.tvInfantPrice)
    val tvInfantTitle: TextView = rootView.findViewById(R.id.tvInfantTitle)
    val tvInfantCount: TextView = rootView.findViewById(R.id.tvInfantCount)
    val tvTotalAmount: TextView = rootView.findViewById(R.id.tvTotalAmount)
    val txtTotalAmountLabel: TextView = rootView.findViewById(R.id.txtTotalAmountLabel)
    val airlineView: ImageView = rootView.findViewById(R.id.airlineView)
    val btnProceed: APStickyBottomButton = rootView.findViewById(R.id.btnProceed)
    val scrollView: ScrollView = rootView.findViewById(R.id.scrollView)
    val imgPriceArrow: ImageView = rootView.findViewById(R.id.imgPriceArrow)
    val priceExpandView: ExpandableLinearLayout = rootView.findViewById(R.id.priceExpandView)
    val refundList: RecyclerView = rootView.findViewById(R.id.refundList)
    val refundLayout: View = rootView.findViewById(R.id.refundLayout)
    val btnRefundExpand: CardView = rootView.findViewById(R.id.btnRefundExpand)
    val btnPriceExpand: CardView = rootView.findViewById(R.id.btnPriceExpand)
    val imgRefundArrow: ImageView = rootView.findViewById(R.id.imgRefundArrow)
    val voucherLayout: View = rootView.findViewById(R.id.voucherLayout)
    val txtVoucher: TextView = rootView.findViewById(R.id.txtVoucher)
    val chVoucher: CheckBox = rootView.findViewById(R.id.chVoucher)
    val topDescriptionLayout: TopDescriptionBinding = TopDescriptionBinding(rootView.findViewById(R.id.topDescriptionLayout))
    val txtMessage: TextView = rootView.findViewById(R.id.txtMessage)
    val adultPriceLayout: ViewGroup = rootView.findViewById(R.id.adultPriceLayout)
    val childPriceLayout: ViewGroup = rootView.findViewById(R.id.childPriceLayout)
    val infantPriceLayout: ViewGroup = rootView.findViewById(R.id.infantPriceLayout)
    val tvAdultCountVoucher: TextView = rootView.findViewById(R.id.tvAdultCountVoucher)
    val tvAdultTitleVoucher: TextView = rootView.findViewById(R.id.tvAdultTitleVoucher)
    val tvAdultPriceVoucher: TextView = rootView.findViewById(R.id.tvAdultPriceVoucher)
    val adultPriceLayoutVoucher: ViewGroup = rootView.findViewById(R.id.adultPriceLayoutVoucher)
    val tvChildCountVoucher: TextView = rootView.findViewById(R.id.tvChildCountVoucher)
    val tvChildTitleVoucher: TextView = rootView.findViewById(R.id.tvChildTitleVoucher)
    val tvChildPriceVoucher: TextView = rootView.findViewById(R.id.tvChildPriceVoucher)
    val childPriceLayoutVoucher: ViewGroup = rootView.findViewById(R.id.childPriceLayoutVoucher)
    val tvInfantCountVoucher: TextView = rootView.findViewById(R.id.tvInfantCountVoucher)
    val tvInfantTitleVoucher: TextView = rootView.findViewById(R.id.tvInfantTitleVoucher)
    val tvInfantPriceVoucher: TextView = rootView.findViewById(R.id.tvInfantPriceVoucher)
    val infantPriceLayoutVoucher: ViewGroup = rootView.findViewById(R.id.infantPriceLayoutVoucher)
    val priceTitle: TextView = rootView.findViewById(R.id.priceTitle)
    val selectedTicketLayout: SelectedTicketBinding = SelectedTicketBinding(rootView.findViewById(R.id.selectedTicketLayout))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DomesticDepartDetailsBinding(view)
    }
}
