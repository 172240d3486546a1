package ir.welvotra.android.core.ui.widgets

import androidx.compose.ui.platform.ComposeView
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import java.util.Date
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The Compose date picker sheet, shown over an injected screen, gets its language and theme from
 * the fragment component and composes its picker and themed confirm button.
 */
@RunWith(RobolectricTestRunner::class)
class APDatePickerBottomSheetTest {
    @Test
    fun sheetIsInjectedAndComposesThePicker() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val sheet = APDatePickerBottomSheet.APDatePickerBottomSheetBuilder()
            .withInitialDate(Date(1_700_000_000_000L))
            .withLanguage("en")
            .withLabel("from")
            .build()

        sheet.show(host.supportFragmentManager, "date")
        ShadowLooper.idleMainLooper()

        assertNotNull(sheet.languageManager)
        assertNotNull(sheet.themeManager)
        val view = sheet.requireView() as ComposeView
        assertTrue(view.hasComposition)
    }
}
