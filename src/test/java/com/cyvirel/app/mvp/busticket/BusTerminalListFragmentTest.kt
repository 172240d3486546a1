package com.cyvirel.app.mvp.busticket

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.busticket.Terminal
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import d.j.a.n.c.BusTerminalInteraction
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The older bus terminal page lists the back end's terminals (op 480) without those in the city of
 * the terminal chosen for the other end, narrows them to the typed text by a new search, and hands
 * the tapped terminal to its host. Nothing built opens it, so it is hosted as its opener would, with
 * the destination flag and the origin already chosen.
 */
@RunWith(RobolectricTestRunner::class)
class BusTerminalListFragmentTest {

    class Host : FragmentActivity(), BusTerminalInteraction {
        var picked: Terminal? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onTerminalPicked(terminal: Terminal) {
            picked = terminal
        }
    }

    private fun RecyclerView.codes(): List<String> {
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return (0 until adapter!!.itemCount).map { position ->
            findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_flight_airport_iata).text.toString()
        }
    }

    @Test
    fun listsTheOtherCitiesTerminalsSearchesThemAndHandsTheTappedOneToTheHost() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.busTerminal("11", "Azadi Terminal", "Tehran", "Tehran")
        server.busTerminal("21", "Imam Reza Terminal", "Mashhad", "Khorasan")
        server.busTerminal("31", "Kaveh Terminal", "Isfahan", "Isfahan")
        server.busTerminal("32", "Soffeh Terminal", "Isfahan", "Isfahan")

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val origin = Terminal().apply { iata = "11"; cityId = "Tehran" }
        val page = BusTerminalListFragment.newInstance().apply {
            arguments = Bundle().apply {
                putBoolean("extra_is_origin", false)
                putParcelable("extra_origin_object_model", origin)
            }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvGeneralList)
        runMainTasksUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("21", "31", "32"), list.codes())

        page.requireView().findViewById<ApLabelEditText>(R.id.etAirportLabel).innerInput.setText("isfahan")
        runMainTasksUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("31", "32"), list.codes())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("32", host.picked!!.iata)
        assertEquals("Soffeh Terminal", host.picked!!.nameFa)
    }
}
