package app.activation

import android.os.Looper
import app.viewmodel.ViewModelFactories
import ir.welvotra.android.registration.RegistrationActivity
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registration.ui.ActivationCodeEvent
import registration.ui.ViewEffect

/**
 * Sign-up (-1006), the activation-code step: the registration pages' component builds the code
 * page's view model over RegistrationActivity's repository. A partial code only waits; a code of
 * the full length is submitted at once, and with no registration config held the submit ends in
 * the dialog that restarts the sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationCodeViewModelTest {
    @Test
    fun fullCodeIsSubmittedAndAFailedSubmitRestartsTheSignUp() {
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        val page = registration.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<SelectLanguageFragment>().single()
        val viewModel = (page.generatedComponent() as ViewModelFactories.Dependencies).viewModelProviders
            .getValue(RegistrationViewModel::class.java).get() as RegistrationViewModel
        val length = viewModel.state.value.codeLength

        viewModel.onEvent(ActivationCodeEvent.PinEntered("1".repeat(length - 1)))
        runMainTasks()
        assertEquals("1".repeat(length - 1), viewModel.state.value.pinValue)

        viewModel.onEvent(ActivationCodeEvent.PinEntered("1".repeat(length)))
        runMainTasks()
        val effects = runBlocking { withTimeout(2_000) { viewModel.events.take(2).toList() } }
        assertEquals(ViewEffect.HideKeyboard, effects[0])
        val dialog = effects[1] as ViewEffect.ShowDialog
        assertEquals("action_restart_registration_flow", dialog.data.action)
        assertTrue(!viewModel.state.value.isLoading)
    }

    /** Task by task: the countdown keeps the main looper busy. */
    private fun runMainTasks() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) { if (looper.isIdle) Thread.sleep(5) else looper.runOneTask() }
    }
}
