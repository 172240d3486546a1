package ir.welvotra.android.registration.fragmengts.mobile

import androidx.fragment.app.Fragment
import app.base.LanguageManager
import ir.welvotra.android.registration.RegistrationActivity
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Sign-up (-1006): on the language page, picking the current language moves on to the
 * mobile-number page, which the registration screen's component injects and whose view model
 * works over the screen's registration repository.
 */
@RunWith(RobolectricTestRunner::class)
class MobilePageTest {
    @Test
    fun currentLanguageOpensTheMobileNumberPage() {
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        val language = pages(registration).filterIsInstance<SelectLanguageFragment>().single()
        val current = language.viewModel.state.value.languages.first { it.language == registration.languageManager.currentLanguage }

        language.viewModel.onEvent(SelectLanguageEvent.LanguageSelected(current))
        // Task by task: the page's loading indicator animates (a frame after a frame) while its
        // config request is out, so the main looper is never idle.
        runMainTasks()

        val mobile = pages(registration).filterIsInstance<MobileFragment>().single()
        assertNotNull(mobile.view)
        assertEquals(registration.languageManager, mobile.languageManager)
        // The page's state starts empty, with the verify button off until a full number is typed.
        val state = viewModelOf<RegistrationViewModel>(mobile).uiState.value
        assertEquals("", state.mobileNumber)
        assertEquals(false, state.isVerifyButtonEnabled)

        // The invitation-code sheet: typed spaces are dropped before the code is kept.
        InviteCodeBottomSheet.newInstance("09121234567").show(mobile.childFragmentManager, "InvitationCodeBottomSheet")
        runMainTasks()
        val sheet = mobile.childFragmentManager.findFragmentByTag("InvitationCodeBottomSheet") as InviteCodeBottomSheet
        val invite = viewModelOf<MobileViewModel>(sheet)
        invite.onEvent(MobileInput.TextChanged("AB 12 CD 34"))
        assertEquals("AB12CD34", invite.state.value.code)
    }

    private fun runMainTasks() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(300) { if (looper.isIdle) Thread.sleep(5) else looper.runOneTask() }
    }

    private fun pages(activity: RegistrationActivity): List<Fragment> =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }

    /** The page's own view model (its private `by viewModels()` delegate). */
    private inline fun <reified T> viewModelOf(page: Fragment): T =
        page.javaClass.getDeclaredField("viewModel\$delegate").let { field ->
            field.isAccessible = true
            (field.get(page) as Lazy<*>).value as T
        }
}
