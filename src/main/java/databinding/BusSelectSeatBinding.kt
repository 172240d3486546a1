package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import com.google.android.material.tabs.TabLayout
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.SelectInputView

/**
 * View binding of fragment_inter_flight_home, the international flight search page (the page names
 * it BusSelectSeatBinding): its toolbar, trip kind tabs, trip list, passenger and class fields,
 * search button, recent searches and loading cover.
 */
class BusSelectSeatBinding private constructor(val root: View) {
    val toolbar = ToolbarBinding(root.findViewById(R.id.interFlightToolbar))
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
    val tripList: RecyclerView = root.findViewById(R.id.tripList)
    val addThirdTrip: TextView = root.findViewById(R.id.addThirdTrip)
    val passengerSelectView: SelectInputView = root.findViewById(R.id.passengerSelectView)
    val classSelectView: SelectInputView = root.findViewById(R.id.classSelectView)
    val btnSearch: Button = root.findViewById(R.id.btnSearch)
    val txtRecentOrderTitle: TextView = root.findViewById(R.id.txtRecentOrderTitle)
    val txtRecentOrderDelete: TextView = root.findViewById(R.id.txtRecentOrderDelete)
    val recentOrderRecycle: RecyclerView = root.findViewById(R.id.recentOrderRecycle)
    val loadingView: LoadingView = root.findViewById(R.id.loadingView)

    /** The page's own toolbar: back at the start, menu at the end, the title between. */
    class ToolbarBinding(val root: View) {
        val imageStart: AppCompatImageView = root.findViewById(R.id.imageStart)
        val imageEnd: AppCompatImageView = root.findViewById(R.id.imageEnd)
        val menueTitle: TextView = root.findViewById(R.id.menueTitle)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BusSelectSeatBinding {
            val root = inflater.inflate(R.layout.fragment_inter_flight_home, parent, false)
            if (attachToParent) parent?.addView(root)
            return BusSelectSeatBinding(root)
        }
    }
}
