package ir.welvotra.android.obmemex.presentation

import android.app.KeyguardManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.activation.RegistrationViewModel as CodeViewModel
import app.api.AuthServiceFactory
import app.api.ServiceProxy
import api.request.ApiFactory
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import app.di.AppComponent
import app.di4.AppDataModule
import app.registration4.RegistrationApiImpl
import app.resources.ViewIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.obmemex.presentation.register.ObmemexRegisterInfoFragment
import ir.welvotra.android.registration.RegistrationActivity
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment
import ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel as MobileViewModel
import ir.welvotra.android.registration.fragmengts.mobile.ScreenEvent
import ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registration.ui.ActivationCodeEvent
import standin.server.BackendStandIn

/**
 * The card wallet (-1036) for a user the back-end stand-in registered, on a device with a screen
 * lock: the screen syncs the wallet's settings and passes the live check with the stand-in, then
 * opens its onboarding page; the onboarding's last page leads to the register page.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {

    @Test
    fun registeredUserGetsOnboardingThenRegisterPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        register(component, server)
        // The app's calls go out by the tests' request path (the app's own factory refuses an unsigned build).
        repoint(component, StandInApiFactory.of(component), java.util.IdentityHashMap())
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)

        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }
        assertNotNull(wallet.getSyncData())

        val onboarding = pages(wallet).filterIsInstance<ObmemexOnboardingFragment>().single()
        val pager = onboarding.requireView().findViewById<ViewPager2>(ViewIds.vPager)
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        onboarding.requireView().findViewById<View>(ViewIds.btn_activation).performClick()
        runMainTasksUntil { pages(wallet).any { it is ObmemexRegisterInfoFragment } }
        assertNotNull(pages(wallet).filterIsInstance<ObmemexRegisterInfoFragment>().single().view)
    }

    /** Sign-up through the registration pages against the stand-in (as SignUpJobTest). */
    private fun register(component: AppComponent, server: BackendStandIn) {
        val mobileNo = "09121234567"
        Settings.Secure.putString(component.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
        val screen = Robolectric.buildActivity(RegistrationActivity::class.java).setup()
        val registration = screen.get()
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
        viewModelOf<CodeViewModel>(codePage).onEvent(ActivationCodeEvent.PinEntered(server.activationCodeFor(mobileNo)))
        runMainTasksUntil { shadowOf(registration).peekNextStartedActivity() != null }
        screen.destroy() // its pages' running animations would keep the main looper from idling
    }

    /**
     * Hands the tests' request factory to every service factory and service proxy the app
     * component holds (the proxies made at the app's start included).
     */
    private fun repoint(node: Any, factory: ApiFactory, seen: java.util.IdentityHashMap<Any, Unit>) {
        if (seen.put(node, Unit) != null) return
        val target = if (Proxy.isProxyClass(node.javaClass)) Proxy.getInvocationHandler(node) else node
        if (target is ServiceProxy || target is AuthServiceFactory) {
            target.javaClass.getDeclaredField("apiFactory").apply { isAccessible = true }.set(target, factory)
        }
        var type: Class<*>? = target.javaClass
        while (type != null && !type.name.startsWith("java.") && !type.name.startsWith("android")) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || field.type.isPrimitive) continue
                val value = runCatching { field.isAccessible = true; field.get(target) }.getOrNull() ?: continue
                if (!value.javaClass.name.startsWith("java.") && !value.javaClass.name.startsWith("android")) repoint(value, factory, seen)
            }
            type = type.superclass
        }
    }

    private fun runMainTasksUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
    }

    private fun pages(activity: FragmentActivity): List<Fragment> =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }

    private inline fun <reified T> viewModelOf(page: Fragment): T =
        page.javaClass.getDeclaredField("viewModel\$delegate").let { field ->
            field.isAccessible = true
            (field.get(page) as Lazy<*>).value as T
        }
}
