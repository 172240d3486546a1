package com.cyvirel.app.mvp.busticket

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.ui.yearpicker.MaterialDatePicker
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.models.busticket.BusSeatRequest
import com.cyvirel.app.models.busticket.ConstVariableModel
import com.cyvirel.app.views.widgets.edittext.ApLabelWithIcon
import com.dorlerio.aspardproject.app.R
import core.app.main.mvp.bus.BusResultAdapter
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The older bus search: the form's origin and destination are picked on the terminal page (op 480),
 * the day on the date picker; the search opens the results page with the route's buses (op 475); the
 * filter page reorders them (highest price first); a tapped bus opens the seat page with it.
 */
@RunWith(RobolectricTestRunner::class)
class BusSearchActivityTest {

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return this
    }

    private fun pickTerminal(screen: BusSearchActivity, field: Int, code: String) {
        screen.mBusTicketSearchFragment.requireView().findViewById<ApLabelWithIcon>(field).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.last() as BusTerminalListFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvGeneralList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 && !page.isSearching }
        val position = (0 until list.adapter!!.itemCount).first { position ->
            list.laidOut().findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<TextView>(R.id.tv_flight_airport_iata).text.toString() == code
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun searchesTheRouteFiltersTheBusesAndOpensTheSeatPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.busTerminal("11", "Azadi Terminal", "Tehran", "Tehran")
        server.busTerminal("21", "Imam Reza Terminal", "Mashhad", "Khorasan")

        val intent = Intent(EasyPaymentApp.getInstance(), BusSearchActivity::class.java)
        val screen = Robolectric.buildActivity(BusSearchActivity::class.java, intent).setup().get()
        val form = screen.mBusTicketSearchFragment

        pickTerminal(screen, R.id.aplOriginSearchBus, "11")
        pickTerminal(screen, R.id.aplDestinationSearchBus, "21")
        assertTrue(form.requireView().findViewById<ApLabelWithIcon>(R.id.aplOriginSearchBus).text.contains("Azadi Terminal"))
        assertTrue(form.requireView().findViewById<ApLabelWithIcon>(R.id.aplDestinationSearchBus).text.contains("Imam Reza Terminal"))

        // The day: two days on, confirmed on the form's date picker.
        form.requireView().findViewById<ApLabelWithIcon>(R.id.aplMoveDateSearchBus).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("Datepickerdialog") as MaterialDatePicker
        val day = System.currentTimeMillis() + 2 * 24 * 3600 * 1000L
        picker.listener.onDateSet(picker, day)
        val dayText = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date(day))

        form.requireView().findViewById<android.view.View>(R.id.btnSearchBus).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val results = screen.supportFragmentManager.fragments.last() as BusSearchResultFragment
        val list = results.FragmentRv
        runMainTasksUntil {
            (list.adapter?.itemCount ?: 0) > 0 || screen.supportFragmentManager.fragments.any { it is AnnounceDialog } ||
                results.view?.findViewById<android.view.View>(R.id.txtEmptyTickets) != null
        }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AnnounceDialog>().firstOrNull()
        assertEquals("no error dialog", null, dialog?.bodyText)
        assertEquals("buses listed", true, (list.adapter?.itemCount ?: 0) > 0)
        val adapter = list.adapter as BusResultAdapter
        val buses = adapter.items.filter { it.companyName != "fakeFooter" }
        assertTrue(buses.size in 3..5)
        assertEquals("fakeFooter", adapter.items.last().companyName)
        assertEquals(buses.map { it.payablePrice }, buses.map { it.payablePrice }.sortedBy { it })

        // The filter page: highest price first.
        results.fabButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val filter = screen.supportFragmentManager.fragments.last() as BusFilterFragment
        filter.requireView().findViewById<RadioButton>(R.id.rdOrderByHighestPrice).isChecked = true
        filter.requireView().findViewById<android.view.View>(R.id.btnFlightFilterConfirm).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sorted = adapter.items.filter { it.companyName != "fakeFooter" }
        assertEquals(buses.map { it.payablePrice }.sortedByDescending { it }, sorted.map { it.payablePrice })
        assertEquals(android.view.View.VISIBLE, results.tagLayout.visibility)

        list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(BusSelectSeatActivity::class.java.name, next.component?.className)
        val request = Json.fromJson(next.getStringExtra(ConstVariableModel.EXTRA_BUS_SEAT_RESULT_MODEL_NAME), BusSeatRequest::class.java)
        assertEquals(sorted[0].serverData, request.departureBus?.serverData)
        assertTrue(request.departureBus!!.serverData!!.startsWith("11-21-$dayText-"))
    }
}
