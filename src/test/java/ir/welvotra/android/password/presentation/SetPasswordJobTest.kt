package ir.welvotra.android.password.presentation

import android.view.View
import android.widget.TextView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.NewAppEditText
import ir.welvotra.android.password.presentation.edit.PasswordEditFragment
import ir.welvotra.android.password.presentation.edit.success.PasswordSuccessFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import standin.server.BackendStandIn

/**
 * Setting the payment password (-1033) for a user the back-end stand-in registered: the intro
 * page leads to the edit page, which shows the rules the server's sync gives; a password that
 * meets them, typed twice, is set on the server and the success page opens.
 */
@RunWith(RobolectricTestRunner::class)
class SetPasswordJobTest {

    @Test
    fun registeredUserSetsAPassword() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val screen = Robolectric.buildActivity(PasswordActivity::class.java).setup().get()
        // Its buttons take one tap a second (SafeClickListener), counted from the device's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        runMainTasksUntil { pages(screen).any { it.view?.findViewById<View>(R.id.passwordIntroMainBtn) != null } }
        screen.findViewById<View>(R.id.passwordIntroMainBtn).performClick()
        runMainTasksUntil { pages(screen).any { it is PasswordEditFragment && it.view != null } }
        val rules = screen.findViewById<TextView>(R.id.passwordEditRulesTxt)
        runMainTasksUntil { rules.text.contains("At least 8 characters") }

        screen.findViewById<NewAppEditText>(R.id.passwordEditPasswordEdt).text = "pay2go4it"
        screen.findViewById<NewAppEditText>(R.id.passwordEditRepeatEdt).text = "pay2go4it"
        screen.findViewById<View>(R.id.passwordEditMainBtn).performClick()
        runMainTasksUntil { pages(screen).any { it is PasswordSuccessFragment && it.view != null } }
        assertEquals("pay2go4it", server.passwordOf(component.getPreferences().getLong("ap")!!))
        assertTrue(component.getSettingsStore().getBoolean("has_password", false))
    }
}
