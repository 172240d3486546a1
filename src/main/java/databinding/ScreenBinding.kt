package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R

/** View binding of fragment_domestic_depart: the domestic flight results page (departure leg). */
class ScreenBinding private constructor(private val rootView: View) : ViewBinding {
    val header: TicketHeaderBinding = TicketHeaderBinding(rootView.findViewById(R.id.header))
    val layoutPriceSummary: ChangeDateBinding = ChangeDateBinding(rootView.findViewById(R.id.layoutPriceSummary))
    val layoutTopDescription: TopDescriptionBinding = TopDescriptionBinding(rootView.findViewById(R.id.layoutTopDescription))
    val layoutProgress: TicketProgressBinding = TicketProgressBinding(rootView.findViewById(R.id.layoutProgress))
    val layoutEmpty: IncludedViewBinding = IncludedViewBinding(rootView.findViewById(R.id.layoutEmpty))
    val txtMessage: TextView = rootView.findViewById(R.id.txtMessage)
    val rvPriceCacheDepart: RecyclerView = rootView.findViewById(R.id.rvPriceCacheDepart)
    val rvTicketList: RecyclerView = rootView.findViewById(R.id.rvTicketList)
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
        fun bind(view: View) = ScreenBinding(view)
    }
}

/** View binding of layout_domestic_ticket_header: the route, the leg and the trip's days. */
class TicketHeaderBinding(private val rootView: View) : ViewBinding {
    val tvOrigin: TextView = rootView.findViewById(R.id.tvOrigin)
    val ivExchange: ImageView = rootView.findViewById(R.id.ivExchange)
    val tvDestination: TextView = rootView.findViewById(R.id.tvDestination)
    val tvDepartLabel: TextView = rootView.findViewById(R.id.tvDepartLabel)
    val tvDate: TextView = rootView.findViewById(R.id.tvDate)
    val tvSecondaryDate: TextView = rootView.findViewById(R.id.tvSecondaryDate)
    val secondaryDateGroup: View = rootView.findViewById(R.id.secondaryDateGroup)

    override fun getRoot(): View = rootView
}

/** View binding of layout_domestic_change_date: the button that opens the day picker. */
class ChangeDateBinding(private val rootView: View) : ViewBinding {
    val btnPriceSummary: TextView = rootView.findViewById(R.id.btnPriceSummary)

    override fun getRoot(): View = rootView
}

/** View binding of layout_domestic_top_description: the server's note above the list. */
class TopDescriptionBinding(private val rootView: View) : ViewBinding {
    val txtDescription: TextView = rootView.findViewById(R.id.txtDescription)

    override fun getRoot(): View = rootView
}

/** View binding of layout_domestic_ticket_progress: the loading view and the price bar's placeholder. */
class TicketProgressBinding(private val rootView: View) : ViewBinding {
    val priceCacheShimmerView: View = rootView.findViewById(R.id.priceCacheShimmerView)

    override fun getRoot(): View = rootView
}
