package ir.welvotra.android.registration

import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.activation.RegistrationViewModel as CodeViewModel
import app.di.AppComponent
import app.di4.AppDataModule
import app.registration4.RegistrationApiImpl
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment
import ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel as MobileViewModel
import ir.welvotra.android.registration.fragmengts.mobile.ScreenEvent
import ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import registration.ui.ActivationCodeEvent
import standin.server.BackendStandIn

/**
 * What the tests that go through the registration pages share: the main looper run task by task
 * (the pages' loading indicators and countdown keep it busy) while requests are out, the pages of
 * a screen, a page's own view model, and a sign-up as SignUpJobTest takes it, for the jobs that
 * need a registered user.
 */
internal fun runMainTasksUntil(done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
    }
}

internal fun pages(activity: FragmentActivity): List<Fragment> =
    activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }

/** The page's own view model (its private `by viewModels()` delegate). */
internal inline fun <reified T> viewModelOf(page: Fragment): T =
    page.javaClass.getDeclaredField("viewModel\$delegate").let { field ->
        field.isAccessible = true
        (field.get(page) as Lazy<*>).value as T
    }

/** Signs the number up through the registration pages against the stand-in, then closes the registration screen. */
internal fun signUp(component: AppComponent, server: BackendStandIn, mobileNo: String = "09121234567") {
    Settings.Secure.putString(component.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
    val controller = Robolectric.buildActivity(RegistrationActivity::class.java).setup()
    val registration = controller.get()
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
    runMainTasksUntil { shadowOf(registration).peekNextStartedActivity() != null }
    // Left open, its pages' running animations would keep the main looper from idling.
    controller.pause().stop().destroy()
}
