package com.cyvirel.app.mvp.flight

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout
import com.dorlerio.aspardproject.app.R

/**
 * The return ticket's detail panel on the ticket review page: its arrow points up while the panel
 * is open and down once it is closed.
 */
class ExpandListener(private val fragment: SelectFlightTicketFragment) : ExpandableLinearLayout.Listener {

    override fun onExpanded() = setArrow(R.drawable.arrow_up)

    override fun onCollapsed() = setArrow(R.drawable.arrow_down)

    private fun setArrow(drawable: Int) {
        val ticket = fragment.view?.findViewById<android.view.View>(R.id.return_ticket_lay) ?: return
        ticket.findViewById<ImageView>(R.id.ivItemFlightDetailArrow)
            ?.setImageDrawable(ContextCompat.getDrawable(ticket.context, drawable))
    }
}
