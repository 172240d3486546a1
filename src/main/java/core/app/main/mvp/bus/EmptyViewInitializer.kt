package core.app.main.mvp.bus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvirel.app.mvp.busticket.BusSearchResultFragment
import com.dorlerio.aspardproject.app.R

/**
 * Makes the older bus results page's empty view ("no bus on this day") the first time it is needed:
 * inflated into the page's list holder, under the day pager.
 */
class EmptyViewInitializer(private val fragment: BusSearchResultFragment) : () -> View {
    override fun invoke(): View {
        val holder = fragment.requireView().findViewById<ViewGroup>(R.id.busResultContent)
        val view = LayoutInflater.from(holder.context).inflate(R.layout.layout_bus_ticket_list_empty, holder, false)
        holder.addView(view)
        return view
    }
}
