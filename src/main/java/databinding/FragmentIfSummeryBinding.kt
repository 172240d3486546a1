package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.interflight.presentation.widget.IFLogo
import ir.welvotra.android.passengers.presentation.widget.InputView

/**
 * View binding of fragment_if_summery: the international flight purchase's summary (the toolbar, up to
 * three legs, passengers, contact, discount, prices, pay).
 */
class FragmentIfSummeryBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = BusSelectSeatBinding.ToolbarBinding(rootView.findViewById(R.id.interFlightToolbar))
    val ticketGroup1: View = rootView.findViewById(R.id.ticketGroup1)
    val group1Logo: IFLogo = rootView.findViewById(R.id.group1Logo)
    val txtGroup1Origin: TextView = rootView.findViewById(R.id.txtGroup1Origin)
    val txtGroup1Sign: TextView = rootView.findViewById(R.id.txtGroup1Sign)
    val txtGroup1Dest: TextView = rootView.findViewById(R.id.txtGroup1Dest)
    val txtGroup1Date: TextView = rootView.findViewById(R.id.txtGroup1Date)
    val txtGroup1Details: TextView = rootView.findViewById(R.id.txtGroup1Details)
    val ticketGroup2: View = rootView.findViewById(R.id.ticketGroup2)
    val group2Logo: IFLogo = rootView.findViewById(R.id.group2Logo)
    val txtGroup2Origin: TextView = rootView.findViewById(R.id.txtGroup2Origin)
    val txtGroup2Sign: TextView = rootView.findViewById(R.id.txtGroup2Sign)
    val txtGroup2Dest: TextView = rootView.findViewById(R.id.txtGroup2Dest)
    val txtGroup2Date: TextView = rootView.findViewById(R.id.txtGroup2Date)
    val txtGroup2Details: TextView = rootView.findViewById(R.id.txtGroup2Details)
    val ticketGroup3: View = rootView.findViewById(R.id.ticketGroup3)
    val group3Logo: IFLogo = rootView.findViewById(R.id.group3Logo)
    val txtGroup3Origin: TextView = rootView.findViewById(R.id.txtGroup3Origin)
    val txtGroup3Sign: TextView = rootView.findViewById(R.id.txtGroup3Sign)
    val txtGroup3Dest: TextView = rootView.findViewById(R.id.txtGroup3Dest)
    val txtGroup3Date: TextView = rootView.findViewById(R.id.txtGroup3Date)
    val txtGroup3Details: TextView = rootView.findViewById(R.id.txtGroup3Details)
    val passengerCard: CardView = rootView.findViewById(R.id.passengerCard)
    val txtPassengersName: TextView = rootView.findViewById(R.id.txtPassengersName)
    val etNumber: InputView = rootView.findViewById(R.id.etNumber)
    val etEmail: InputView = rootView.findViewById(R.id.etEmail)
    val txtMandatoryEmail: TextView = rootView.findViewById(R.id.txtMandatoryEmail)
    val discountCard: CardView = rootView.findViewById(R.id.discountCard)
    val discountCode: TextView = rootView.findViewById(R.id.discountCode)
    val btnShowDiscount: ImageView = rootView.findViewById(R.id.btnShowDiscount)
    val discountMessageLayout: ViewGroup = rootView.findViewById(R.id.discountMessageLayout)
    val discountMessage: TextView = rootView.findViewById(R.id.discountMessage)
    val txtTicketOriginPrice: TextView = rootView.findViewById(R.id.txtTicketOriginPrice)
    val txtDiscountPrice: TextView = rootView.findViewById(R.id.txtDiscountPrice)
    val txtDiscountPriceRial: TextView = rootView.findViewById(R.id.txtDiscountPriceRial)
    val txtPayablePrice: TextView = rootView.findViewById(R.id.txtPayablePrice)
    val discountGroup: Group = rootView.findViewById(R.id.discountGroup)
    val txtRule: TextView = rootView.findViewById(R.id.txtRule)
    val loadingView: LoadingView = rootView.findViewById(R.id.loadingView)
    val btnPayment: APStickyBottomButton = rootView.findViewById(R.id.btnPayment)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentIfSummeryBinding(view)
    }
}
