package core.app.main.mvp.flight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvirel.app.mvp.flight.MoveFlightListFragment
import com.dorlerio.aspardproject.app.R

/**
 * Makes the older flight move page's empty view ("no flight on this day") the first time it is
 * needed: inflated into the page's list holder, under the day bar.
 */
class EmptyViewLazyInit(private val fragment: MoveFlightListFragment) : () -> View {
    override fun invoke(): View {
        val holder = fragment.requireView().findViewById<ViewGroup>(R.id.moveFlightListContent)
        val view = LayoutInflater.from(holder.context).inflate(R.layout.layout_flight_list_empty, holder, false)
        holder.addView(view)
        return view
    }
}
