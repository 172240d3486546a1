package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The transactions' date filter sheet, shown over an injected screen: injected by the fragment
 * component, with its view model from the component, it shows the from and to date fields.
 */
@RunWith(RobolectricTestRunner::class)
class DateFilterBottomSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun sheetShowsBothDateFields() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        DateFilterBottomSheet().show(host.supportFragmentManager, "date_filter")
        ShadowLooper.idleMainLooper()

        compose.onNodeWithText("From date").assertIsDisplayed()
        compose.onNodeWithText("To date").assertIsDisplayed()
    }
}
