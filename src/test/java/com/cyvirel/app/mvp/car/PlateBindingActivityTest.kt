package com.cyvirel.app.mvp.car

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.dialog2.MessageDialog
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The bound plates page: its help shows first; past it the page lists the plates the back end holds
 * for the user (170) with its description, and a plate confirmed for unbinding is unbound (172) and
 * leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class PlateBindingActivityTest {

    @Test
    fun listsTheBoundPlatesAndUnbindsOne() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        server.bindPlate(appId, "12-05-345-67", "Family car")
        server.bindPlate(appId, "45-10-678-22", "Work van")

        val intent = Intent(ApplicationProvider.getApplicationContext(), PlateBindingActivity::class.java)
        val page = Robolectric.buildActivity(PlateBindingActivity::class.java, intent).setup().get()
        // The help shows until its next button is pressed; then the plates are loaded.
        var next: View? = null
        runMainTasksUntil {
            next = page.helpFragment.childFragmentManager.fragments.mapNotNull { it.view }
                .map { it.findViewById<View>(R.id.fragment_plate_binding_help_viewpager_next) }
                .firstOrNull { it.visibility == View.VISIBLE }
            next != null
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        next!!.performClick()
        assertFalse(component.getPreferences().getBoolean("show_plate_help", true))

        val list = page.findViewById<RecyclerView>(R.id.rv_plate)
        runMainTasksUntil { page.adapter.items?.size == 2 }
        assertEquals("2 plate(s) bound", page.findViewById<TextView>(R.id.tv_description).text.toString())
        assertEquals("Plate of the vehicle card", page.addDescription)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Family car", row.findViewById<TextView>(R.id.tv_plate_title).text.toString())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        row.findViewById<View>(R.id.bt_remove_plate).performClick()
        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is MessageDialog && it.view != null } }
        val confirm = page.supportFragmentManager.fragments.first { it is MessageDialog } as MessageDialog
        confirm.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        runMainTasksUntil { page.adapter.items.size == 1 }

        assertEquals("Work van", page.adapter.items[0].title)
        assertEquals(listOf("45-10-678-22"), server.bindedPlatesOf(appId).map { it.getString("cplt") })
        assertTrue(page.helpFragment.isRemoving || !page.helpFragment.isAdded)
    }
}
