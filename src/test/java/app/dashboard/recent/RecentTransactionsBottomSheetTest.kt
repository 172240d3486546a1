package app.dashboard.recent

import android.os.Bundle
import app.resources14.BottomSheetDialog2
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeTexts

/**
 * The home page's recent-transactions sheet, shown over an injected screen: injected by the
 * fragment component, it reads the stored top-ups (none on a fresh install), shows the empty
 * top-up page, and its button hands action 2 (open the SIM charge service) to whoever shows it.
 */
@RunWith(RobolectricTestRunner::class)
class RecentTransactionsBottomSheetTest {
    @Test
    fun emptyTopUpPageHandsAction2ToTheShower() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val actions = mutableListOf<Int?>()
        val sheet = RecentTransactionsBottomSheet.create()
        sheet.setPermissionCallbacks(object : BottomSheetDialog2.PermissionCallbacks {
            override fun onBottomSheetAction(bottomSheet: BottomSheetDialog2, actionId: Int?, data: Bundle): Boolean {
                actions.add(actionId)
                return true
            }
        })
        sheet.show(host.supportFragmentManager, "RecentTransactionsBottomSheet")
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if ("No recent transactions yet" !in sheet.composeTexts()) Thread.sleep(10)
        }

        sheet.clickText("SIM charge")
        repeat(50) { ShadowLooper.idleMainLooper(); if (actions.isEmpty()) Thread.sleep(10) }
        assertEquals(listOf<Int?>(2), actions)
    }
}
