package ir.welvotra.android.password.presentation

import androidx.fragment.app.Fragment
import ir.welvotra.android.password.presentation.intro.PasswordIntroFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A user without a password opens the password screen on its intro page, injected by the
 * activity and fragment components.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordActivityTest {
    @Test
    fun userWithoutPasswordSeesTheIntroPage() {
        val screen = Robolectric.buildActivity(PasswordActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        assertTrue(all(screen.supportFragmentManager.fragments).any { it is PasswordIntroFragment && it.view != null })
    }
}
