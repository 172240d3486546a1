package com.cyvirel.app.activities.main

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.appearance3.AppearanceManager
import app.di.AppComponent
import app.home.HomePageFragment
import app.resources3.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import ip.restriction.ApiVersion
import ir.welvotra.android.registration.pages
import kotlinx.coroutines.runBlocking
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * With the older design chosen, a group of the older home's service grid (the back end's "Bills", holding "Water") opens the
 * sub-menu page, which shows the group's title and its services.
 */
@RunWith(RobolectricTestRunner::class)
class SubMenuActivityTest {
    private fun grid(activity: androidx.fragment.app.FragmentActivity) =
        pages(activity).filterIsInstance<HomePageFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(ResourceIds.recycler)

    private fun names(grid: RecyclerView) =
        (0 until grid.childCount).map { ((grid.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }

    @Test
    fun aGroupOfTheHomeGridOpensItsSubMenu() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()
        // The user chose the older design, whose home is MainActivity and whose groups open sub-menus.
        runBlocking { (component.getVersionProvider() as AppearanceManager).update(ApiVersion.Version1, null, null, null, null) }
        assertEquals(MainActivity::class.java, component.getProvider().resolveClass(-1001))

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runMainTasksUntil { (grid(home)?.childCount ?: 0) == 2 }
        grid(home)!!.getChildAt(0).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SubMenuActivity::class.java.name, opened.component!!.className)

        val subMenu = Robolectric.buildActivity(SubMenuActivity::class.java, opened).setup().get()
        runMainTasksUntil { (grid(subMenu)?.childCount ?: 0) > 0 }
        assertEquals("Bills", subMenu.title.toString())
        assertEquals(listOf("Water", "Bill help"), names(grid(subMenu)!!))
    }
}
