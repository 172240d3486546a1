package com.cyvirel.app.mvp.raja

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The train station page lists the stations it is given, narrows them to the typed name (Arabic
 * or Persian kaf alike) and hands the tapped one to its host.
 */
@RunWith(RobolectricTestRunner::class)
class RajaStationFragmentTest {

    class Host : FragmentActivity(), RajaStationFragment.OnStationSelectedListener {
        var picked: RajaStationModel? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onStationSelected(selected: RajaStationModel) {
            picked = selected
        }
    }

    private fun station(id: String, name: String) =
        Gson().fromJson("""{"id":"$id","name":"$name","order":"$id"}""", RajaStationModel::class.java)

    @Test
    fun picksAStationByName() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = RajaStationFragment()
        page.arguments = Bundle().apply {
            putParcelableArrayList("key", arrayListOf(station("1", "تهران"), station("2", "مشهد"), station("3", "کرمان")))
            putString("hint", "Origin")
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_raja_station_fragment)
        assertEquals(3, list.adapter!!.itemCount)

        // typed with the Arabic kaf, it finds the station written with the Persian one
        page.stationEditText.innerInput.text = "\u0643رمان"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("3"), page.adapter.items.map { it.id })

        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("3", host.picked!!.id)
    }
}
