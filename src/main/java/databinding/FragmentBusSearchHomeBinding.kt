package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.common.widget.SelectCityView
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.SelectInputView

/** View binding of fragment_bus_search_home: the bus search page. */
class FragmentBusSearchHomeBinding private constructor(private val rootView: View) : ViewBinding {
    val selectCityView: SelectCityView = rootView.findViewById(R.id.selectCityView)
    val departDateSelectView: SelectInputView = rootView.findViewById(R.id.departDateSelectView)
    val btnSearch: Button = rootView.findViewById(R.id.btnSearch)
    val loadingView: LoadingView = rootView.findViewById(R.id.loadingView)
    val topDescription: LayoutTopDescriptionBinding = LayoutTopDescriptionBinding(rootView.findViewById(R.id.topDescription))
    val txtMessage: TextView = rootView.findViewById(R.id.txtMessage)
    val txtRecentOrderTitle: TextView = rootView.findViewById(R.id.txtRecentOrderTitle)
    val txtRecentOrderDelete: TextView = rootView.findViewById(R.id.txtRecentOrderDelete)
    val recentOrderRecycle: RecyclerView = rootView.findViewById(R.id.recentOrderRecycle)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBusSearchHomeBinding {
            val root = inflater.inflate(R.layout.fragment_bus_search_home, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentBusSearchHomeBinding(root)
        }
    }
}

/** View binding of layout_top_description: a page's description banner. */
class LayoutTopDescriptionBinding(private val rootView: View) : ViewBinding {
    val txtDescription: TextView = rootView.findViewById(R.id.txtDescription)

    override fun getRoot(): View = rootView
}
