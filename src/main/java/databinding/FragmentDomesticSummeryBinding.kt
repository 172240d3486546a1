package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton

/** View binding of fragment_domestic_summery: the domestic flight purchase's summary (legs, passengers, contact, discount, prices, pay). */
class FragmentDomesticSummeryBinding private constructor(private val rootView: View) : ViewBinding {
    val descriptionLayout: TopDescriptionBinding = TopDescriptionBinding(rootView.findViewById(R.id.descriptionLayout))
    val txtMessage: TextView = rootView.findViewById(R.id.txtMessage)
    val txtTripDetails: TextView = rootView.findViewById(R.id.txtTripDetails)
    val departureLogo: ImageView = rootView.findViewById(R.id.departureLogo)
    val txtDepartPath: TextView = rootView.findViewById(R.id.txtDepartPath)
    val txtDepartDate: TextView = rootView.findViewById(R.id.txtDepartDate)
    val returnLogo: ImageView = rootView.findViewById(R.id.returnLogo)
    val txtReturnPath: TextView = rootView.findViewById(R.id.txtReturnPath)
    val txtReturnDate: TextView = rootView.findViewById(R.id.txtReturnDate)
    val passengerCard: CardView = rootView.findViewById(R.id.passengerCard)
    val txtPassengersName: TextView = rootView.findViewById(R.id.txtPassengersName)
    val btnPassengerList: AppCompatImageButton = rootView.findViewById(R.id.btnPassengerList)
    val userInformationCard: CardView = rootView.findViewById(R.id.userInformationCard)
    val txtUserInfo: TextView = rootView.findViewById(R.id.txtUserInfo)
    val discountCard: CardView = rootView.findViewById(R.id.discountCard)
    val discountCode: TextView = rootView.findViewById(R.id.discountCode)
    val btnShowDiscount: ImageView = rootView.findViewById(R.id.btnShowDiscount)
    val discountMessageLayout: ViewGroup = rootView.findViewById(R.id.discountMessageLayout)
    val discountMessage: TextView = rootView.findViewById(R.id.discountMessage)
    val txtTicketOriginPrice: TextView = rootView.findViewById(R.id.txtTicketOriginPrice)
    val txtVoucherLbl: TextView = rootView.findViewById(R.id.txtVoucherLbl)
    val txtVoucherPrice: TextView = rootView.findViewById(R.id.txtVoucherPrice)
    val txtDiscountPrice: TextView = rootView.findViewById(R.id.txtDiscountPrice)
    val txtDiscountPriceRial: TextView = rootView.findViewById(R.id.txtDiscountPriceRial)
    val txtPayablePrice: TextView = rootView.findViewById(R.id.txtPayablePrice)
    val voucherGroup: Group = rootView.findViewById(R.id.voucherGroup)
    val discountGroup: Group = rootView.findViewById(R.id.discountGroup)
    val txtRule: TextView = rootView.findViewById(R.id.txtRule)
    val loadingView: LoadingView = rootView.findViewById(R.id.loadingView)
    val btnPayment: APStickyBottomButton = rootView.findViewById(R.id.btnPayment)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDomesticSummeryBinding(view)
    }
}
