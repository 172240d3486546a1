package app.changelog2

import android.widget.TextView
import app.res2.ViewIds
import ir.welvotra.android.changelog.domain.model.Changelog
import ir.welvotra.android.changelog.domain.model.ChangelogDoneAction
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The "what's new" sheet, shown over an injected screen, is injected by the fragment component and
 * shows the changelog's title and done action.
 */
@RunWith(RobolectricTestRunner::class)
class ChangelogFragmentTest {
    @Test
    fun sheetShowsTheChangelogTitleAndDoneAction() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val sheet = ChangelogFragment.newInstance(
            Changelog(listOf("slide-1"), "What's new", null, ChangelogDoneAction("Got it"))
        )

        sheet.show(host.supportFragmentManager, "changelog")
        ShadowLooper.idleMainLooper()

        val view = sheet.requireView()
        assertEquals("What's new", view.findViewById<TextView>(ViewIds.changelog_title).text.toString())
        assertEquals("Got it", view.findViewById<TextView>(ViewIds.changelog_done_button).text.toString())
    }
}
