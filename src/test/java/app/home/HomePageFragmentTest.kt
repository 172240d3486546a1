package app.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.resources3.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.main.MainActivity
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older home (-1001): its pager (MenuFragmentStateAdapter) shows the service grid of the menu
 * the back end publishes (HomePageFragment), and tapping a service opens it.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {
    @Test
    fun theGridListsTheMenuAndATapOpensAService() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun grid() = pages(home).filterIsInstance<HomePageFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(ResourceIds.recycler)
        runMainTasksUntil { (grid()?.childCount ?: 0) == 2 }

        val rows = (0 until 2).map { grid()!!.getChildAt(it) }
        assertEquals(listOf("Bills", "Top-up"), rows.map { row -> (row as android.view.ViewGroup).getChildAt(1).let { (it as TextView).text.toString() } })
        rows[1].performClick()
        assertNotNull(shadowOf(home).nextStartedActivity)
    }
}
