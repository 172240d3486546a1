package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R

/**
 * View binding of fragment_international_oneway, the international results page: its header (back,
 * route, day), the flight list, the price bar, the loading and empty views, the day steps and the
 * sort and filter bar.
 */
class TicketBinding private constructor(val root: View) {
    val layoutHeader = Header(root.findViewById(R.id.layoutInterFlightHeader))
    val rvTicketList: RecyclerView = root.findViewById(R.id.rvTicketList)
    val rvPriceCacheDepart: RecyclerView = root.findViewById(R.id.rvPriceCacheDepart)
    val layoutProgress = Progress(root.findViewById(R.id.layoutInterFlightProgress))
    val layoutEmpty = Plain(root.findViewById(R.id.layoutInterFlightEmpty))
    val btnNextDay: ViewGroup = root.findViewById(R.id.btnNextDay)
    val btnPrevDay: ViewGroup = root.findViewById(R.id.btnPrevDay)
    val imgNext: AppCompatImageView = root.findViewById(R.id.imgNext)
    val imgPrev: AppCompatImageView = root.findViewById(R.id.imgPrev)
    val btnSort: TextView = root.findViewById(R.id.btnSort)
    val btnFilter: TextView = root.findViewById(R.id.btnFilter)
    val bottomSheet: View = root.findViewById(R.id.bottomSheet)
    val filterBadge: View = root.findViewById(R.id.filterBadge)
    val viewFilter: View = root.findViewById(R.id.viewFilter)

    class Header(val root: View) {
        val imageStart: AppCompatImageView = root.findViewById(R.id.imageStart)
        val txtDepartDate: TextView = root.findViewById(R.id.txtDepartDate)
        val txtSeparator: TextView = root.findViewById(R.id.txtSeparator)
        val txtReturnDate: TextView = root.findViewById(R.id.txtReturnDate)
        val txtPathOrigin: TextView = root.findViewById(R.id.txtPathOrigin)
        val txtPathSign: ImageView = root.findViewById(R.id.txtPathSign)
        val txtPathDest: TextView = root.findViewById(R.id.txtPathDest)
        val txtPathTitle: TextView = root.findViewById(R.id.txtPathTitle)
    }

    class Progress(val root: View) {
        val priceCacheShimmerView: View = root.findViewById(R.id.priceCacheShimmerView)
    }

    class Plain(val root: View)

    companion object {
        @JvmStatic
        fun bind(view: View) = TicketBinding(view)
    }
}
