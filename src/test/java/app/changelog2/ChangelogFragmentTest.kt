package app.changelog2

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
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
 * The "what's new" sheet, shown over an injected screen, is injected by the fragment component,
 * shows the changelog's title and done action, and loads its slides from the app's changelog store
 * (the local slide data).
 */
@RunWith(RobolectricTestRunner::class)
class ChangelogFragmentTest {
    @Test
    fun sheetShowsTheChangelogTitleDoneActionAndSlides() {
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        val sheet = ChangelogFragment.newInstance(
            Changelog(listOf("new_home", "dark_theme"), "What's new", null, ChangelogDoneAction("Got it"))
        )

        sheet.show(host.supportFragmentManager, "changelog")
        ShadowLooper.idleMainLooper()

        val view = sheet.requireView()
        assertEquals("What's new", view.findViewById<TextView>(ViewIds.changelog_title).text.toString())
        assertEquals("Got it", view.findViewById<TextView>(ViewIds.changelog_done_button).text.toString())

        // The slides load on the IO dispatcher; the pager gets its adapter back on the main thread.
        val pager = view.findViewById<ViewPager2>(ViewIds.changelog_viewpager)
        val deadline = System.currentTimeMillis() + 10_000
        while (pager.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(2, pager.adapter?.itemCount)
    }
}
