package flightbinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import databinding.IncludedViewBinding

/** View binding of fragment_domestic_return: the domestic flight results page of a round trip's return leg. */
class DomesticReturnBinding private constructor(private val rootView: View) : ViewBinding {
    val header: ReturnHeaderBinding = ReturnHeaderBinding(rootView.findViewById(R.id.header))
    val layoutDateSelector: DateSelectorBinding = DateSelectorBinding(rootView.findViewById(R.id.layoutDateSelector))
    val layoutSelectedTicket: SelectedTicketBinding = SelectedTicketBinding(rootView.findViewById(R.id.layoutSelectedTicket))
    val layoutPriceCacheShimmer: PriceCacheShimmerBinding = PriceCacheShimmerBinding(rootView.findViewById(R.id.layoutPriceCacheShimmer))
    val layoutEmpty: IncludedViewBinding = IncludedViewBinding(rootView.findViewById(R.id.layoutEmpty))
    val rvPriceCacheReturn: RecyclerView = rootView.findViewById(R.id.rvPriceCacheReturn)
    val rvTicketList: RecyclerView = rootView.findViewById(R.id.rvTicketList)
    val scrollView: NestedScrollView = rootView.findViewById(R.id.scrollView)
    val bottomSheet: CardView = rootView.findViewById(R.id.bottomSheet)
    val btnPrevDay: ViewGroup = rootView.findViewById(R.id.btnPrevDay)
    val btnNextDay: ViewGroup = rootView.findViewById(R.id.btnNextDay)
    val imgPrev: AppCompatImageView = rootView.findViewById(R.id.imgPrev)
    val imgNext: AppCompatImageView = rootView.findViewById(R.id.imgNext)
    val btnSort: TextView = rootView.findViewById(R.id.btnSort)
    val btnFilter: TextView = rootView.findViewById(R.id.btnFilter)
    val viewFilter: View = rootView.findViewById(R.id.viewFilter)
    val filterBadge: ImageView = rootView.findViewById(R.id.filterBadge)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DomesticReturnBinding(view)
    }
}

/**
 * The return page's header over layout_domestic_ticket_header: the route back, the leg's label,
 * the departure flight's day and the return day.
 */
class ReturnHeaderBinding(private val rootView: View) : ViewBinding {
    val originText: TextView = rootView.findViewById(R.id.tvOrigin)
    val exchangeIcon: ImageView = rootView.findViewById(R.id.ivExchange)
    val destinationText: TextView = rootView.findViewById(R.id.tvDestination)
    val flightTypeText: TextView = rootView.findViewById(R.id.tvDepartLabel)
    val subtitleText: TextView = rootView.findViewById(R.id.tvDate)
    val actionText: TextView = rootView.findViewById(R.id.tvSecondaryDate)

    override fun getRoot(): View = rootView
}

/** The day picker's button over layout_domestic_change_date. */
class DateSelectorBinding(private val rootView: View) : ViewBinding {
    val btnSelectDate: TextView = rootView.findViewById(R.id.btnPriceSummary)

    override fun getRoot(): View = rootView
}

/** View binding of layout_domestic_selected_ticket: the flight already picked for the other leg and the way back to change it. */
class SelectedTicketBinding(private val rootView: View) : ViewBinding {
    val selectedTicketPath: TextView = rootView.findViewById(R.id.selectedTicketPath)
    val selectedTicketInfo: TextView = rootView.findViewById(R.id.selectedTicketInfo)
    val selectedTicketTime: TextView = rootView.findViewById(R.id.selectedTicketTime)
    val selectedTicketLogo: ImageView = rootView.findViewById(R.id.selectedTicketLogo)
    val btnChangeSelectedTicket: TextView = rootView.findViewById(R.id.btnChangeSelectedTicket)

    override fun getRoot(): View = rootView
}

/** The loading view over layout_domestic_ticket_progress and the price bar's placeholder in it. */
class PriceCacheShimmerBinding(private val rootView: View) : ViewBinding {
    val priceCacheShimmerView: View = rootView.findViewById(R.id.priceCacheShimmerView)

    override fun getRoot(): View = rootView
}
