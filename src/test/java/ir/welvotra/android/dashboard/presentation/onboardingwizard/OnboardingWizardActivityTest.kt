package ir.welvotra.android.dashboard.presentation.onboardingwizard

import app.dashboard.onboarding.OnboardingFragment
import app.dashboard.onboarding.WizardPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A user who has not seen the new design's boarding gets the wizard sheet: the fragment component
 * injects the sheet and its pages, and builds the wizard's view model.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingWizardActivityTest {
    @Test
    fun unseenBoardingShowsTheWizardSheetWithItsPages() {
        val wizard = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        var sheet: OnboardingFragment? = null
        repeat(20) {
            if (sheet == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
                sheet = wizard.supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>().firstOrNull()
            }
        }
        assertNotNull(sheet!!.view)
        ShadowLooper.idleMainLooper()
        assertTrue(sheet!!.childFragmentManager.fragments.any { it is WizardPageFragment && it.view != null })
    }

    @Test
    fun turningTheDeviceKeepsOneWizardSheet() {
        val controller = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup()
        fun sheets() = controller.get().supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>()
        repeat(20) {
            if (sheets().isEmpty()) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
            }
        }
        assertEquals(1, sheets().size)

        controller.recreate()
        repeat(20) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(1, sheets().size)
    }
}
