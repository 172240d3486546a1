package app.injection.base

import ir.welvotra.android.dashboard.domain.model.InviteCode
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.composeTexts

/**
 * The invite-friends sheet, shown over an injected screen: injected by the fragment component, its
 * view model reads the invite code from the sheet's arguments, and the sheet shows the code with
 * the localized default text when the code comes without a description.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsBottomSheetTest {
    @Test
    fun sheetShowsTheInviteCodeFromItsArguments() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val sheet = InviteFriendsBottomSheet.newInstance(InviteCode("AP-12345", null, null))
        sheet.show(host.supportFragmentManager, "invite")
        ShadowLooper.idleMainLooper()

        assertTrue(sheet.composeTexts().contains("AP-12345"))
        assertTrue(sheet.composeTexts().contains("Invite your friends with your code"))
    }
}
