package app.locationpermission

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.resources14.BottomSheetDialog2
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText

/**
 * The location-permission sheet of the home page, shown over an injected screen: injected by the
 * fragment component, it lists the location services and hands "Allow" to whoever shows it as
 * action 101 (the home page then asks for the permission).
 */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionBottomSheetTest {
    @Test
    fun allowIsReportedToTheShowerAsAction101() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val actions = mutableListOf<Int?>()
        val sheet = LocationPermissionBottomSheet()
        sheet.setPermissionCallbacks(object : BottomSheetDialog2.PermissionCallbacks {
            override fun onBottomSheetAction(bottomSheet: BottomSheetDialog2, actionId: Int?, data: Bundle): Boolean {
                actions.add(actionId)
                return true
            }
        })
        sheet.show(host.supportFragmentManager, "LocationPermissionBottomSheetTag")
        ShadowLooper.idleMainLooper()

        assertTrue(sheet.requireView() is ComposeView)
        sheet.clickText("Allow")
        assertEquals(listOf<Int?>(101), actions)
    }
}
