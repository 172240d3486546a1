package ir.welvotra.android.apdashboard.presentation

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ip.restriction.ApiVersion
import ir.welvotra.android.apdashboard.presentation.drawer.DrawerItemFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The older dashboard's host started by intent: its side drawer lists the entries under the user's
 * number, and its last row, the way back to the old design, saves design V1 into the app's
 * appearance and opens the main screen (-1001) in a new task.
 */
@RunWith(RobolectricTestRunner::class)
class ApDashboardActivityTest {

    @Test
    fun drawerOldDesignRowSavesV1AndOpensTheMainScreen() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        // The server's appearance config no longer forces the new design, so the drawer offers the old one.
        component.getVersionProvider().applyJson(JSONObject().put("forced", false))
        val intent = Intent(ApplicationProvider.getApplicationContext(), ApDashboardActivity::class.java)
        val host = Robolectric.buildActivity(ApDashboardActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val list = host.findViewById<RecyclerView>(R.id.sp_dashboard_main_drawer_list)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 800, 4000)
        val adapter = list.adapter!!
        // the number row, the entries, the old-design row
        assertEquals(DrawerItemFactory.getDrawerItems(false, false).size + 2, adapter.itemCount)

        val last = list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView
        last.performClick()

        assertEquals(ApiVersion.Version1, component.getVersionProvider().current().version)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(component.getProvider().resolveClass(-1001).name, started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun loadingChangedToFalseHidesTheIndicator() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ApDashboardActivity::class.java)
        val host = Robolectric.buildActivity(ApDashboardActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        host.onLoadingChanged(true)
        host.onLoadingChanged(false)

        assertFalse(host.isLoading())
    }
}
