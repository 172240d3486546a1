package com.cyvirel.app.mvp.raja

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvirel.app.models.persistent.RajaTicketRecord
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The stored train ticket's detail page lists the ticket saved with its record (number, route,
 * departure, wagon, price and each passenger).
 */
@RunWith(RobolectricTestRunner::class)
class RajaHistoryDetailFragmentTest {

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun listsTheStoredTicket() {
        val info = """{"tno":"TK-77","src":"Tehran","dst":"Mashhad","sdt":"14030510083000","wgn":"4","tpr":"1,200,000",""" +
            """"psgs":[{"fn":"Ali","ln":"Rezaei"},{"fn":"Sara","ln":"Karimi"}],"ssl":"S1","wii":3}"""
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = RajaHistoryDetailFragment()
        page.arguments = Bundle().apply { putParcelable("key", RajaTicketRecord(77L, info)) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val list = page.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        assertEquals(7, list.adapter!!.itemCount)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.txt_raja_ticket_value).text.toString()
        assertEquals("TK-77", row(0))
        assertEquals("Tehran - Mashhad", row(1))
        assertEquals("Sara Karimi", row(6))
    }
}
