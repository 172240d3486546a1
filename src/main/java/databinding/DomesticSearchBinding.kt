package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import com.google.android.material.tabs.TabLayout
import ir.welvotra.android.common.widget.SelectCityView
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.SelectInputView

/** View binding of fragment_domestic_flight_search_pager: the domestic flight search page. */
class DomesticSearchBinding private constructor(private val rootView: View) : ViewBinding {
    val tabLayout: TabLayout = rootView.findViewById(R.id.tabLayout)
    val selectCityView: SelectCityView = rootView.findViewById(R.id.selectCityView)
    val departDateSelectView: SelectInputView = rootView.findViewById(R.id.departDateSelectView)
    val passengerSelectView: SelectInputView = rootView.findViewById(R.id.passengerSelectView)
    val btnSearch: Button = rootView.findViewById(R.id.btnSearch)
    val loadingView: LoadingView = rootView.findViewById(R.id.loadingView)
    val infoLayout: LayoutTopDescriptionBinding = LayoutTopDescriptionBinding(rootView.findViewById(R.id.infoLayout))
    val txtMessage: TextView = rootView.findViewById(R.id.txtMessage)
    val txtRecentOrderTitle: TextView = rootView.findViewById(R.id.txtRecentOrderTitle)
    val txtRecentOrderDelete: TextView = rootView.findViewById(R.id.txtRecentOrderDelete)
    val recentOrderRecycle: RecyclerView = rootView.findViewById(R.id.recentOrderRecycle)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DomesticSearchBinding {
            val root = inflater.inflate(R.layout.fragment_domestic_flight_search_pager, parent, false)
            if (attachToParent) parent?.addView(root)
            return DomesticSearchBinding(root)
        }
    }
}
