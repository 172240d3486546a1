package tr.com.telriro.android.registration

import android.content.Intent
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.navigation.Navigation
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import modules.app.android.features.registration.di.RegistrationInjector
import org.robolectric.Robolectric
import standin.server.BackendStandIn
import tr.com.telriro.android.registration.fragments.WalkthroughFragment
import tr.com.telriro.android.registration.fragments.language.SelectLanguageFragment
import tr.com.telriro.android.registration.fragments.mobile.MobileFragment

/**
 * The other flavour's registration up to a verified number, for the pages after it: the screen
 * opened over the tests' request path, the language and walkthrough passed, and on the number page
 * the number's code sent and verified (as the number and code pages do) against the stand-in; then
 * [destination] of the registration graph is opened from the number page.
 */
@OptIn(DelicateCoroutinesApi::class)
internal fun openAfterVerifiedNumber(component: AppComponent, server: BackendStandIn, mobileNo: String, destination: Int): RegistrationActivity {
    val app = component.getApplication()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
    repointServiceProxies(RegistrationInjector.getInstance().component, StandInApiFactory.of(component))
    val activity = Robolectric.buildActivity(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java)).setup().get()
    runMainTasksUntil { pages(activity).any { it is SelectLanguageFragment && it.view != null } }
    pages(activity).filterIsInstance<SelectLanguageFragment>().single().requireView().findViewById<Button>(R.id.btn_select_language).performClick()
    runMainTasksUntil { pages(activity).any { it is WalkthroughFragment && it.view != null } }
    pages(activity).filterIsInstance<WalkthroughFragment>().single().requireView().findViewById<TextView>(R.id.tv_skip).performClick()
    runMainTasksUntil { pages(activity).any { it is MobileFragment && it.view != null } }
    val mobilePage = pages(activity).filterIsInstance<MobileFragment>().single()
    val repository = mobilePage.viewModel.repository
    runMainTasksUntil { repository.registrationConfig() != null && repository.countryData().value != null }

    repository.setMobile(mobileNo.removePrefix("0"))
    val sent = GlobalScope.async(Dispatchers.IO) { repository.sendActivationCode() }
    runMainTasksUntil { sent.isCompleted }
    val verified = GlobalScope.async(Dispatchers.IO) { repository.verifyMobile(server.activationCodeFor(mobileNo)) }
    runMainTasksUntil { verified.isCompleted }
    check(repository.verifyMobileResponse() != null) { "number not verified" }

    Navigation.findNavController(mobilePage.requireView()).navigate(destination)
    return activity
}
