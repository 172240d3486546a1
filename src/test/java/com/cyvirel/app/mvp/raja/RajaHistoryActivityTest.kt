package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import app.resources14.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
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

/**
 * The train ticket history, opened as the app opens it: the tickets the back end lists (op 383) are
 * shown; a tapped ticket opens its hybrid page; a refund, once confirmed, is asked for (op 1380) and
 * the back end's answer shows in the page's message bar.
 */
@RunWith(RobolectricTestRunner::class)
class RajaHistoryActivityTest {

    @Test
    fun listsTheTicketsAndRefundsOne() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.trainTicket(7001, 501, "1405/02/10", "08:30", true, "Tehran", "Mashhad", "Coupe 4", 2, "1,200,000")
        server.trainTicket(7002, 502, "1405/02/14", "17:45", false, "Mashhad", "Tehran", "Coupe 6", 1, "650,000")
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()

        val intent = Intent(EasyPaymentApp.getInstance(), RajaHistoryActivity::class.java)
        val screen = Robolectric.buildActivity(RajaHistoryActivity::class.java, intent).setup().get()
        runMainTasksUntil { screen.adapter.itemCount == 2 }
        val list = screen.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val out = screen.adapter.items.indexOfFirst { it.ticketId == 7001L }
        val row = list.findViewHolderForAdapterPosition(out)!!.itemView
        assertEquals("Tehran to Mashhad", row.findViewById<TextView>(R.id.tv_route_item_raja_history).text.toString())
        assertEquals("Coupe 4", row.findViewById<TextView>(R.id.tv_wagon_item_raja_history).text.toString())

        // A tapped ticket opens the hybrid ticket page with its number.
        row.performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals("ap_trainticket", page.getStringExtra("activity"))
        assertTrue(page.getStringExtra("add")!!.contains("7001"))

        // The refund, once confirmed, is answered in the message bar.
        row.findViewById<Button>(R.id.btn_refund_item_raja_history).performClick()
        screen.supportFragmentManager.executePendingTransactions()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        dialog.requireView().findViewById<Button>(ResourceIds.dialogAction1Btn).performClick()
        runMainTasksUntil { barText(screen.window.decorView) != null }
        assertEquals("Ticket 7001 is refunded", barText(screen.window.decorView))

        // The back end no longer lists the refunded ticket.
        val again = Robolectric.buildActivity(RajaHistoryActivity::class.java, intent).setup().get()
        runMainTasksUntil { again.adapter.itemCount == 1 }
        assertEquals(7002L, again.adapter.items.single().ticketId)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message bar's text, once it is shown. */
    private fun barText(view: View): String? {
        if (view.id == com.google.android.material.R.id.snackbar_text && view is TextView && view.isShown) {
            return view.text.toString()
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                barText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
