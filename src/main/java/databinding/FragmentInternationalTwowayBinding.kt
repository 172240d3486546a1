package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.interflight.presentation.widget.ChangeDateWidget

/**
 * View binding of fragment_international_twoway, the international round-trip results page: the
 * one-way page's header, list, loading and empty views and sort and filter bar (TicketBinding's
 * parts), with a date bar for each leg.
 */
class FragmentInternationalTwowayBinding private constructor(val root: View) {
    val pathInfo = TicketBinding.Header(root.findViewById(R.id.layoutInterFlightHeader))
    val rvTicketList: RecyclerView = root.findViewById(R.id.rvTicketList)
    val progressLayout = TicketBinding.Plain(root.findViewById(R.id.layoutInterFlightProgress))
    val emptyLayout = TicketBinding.Plain(root.findViewById(R.id.layoutInterFlightEmpty))
    val viewFilter: View = root.findViewById(R.id.viewFilter)
    val btnSort: TextView = root.findViewById(R.id.btnSort)
    val btnFilter: TextView = root.findViewById(R.id.btnFilter)
    val bottomSheet: View = root.findViewById(R.id.bottomSheet)
    val filterBadge: View = root.findViewById(R.id.filterBadge)
    val departDateChange: ChangeDateWidget = root.findViewById(R.id.departDateChange)
    val returnDateChange: ChangeDateWidget = root.findViewById(R.id.returnDateChange)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentInternationalTwowayBinding(view)
    }
}
