package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton

/** View binding of fragment_bus_summery: the bus trip's summary before payment. */
class BusSummeryBinding private constructor(private val rootView: View) : ViewBinding {
    val contactLayout: View = rootView.findViewById(R.id.contactLayout)
    val txtRule: TextView = rootView.findViewById(R.id.txtRule)
    val txtOriginName: TextView = rootView.findViewById(R.id.txtOriginName)
    val txtOriginCity: TextView = rootView.findViewById(R.id.txtOriginCity)
    val txtDestinationName: TextView = rootView.findViewById(R.id.txtDestinationName)
    val txtDestinationCity: TextView = rootView.findViewById(R.id.txtDestinationCity)
    val txtDepartureTime: TextView = rootView.findViewById(R.id.txtDepartureTime)
    val txtPassenger: TextView = rootView.findViewById(R.id.txtPassenger)
    val txtPassengerCount: TextView = rootView.findViewById(R.id.txtPassengerCount)
    val txtSeatNumber: TextView = rootView.findViewById(R.id.txtSeatNumber)
    val txtFinal: TextView = rootView.findViewById(R.id.txtFinal)
    val discountCode: TextView = rootView.findViewById(R.id.discountCode)
    val txtPhone: TextView = rootView.findViewById(R.id.txtPhone)
    val btnAddDiscount: AppCompatImageButton = rootView.findViewById(R.id.btnAddDiscount)
    val btnMoreDescription: AppCompatImageButton = rootView.findViewById(R.id.btnMoreDescription)
    val btnGuide: AppCompatImageButton = rootView.findViewById(R.id.btnGuide)
    val btnPayment: APStickyBottomButton = rootView.findViewById(R.id.btnPayment)
    val txtPayablePrice: TextView = rootView.findViewById(R.id.txtPayablePrice)
    val modeDetailsCard: View = rootView.findViewById(R.id.modeDetailsCard)
    val guideCard: View = rootView.findViewById(R.id.guideCard)
    val loadingView: LoadingView = rootView.findViewById(R.id.loadingView)
    val txtTicketOriginPrice: TextView = rootView.findViewById(R.id.txtTicketOriginPrice)
    val txtDiscountPriceRial: TextView = rootView.findViewById(R.id.txtDiscountPriceRial)
    val discountMessage: TextView = rootView.findViewById(R.id.discountMessage)
    val txtDiscountPrice: TextView = rootView.findViewById(R.id.txtDiscountPrice)
    val discountGroup: Group = rootView.findViewById(R.id.discountGroup)
    val discountMessageLayout: ViewGroup = rootView.findViewById(R.id.discountMessageLayout)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = BusSummeryBinding(view)
    }
}
