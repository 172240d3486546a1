package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R

/**
 * View binding of fragment_international_multiway, the international multi-city results page: its
 * toolbar (back, the first leg's route and the multi-city sign), the flight list, the loading and
 * empty views and the sort and filter bar.
 */
class FragmentMultiwayBinding private constructor(val root: View) {
    val toolbar = Toolbar(root.findViewById(R.id.toolbar))
    val rvTicketList: RecyclerView = root.findViewById(R.id.rvTicketList)
    val layoutProgress = TicketBinding.Plain(root.findViewById(R.id.layoutInterFlightProgress))
    val layoutEmpty = TicketBinding.Plain(root.findViewById(R.id.layoutInterFlightEmpty))
    val btnSort: TextView = root.findViewById(R.id.btnSort)
    val btnFilter: TextView = root.findViewById(R.id.btnFilter)
    val bottomSheet: View = root.findViewById(R.id.bottomSheet)
    val filterBadge: View = root.findViewById(R.id.filterBadge)
    val viewFilter: View = root.findViewById(R.id.viewFilter)

    class Toolbar(val root: View) {
        val imageStart: AppCompatImageView = root.findViewById(R.id.imageStart)
        val txtOrigin: TextView = root.findViewById(R.id.txtOrigin)
        val iconTop: ImageView = root.findViewById(R.id.iconTop)
        val txtDestination: TextView = root.findViewById(R.id.txtDestination)
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentMultiwayBinding(view)
    }
}
