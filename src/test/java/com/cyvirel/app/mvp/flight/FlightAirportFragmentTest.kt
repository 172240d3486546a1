package com.cyvirel.app.mvp.flight

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import lib.app.core.db.flight.BusFilterView
import lib.app.core.mvp.flight.AppConfig
import lib.app.core.mvp.flight.FlightAirportInteraction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older domestic flight search's airport page lists the recently used airports, then the
 * common ones and the others, narrows them to the typed city, and hands the tapped airport to its
 * host. Its opener (FlightSearchActivity) is not built, so it is hosted as that page would.
 */
@RunWith(RobolectricTestRunner::class)
class FlightAirportFragmentTest {

    class Host : FragmentActivity(), FlightAirportInteraction {
        var picked: Airport? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun selectAirport(airport: Airport) {
            picked = airport
        }
    }

    private fun airport(iata: String, city: String, common: Boolean) = Airport().apply {
        this.iata = iata
        cityEn = city
        cityFa = city
        nameEn = "$city airport"
        nameFa = "$city airport"
        isCommon = common
    }

    private fun RecyclerView.rowTexts(): List<String> {
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return (0 until adapter!!.itemCount).map { position ->
            val row = findViewHolderForAdapterPosition(position)!!.itemView
            (row.findViewById<TextView>(R.id.tv_flight_airport_iata) ?: row.findViewById(R.id.tv_flight_airport_heading)).text.toString()
        }
    }

    @Test
    fun listsTheSectionsFiltersByCityAndHandsTheTappedAirportToTheHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        AppConfig.getInstance().destinationAirport = null
        BusFilterView(host).saveAirport(airport("SYZ", "Shiraz", true), false)

        val page = FlightAirportFragment.newInstance(
            arrayListOf(airport("THR", "Tehran", true), airport("MHD", "Mashhad", true), airport("KIH", "Kish", false)), true)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvGeneralList)
        assertEquals(listOf("Recently used", "SYZ", "Common airports", "THR", "MHD", "Other airports", "KIH"), list.rowTexts())

        page.requireView().findViewById<ApLabelEditText>(R.id.etAirportLabel).innerInput.text = "kis"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Airports", "KIH"), list.rowTexts())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("KIH", host.picked!!.iata)
    }
}
