package app.dashboard.drawer

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.home.HomeFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import ui.semantics.clickText
import ui.semantics.composeTexts

/**
 * The home page's drawer: the toolbar's menu icon opens it and it lists the drawer rows (the rows
 * the home page's host flags initialise, "Column view" among them); that row switches the column count.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardDrawerTest {
    @Test
    fun theMenuIconOpensTheDrawerAndItsColumnViewRowSwitchesTheColumnCount() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        val home = pages(activity).filterIsInstance<HomeFragment>().single()
        val decor = activity.window.decorView
        runMainTasksUntil { decor.composeTexts().isNotEmpty() || home.homeViewModel.state2.value.drawerState.drawerItems.isNotEmpty() }

        decor.clickText("Menu")
        // The drawer slides open on the frame clock: let the clock run.
        repeat(100) { if (decor.composeTexts().none { it.startsWith("Column view") }) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertTrue(decor.composeTexts().toString(), decor.composeTexts().any { it.startsWith("Column view") })

        // The row switches the home grid between 4 and 3 columns and stores the count.
        val before = home.homeViewModel.state2.value.columnCount
        decor.clickText(decor.composeTexts().first { it.startsWith("Column view") })
        runMainTasksUntil { home.homeViewModel.state2.value.columnCount != before }
        // The home then refreshes (RefreshHome); the new count stays.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val after = if (before == 4) 3 else 4
        assertEquals(after, home.homeViewModel.state2.value.columnCount)
        assertEquals(after, (EasyPaymentApp.getInstance().generatedComponent() as AppComponent).getVersionProvider().current().column)
    }
}
