package app.favorites

import ir.welvotra.android.dashboard.domain.model.Service
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeTexts

/**
 * The home page's favourites-edit sheet, shown over an injected screen: injected by the fragment
 * component, it lists the favourites, and a tapped slot takes the chosen service (shown before
 * the save to the dashboard repository answers).
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesEditBottomSheetTest {
    private fun service(id: Int, name: String) =
        Service("", id, null, null, name, 0, id, emptyList(), null, null, null, null)

    @Test
    fun tappedSlotTakesTheChosenService() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val favorites = listOf(service(1, "Bill"), service(2, "Charge"), service(3, "Transfer"), service(4, "Internet"))
        val sheet = FavoritesEditBottomSheet.newInstance(favorites, service(9, "Insurance"))
        sheet.show(host.supportFragmentManager, "FavoritesEditBottomSheet")
        repeat(200) { ShadowLooper.idleMainLooper(); if ("Charge" !in sheet.composeTexts()) Thread.sleep(10) }
        assertTrue(sheet.composeTexts().containsAll(listOf("Edit favourites", "Bill", "Charge", "Transfer", "Internet")))

        sheet.clickText("Charge")
        repeat(50) { ShadowLooper.idleMainLooper(); if ("Insurance" !in sheet.composeTexts()) Thread.sleep(10) }
        assertEquals(listOf("Bill", "Insurance", "Transfer", "Internet"),
            sheet.composeTexts().filter { it in listOf("Bill", "Charge", "Transfer", "Internet", "Insurance") })
    }
}
