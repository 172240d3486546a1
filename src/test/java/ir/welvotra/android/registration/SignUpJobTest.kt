package ir.welvotra.android.registration

import android.provider.Settings
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.activation.RegistrationViewModel as CodeViewModel
import app.di.AppComponent
import app.di4.AppDataModule
import app.registration4.RegistrationApiImpl
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment
import ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel as MobileViewModel
import ir.welvotra.android.registration.fragmengts.mobile.ScreenEvent
import ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registration.ui.ActivationCodeEvent
import standin.server.BackendStandIn

/**
 * Sign-up (-1006) against the back-end stand-in: the mobile-number page asks for a code, the code
 * page opens, the code the server sent is entered and the app is registered (it holds the app id
 * the server gave) and leaves for onboarding. The registration screen's repository is the one
 * ActivityComponentImpl builds, over the tests' request path to the server (StandInApiFactory),
 * as the app's own request factory refuses an unsigned app.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {
    private val mobileNo = "09121234567"

    @Test
    fun mobileNumberThenCodeRegistersTheApp() {
        BackendStandIn.stop() // a server of its own, started inside the test's environment (as RegistrationPipelineTest does)
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        Settings.Secure.putString(component.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18") // a device has one
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        registration.repository = AppDataModule().createSessionRepository(
            component.getApplication(), component.getAppConfig(), component.getPreferences(),
            RegistrationApiImpl(StandInApiFactory.of(component)), component.provided("sessionController"),
            component.getPlayback(), component.provided("timerScheduler"), component.provided("dataWiper"),
            component.getVersionProvider(), component.getLanguageManager()
        )

        val language = pages(registration).filterIsInstance<SelectLanguageFragment>().single()
        val current = language.viewModel.state.value.languages.first { it.language == registration.languageManager.currentLanguage }
        language.viewModel.onEvent(SelectLanguageEvent.LanguageSelected(current))
        runMainTasksUntil { pages(registration).any { it is MobileFragment } }
        val mobile = viewModelOf<MobileViewModel>(pages(registration).filterIsInstance<MobileFragment>().single())
        runMainTasksUntil { mobile.config != null && mobile.selectedCountry.value != null }

        mobile.onEvent(ScreenEvent.MobileTextChanged(mobileNo))
        mobile.onEvent(ScreenEvent.VerifyButtonClicked)
        runMainTasksUntil { pages(registration).any { it is ActivationCodeFragment } }
        val codePage = pages(registration).filterIsInstance<ActivationCodeFragment>().single()
        assertNotNull(codePage.view)
        val code = server.activationCodeFor(mobileNo)
        val codeViewModel = viewModelOf<CodeViewModel>(codePage)
        assertEquals(code.length, codeViewModel.state.value.codeLength)

        codeViewModel.onEvent(ActivationCodeEvent.PinEntered(code))
        runMainTasksUntil { shadowOf(registration).peekNextStartedActivity() != null }
        val next = shadowOf(registration).nextStartedActivity.component!!.className
        assertEquals(component.getProvider().resolveClass(-1034).name, next)
        assertTrue(component.getPreferences().getLong("ap")!! > 0)
    }
}
