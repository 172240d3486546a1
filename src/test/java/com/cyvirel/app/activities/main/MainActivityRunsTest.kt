package com.cyvirel.app.activities.main

import android.widget.ListView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.resources3.ResourceIds
import model.SidebarItem
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.repeatable.RecentFragment
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The older home (-1001) opened for a user the back-end stand-in registered, its start-up requests going
 * out by the tests' request path: it is created, its side menu lists the entries the side-menu provider
 * dispatches, and its recent-payments panel (RecentFragment, injected by the fragment component) is shown.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityRunsTest {
    @Test
    fun olderHomeOpensWithSideMenuAndRecentPanel() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val menu = home.findViewById<ListView>(ResourceIds.list_drawer)
        val actions = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as SidebarItem).id }
        assertEquals(listOf(0, 4, 5), actions.take(3))
        val recent = home.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().single()
        assertNotNull(recent.requireView().findViewById<android.view.View>(ResourceIds.rv_recent))
    }
}
