package com.dorlerio.aspardproject.activities

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.dialogs.MessageDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.BackendStandIn

/**
 * The first app's account screens send their forms to the server and show its answer: a user is
 * registered, logs in (a wrong password is refused), changes the password and retrieves it by the
 * security question's answer.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppAccountScreensTest {

    @Before
    fun startServer() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps the button and waits for the message box the answer brings; gives its message. */
    private fun answerTo(button: View): MessageDialog {
        val before = ShadowDialog.getLatestDialog()
        button.performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        return ShadowDialog.getLatestDialog() as MessageDialog
    }

    private fun Dialog.text() = findViewById<TextView>(R.id.message_body).text.toString()

    private fun register(username: String, password: String, question: Int, answer: String): RegisterUserActivity {
        val screen = Robolectric.buildActivity(RegisterUserActivity::class.java).setup().get()
        screen.type(R.id.username_field, username)
        screen.type(R.id.password_field, password)
        screen.type(R.id.repeat_password_field, password)
        screen.findViewById<Spinner>(R.id.security_question_spinner).setSelection(question)
        screen.type(R.id.login_security_answer_field, answer)
        return screen
    }

    @Test
    fun registersUser() {
        val screen = register("alice", "secret1", 1, "Tabriz")
        val answer = answerTo(screen.findViewById(R.id.register_but))
        assertEquals("User alice is registered", answer.text())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_container).visibility)
        answer.findViewById<Button>(R.id.message_button).performClick()
        assertTrue(screen.isFinishing)

        val again = register("alice", "other", 0, "x")
        assertEquals("user name alice is taken", answerTo(again.findViewById(R.id.register_but)).text())
        assertTrue(!again.isFinishing)
    }

    @Test
    fun logsInWithThePassword() {
        answerTo(register("bob", "pass22", 0, "Ms Karimi").findViewById(R.id.register_but))
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.type(R.id.username_field, "bob")
        screen.type(R.id.password_field, "wrong")
        assertEquals("wrong user name or password", answerTo(screen.findViewById(R.id.login_but)).text())
        assertTrue(!screen.isFinishing)

        screen.type(R.id.password_field, "pass22")
        screen.findViewById<View>(R.id.login_but).performClick()
        runMainTasksUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun changesThePassword() {
        answerTo(register("carol", "first1", 0, "a").findViewById(R.id.register_but))
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        screen.type(R.id.username_field, "carol")
        screen.type(R.id.password_field, "first1")
        screen.type(R.id.repeat_password_field, "second2")
        assertEquals("The password of carol is changed", answerTo(screen.findViewById(R.id.register_but)).text())

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.username_field, "carol")
        login.type(R.id.password_field, "second2")
        login.findViewById<View>(R.id.login_but).performClick()
        runMainTasksUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun retrievesThePasswordByTheAnswer() {
        answerTo(register("dave", "mine33", 2, "Reza").findViewById(R.id.register_but))
        val screen = Robolectric.buildActivity(RetrievePasswordActivity::class.java).setup().get()
        screen.type(R.id.username_field, "dave")
        screen.findViewById<Spinner>(R.id.question_spinner).setSelection(2)
        screen.type(R.id.answer_field, "Ali")
        assertEquals("wrong security question or answer", answerTo(screen.findViewById(R.id.login_but)).text())

        screen.type(R.id.answer_field, "Reza")
        val answer = answerTo(screen.findViewById(R.id.login_but))
        assertEquals("The password of dave is mine33", answer.text())
        answer.findViewById<Button>(R.id.message_button).performClick()
        assertTrue(screen.isFinishing)
    }
}
