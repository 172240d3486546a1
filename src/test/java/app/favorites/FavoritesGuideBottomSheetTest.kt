package app.favorites

import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeTexts

/**
 * The favourites guide sheet, shown over an injected screen: injected by the fragment component,
 * it shows the guide and goes away on its button.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesGuideBottomSheetTest {
    @Test
    fun guideShowsAndItsButtonDismissesIt() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val sheet = FavoritesGuideBottomSheet()
        sheet.show(host.supportFragmentManager, "favorites_guide")
        ShadowLooper.idleMainLooper()

        assertTrue(sheet.composeTexts().contains("Add to favourites"))
        sheet.clickText("I understand")
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
    }
}
