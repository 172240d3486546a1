package com.cyvirel.app.mvp.turnover

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.mvp.turnover.model.TurnoverData
import com.cyvirel.app.mvp.turnover.model.TurnoverObject
import com.dorlerio.aspardproject.app.R
import extras.Extras
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The turnover list page shows the rows and the account it was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class TurnOverItemListActivityTest {
    @Test
    fun showsTheTurnoverRowsItWasOpenedWith() {
        val rows = arrayListOf(
            TurnoverObject(1, 250000L, "Deposit", "1250000", "1403/09/01", "111"),
            TurnoverObject(2, 50000L, "Purchase", "1200000", "1403/09/02", "222")
        )
        val data = TurnoverData(null, "0101-22", null, rows, null, false, null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), TurnOverItemListActivity::class.java)
            .putExtra(Extras.turnoverDataKey(), data)

        val screen = Robolectric.buildActivity(TurnOverItemListActivity::class.java, intent).setup().get()

        assertEquals(2, screen.findViewById<RecyclerView>(R.id.turnOverList_rv).adapter?.itemCount)
        assertEquals("Last 2 turnovers (Rials)", screen.findViewById<TextView>(R.id.rollCountTv).text.toString())
        assertEquals("0101-22", screen.findViewById<TextView>(R.id.tvAccountNumber).text.toString())
        assertEquals("Account turnover", screen.findViewById<TextView>(R.id.txt_title).text.toString())
    }
}
