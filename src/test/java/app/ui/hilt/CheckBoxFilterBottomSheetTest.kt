package app.ui.hilt

import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.CheckboxFilterModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.composeTexts

/**
 * The check-box filter sheet (the transaction list's type/status/payment-way filter), shown over an
 * injected screen: injected by the fragment component, its view model reads the title and options
 * from the sheet's arguments and the sheet lists them.
 */
@RunWith(RobolectricTestRunner::class)
class CheckBoxFilterBottomSheetTest {
    @Test
    fun sheetListsTheOptionsUnderItsTitle() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val options = arrayListOf(CheckboxFilterModel(1, "Card transfer", true), CheckboxFilterModel(2, "Bill", false))
        val sheet = CheckBoxFilterBottomSheet.newInstance("tagTranType", "Transaction type", options)
        sheet.show(host.supportFragmentManager, "CheckBoxFilterBottomSheetTag")
        ShadowLooper.idleMainLooper()

        val texts = sheet.composeTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Transaction type", "Card transfer", "Bill")))
    }

    @Test
    fun sheetWithoutATitleCloses() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val sheet = CheckBoxFilterBottomSheet.newInstance("tagTranType", "", arrayListOf(CheckboxFilterModel(1, "Bill", false)))
        sheet.show(host.supportFragmentManager, "CheckBoxFilterBottomSheetTag")
        ShadowLooper.idleMainLooper()

        assertFalse(sheet.isAdded)
    }
}
