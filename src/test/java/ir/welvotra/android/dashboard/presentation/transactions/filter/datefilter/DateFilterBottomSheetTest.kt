package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter

import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.composeTexts

/**
 * The transactions' date filter sheet, shown over an injected screen: injected by the fragment
 * component, with its view model from the component, it shows the from and to date fields.
 */
@RunWith(RobolectricTestRunner::class)
class DateFilterBottomSheetTest {
    @Test
    fun sheetShowsBothDateFields() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val sheet = DateFilterBottomSheet()
        sheet.show(host.supportFragmentManager, "date_filter")
        ShadowLooper.idleMainLooper()

        assertTrue(sheet.composeTexts().contains("From date"))
        assertTrue(sheet.composeTexts().contains("To date"))
    }
}
