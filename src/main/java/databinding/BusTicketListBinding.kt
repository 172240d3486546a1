package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R

/** View binding of fragment_bus_ticket_list: the bus results page. */
class BusTicketListBinding private constructor(private val rootView: View) : ViewBinding {
    val header: BusTicketListHeaderBinding = BusTicketListHeaderBinding(rootView.findViewById(R.id.header))
    val rvTicketList: RecyclerView = rootView.findViewById(R.id.rvTicketList)
    val progressView: IncludedViewBinding = IncludedViewBinding(rootView.findViewById(R.id.progressView))
    val emptyView: IncludedViewBinding = IncludedViewBinding(rootView.findViewById(R.id.emptyView))
    val bottomSheet: View = rootView.findViewById(R.id.bottomSheet)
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
        fun bind(view: View) = BusTicketListBinding(view)
    }
}

/** View binding of layout_bus_ticket_list_header: the route, its day and the header's loading mark. */
class BusTicketListHeaderBinding(private val rootView: View) : ViewBinding {
    val title: TextView = rootView.findViewById(R.id.title)
    val subtitle: TextView = rootView.findViewById(R.id.subtitle)
    val exchangeIcon: ImageView = rootView.findViewById(R.id.exchangeIcon)
    val footer: TextView = rootView.findViewById(R.id.footer)
    val loadingView: View = rootView.findViewById(R.id.loadingView)

    override fun getRoot(): View = rootView
}

/** An included layout whose root is all its page uses. */
class IncludedViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
