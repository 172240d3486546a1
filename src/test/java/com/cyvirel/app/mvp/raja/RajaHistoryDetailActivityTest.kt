package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.view.View
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The train ticket's detail page, opened by the ticket's number as the app opens it: with nothing
 * stored on the device, the ticket is asked of the back end (op 382) and its page shows the answer.
 */
@RunWith(RobolectricTestRunner::class)
class RajaHistoryDetailActivityTest {

    @Test
    fun showsTheTicketTheBackEndSends() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.trainTicket(7001, 501, "2026/12/30", "08:30", true, "Tehran", "Mashhad", "Coupe 4", 2, "1,200,000")

        val intent = Intent(EasyPaymentApp.getInstance(), RajaHistoryDetailActivity::class.java)
            .putExtra("dTicketId", "7001")
        val screen = Robolectric.buildActivity(RajaHistoryDetailActivity::class.java, intent).setup().get()
        screen.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.viewPager.layout(0, 0, 1080, 1920)
        // The answer fills the first page (an error would show the page's message dialog instead).
        runMainTasksUntil {
            screen.adapter.getFragment(0)?.adapter?.ticketDetail != null ||
                screen.supportFragmentManager.fragments.any { it is MessageDialog }
        }
        assertNull(screen.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()?.arguments?.getString("message"))

        val ticket = screen.adapter.getFragment(0)!!.adapter.ticketDetail
        assertEquals("7001", ticket.ticketNumber)
        assertEquals("Tehran", ticket.sourceStation)
        assertEquals("Mashhad", ticket.destinationStation)
        assertEquals("Coupe 4", ticket.wagonName)
        assertEquals(1, screen.adapter.itemCount)
        assertEquals(View.GONE, screen.pageIndicator.visibility)
    }
}
