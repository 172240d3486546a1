package ir.welvotra.android.registration

import android.provider.Settings
import android.view.View
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.activation.RegistrationViewModel as CodeViewModel
import app.di.AppComponent
import app.di4.AppDataModule
import app.registration4.RegistrationApiImpl
import app.resources6.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.core.ui.widgets.AppEditText
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment
import ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel as MobileViewModel
import ir.welvotra.android.registration.fragmengts.mobile.ScreenEvent
import ir.welvotra.android.registration.fragmengts.profile.ProfileFragment
import ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Sign-up when the server asks for a profile: after the code, the registration graph opens the
 * profile page (name, email and a forced national id); a national id too short is refused on the
 * page, and with a name and a ten-digit national id the app is registered and leaves for
 * onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePageTest {
    private val mobileNo = "09121234567"

    @Test
    fun profilePageRegistersWithNameAndNationalId() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        server.registrationProfile(true, "FORCE")
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        Settings.Secure.putString(component.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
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
        viewModelOf<CodeViewModel>(pages(registration).filterIsInstance<ActivationCodeFragment>().single())
            .onEvent(ActivationCodeEvent.PinEntered(server.activationCodeFor(mobileNo)))

        runMainTasksUntil { pages(registration).any { it is ProfileFragment && it.view != null } }
        val page = pages(registration).filterIsInstance<ProfileFragment>().single().requireView()
        val name = page.findViewById<AppEditText>(ResourceIds.et_name)
        val nationalId = page.findViewById<AppEditText>(ResourceIds.et_national_id)
        val verify = page.findViewById<View>(ResourceIds.btn_verify).findViewById<View>(app.resources14.ResourceIds.btn_action)
        runMainTasksUntil { name.visibility == View.VISIBLE }
        name.setText("Sara Ahmadi")
        nationalId.setText("00123")
        verify.performClick()
        runMainTasksUntil { nationalId.error != null }
        assertEquals(null, shadowOf(registration).peekNextStartedActivity())
        assertFalse(component.getPreferences().getLong("ap")?.let { it > 0 } ?: false)

        nationalId.setText("0012345678")
        verify.performClick()
        runMainTasksUntil { shadowOf(registration).peekNextStartedActivity() != null }
        assertEquals(component.getProvider().resolveClass(-1034).name,
            shadowOf(registration).nextStartedActivity.component!!.className)
        assertNotNull(component.getPreferences().getLong("ap"))
        assertTrue(component.getPreferences().getLong("ap")!! > 0)
    }
}
