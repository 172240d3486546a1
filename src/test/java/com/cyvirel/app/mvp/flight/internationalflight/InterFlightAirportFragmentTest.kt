package com.cyvirel.app.mvp.flight.internationalflight

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.interflight.InterFlightAirport
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import core.app.main.mvp.flight.InterFlightAirportInteraction
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The older international flight search's airport page lists the back end's airports (op 806),
 * narrows them to the typed text by a new search, and hands the tapped airport to its host. Its
 * opener is not built, so it is hosted as that page would, with the origin flag.
 */
@RunWith(RobolectricTestRunner::class)
class InterFlightAirportFragmentTest {

    class Host : FragmentActivity(), InterFlightAirportInteraction {
        var picked: InterFlightAirport? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onAirportSelected(airport: InterFlightAirport?) {
            picked = airport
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
    fun listsTheAirportsSearchesThemAndHandsTheTappedOneToTheHost() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.interFlightAirport("IST", "Istanbul Airport", "Istanbul", "Turkey")
        server.interFlightAirport("DXB", "Dubai International", "Dubai", "United Arab Emirates")
        server.interFlightAirport("SAW", "Sabiha Gokcen", "Istanbul", "Turkey")

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = InterFlightAirportFragment.newInstance().apply {
            arguments = Bundle().apply { putBoolean("extra_is_origin", true) }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvGeneralList)
        runMainTasksUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("IST", "DXB", "SAW"), list.codes())

        page.requireView().findViewById<ApLabelEditText>(R.id.etAirportLabel).innerInput.text = "istan"
        runMainTasksUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("IST", "SAW"), list.codes())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("SAW", host.picked!!.iata)
    }
}
