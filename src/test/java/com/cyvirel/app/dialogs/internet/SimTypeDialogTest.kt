package com.cyvirel.app.dialogs.internet

import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyvirel.app.models._3g.SimType
import ir.welvotra.android.core.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The older SIM type dialog lists the SIM types it is given and reports the tapped one to the
 * fragment that opened it, then closes.
 */
@RunWith(RobolectricTestRunner::class)
class SimTypeDialogTest {

    class Host : Fragment(), SimTypeDialog.SimTypeSelectionListener {
        var chosen: SimType? = null
        override fun onSimTypeSelected(type: SimType) {
            chosen = type
        }
    }

    @Test
    fun theTappedSimTypeIsReportedToTheOpener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()

        val types = arrayOf(
            Json.fromJson("{\"id\":1,\"df\":\"دائمی\",\"de\":\"Postpaid\"}", SimType::class.java),
            Json.fromJson("{\"id\":2,\"df\":\"اعتباری\",\"de\":\"Prepaid\"}", SimType::class.java)
        )
        val dialog = SimTypeDialog.newInstance(types)
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(host, 0)
        dialog.show(activity.supportFragmentManager, "sim")
        activity.supportFragmentManager.executePendingTransactions()

        val list = dialog.requireView().findViewById<ListView>(com.dorlerio.aspardproject.app.R.id.lv_sim_types)
        assertEquals(2, list.adapter.count)
        assertEquals(types[1].name, (list.adapter.getView(1, null, list) as android.widget.TextView).text.toString())

        list.performItemClick(list.adapter.getView(1, null, list), 1, 1L)
        ShadowLooper.idleMainLooper()
        assertEquals(2, host.chosen!!.id)
        assertFalse(dialog.isAdded)
    }
}
