package ir.welvotra.android.password.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.intent.IntentFactory
import app.intent.ProviderHolder
import ir.welvotra.android.password.presentation.edit.PasswordEditFragment
import ir.welvotra.android.password.presentation.intro.PasswordIntroFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /**
     * Forgetting the password: the identity check opens once, its answer opens the new-password
     * page, and when the screen is made again (a rotation) that page stays and the check does not
     * open a second time.
     */
    @Test
    fun forgottenPasswordPageStaysWithoutASecondIdentityCheckWhenRecreated() {
        val check = Intent(Intent.ACTION_VIEW, Uri.parse("kyc://check"))
        val previous = ProviderHolder.getProvider()
        ProviderHolder.setProvider(IntentFactory { _, _, _ -> check })
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        try {
            val intent = Intent(Intent.ACTION_MAIN).putExtra("is_forget_flow", true)
            val controller = Robolectric.buildActivity(PasswordActivity::class.java, intent).setup()
            ShadowLooper.idleMainLooper()
            val started = shadowOf(controller.get()).nextStartedActivityForResult
            assertEquals(check.data, started.intent.data)
            val params = "{\"tracking_code\":\"70021\",\"national_code\":\"0012345678\"}"
            shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("params", params))
            ShadowLooper.idleMainLooper()
            assertTrue(all(controller.get().supportFragmentManager.fragments).any { it is PasswordEditFragment && it.view != null })

            controller.recreate()
            ShadowLooper.idleMainLooper()
            assertNull(shadowOf(controller.get()).nextStartedActivityForResult)
            assertTrue(all(controller.get().supportFragmentManager.fragments).any { it is PasswordEditFragment && it.view != null })
        } finally {
            ProviderHolder.setProvider(previous ?: IntentFactory { _, _, _ -> null })
        }
    }
}
