package app.favorites

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The favourites guide sheet, shown over an injected screen: injected by the fragment component,
 * it shows the guide and goes away on its button.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesGuideBottomSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun guideShowsAndItsButtonDismissesIt() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val sheet = FavoritesGuideBottomSheet()
        sheet.show(host.supportFragmentManager, "favorites_guide")
        ShadowLooper.idleMainLooper()

        compose.onNodeWithText("Add to favourites").assertIsDisplayed()
        compose.onNodeWithText("I understand").performSemanticsAction(SemanticsActions.OnClick)
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
    }
}
