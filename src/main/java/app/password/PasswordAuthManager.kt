/*
 * Answers token requests either from a still-valid stored session or by prompting the user with
 * OTP entry, password verification or a password-definition dialog. It reports the outcome through
 * one stored callback. requestToken must store the activity and the callback before any prompt is
 * shown, because the show methods read the activity and later results read the callback. Results
 * come back through onResult, onDismissed or refresh and end in finishWithSuccess or
 * finishWithCancel. Those two deliver once, then drop the callback, so any result arriving later
 * reaches nobody.
 */
package app.password

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.base.getStringForLocale
import app.dialog2.MessageDialog
import app.domain.Refreshable
import app.domain.RefreshableRegistry
import app.lifecycle2.ApiResult
import app.password.otp.OtpFragment
import app.resources13.StringIds
import app.session.manager.SessionHandler
import auth.password.AuthenticatedSession
import di.module.SettingsStore
import ir.welvotra.android.password.domain.model.TokenType
import ir.welvotra.android.password.presentation.PasswordActivity
import password.auth.AuthDtoMapper
import password.auth.PasswordAnalytics
import password.PasswordVerifyFragment
import time.isExpired
import java.lang.ref.WeakReference

class PasswordAuthManager(
    private val sessionService: SessionHandler,
    private val passwordApiRegistry: RefreshableRegistry,
    private val preference: SettingsStore
) : TokenPrompt, Refreshable, PasswordVerifyFragment.Callback, OtpFragment.ResultCallback {
    /**
     * Belongs to the request in progress; it is set in requestToken and nulled after the first
     * delivery.
     */
    private var callback: TokenPrompt.TokenCallback? = null
    /**
     * Held weakly so the manager does not keep the activity alive; the show methods silently do
     * nothing once it is cleared or collected.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * A missing preference counts as no password, which sends PASSWORD requests to the definition
     * dialog instead of verification.
     */
    override fun isTokenRequired(): Boolean = preference.getBoolean("has_password") ?: false

    override fun requestToken(
        activity: FragmentActivity,
        type: TokenType,
        refreshNeeded: Boolean,
        callback: TokenPrompt.TokenCallback
    ) {
        PasswordAnalytics.logAuthenticationSelected(type)
        // The reuse path needs a session whose type matches the requested type and that has not
        // expired; it returns at once without storing the callback. With refreshNeeded, the old
        // session is ended so the new login replaces it.
        if (!refreshNeeded) {
            val session = sessionService.getSession()
            if (session != null && AuthDtoMapper.toSessionType(type) == session.sessionType && !session.isExpired()) {
                callback.onTokenResult(ApiResult.Success(session.sessionToken))
                return
            }
        } else {
            sessionService.endSession()
        }
        // Replaces any pending callback without notifying it.
        activityRef = WeakReference(activity)
        this.callback = callback
        when (type) {
            TokenType.OTP -> {
                showOtpDialog()
            }

            TokenType.PASSWORD -> {
                if (isTokenRequired()) {
                    showPasswordVerification()
                } else {
                    showPasswordDefinition()
                }
            }
        }
    }

    override fun onDismissed() {
        finishWithCancel()
    }

    override fun refresh() {
        if (isTokenRequired()) {
            showPasswordVerification()
        } else {
            finishWithCancel()
        }
    }

    override fun onResult(session: AuthenticatedSession?) {
        handleToken(session)
    }

    /**
     * flag and message are ignored, so both fragment callbacks finish the same way.
     */
    override fun onResult(session: AuthenticatedSession?, flag: Boolean?, message: String?) {
        handleToken(session)
    }

    /**
     * The session is started before success is delivered, so the caller already sees it. For
     * example, an expiration of 300 gives an expiry of now plus 300000 ms. The type comes from the
     * first factor name, or null if there are none.
     */
    fun handleToken(session: AuthenticatedSession?) {
        if (session != null) {
            sessionService.startSession(
                session.authenticatedToken,
                AuthDtoMapper.sessionTypeFromName(session.authenticationFactors.getOrNull(0)),
                System.currentTimeMillis() + (1000 * session.expiration)
            )
            finishWithSuccess(session.authenticatedToken)
        } else {
            finishWithCancel()
        }
    }

    fun showOtpDialog() {
        activityRef?.get()?.let {
            val otpFragment = OtpFragment.newInstance(true)
            otpFragment.show(it.supportFragmentManager, null)
            otpFragment.setResultCallback(this)
        }
    }

    private fun showPasswordVerification() {
        activityRef?.get()?.let {
            val passwordVerifyFragment2 = PasswordVerifyFragment.newInstance()
            passwordVerifyFragment2.show(it.supportFragmentManager, null)
            passwordVerifyFragment2.setListener(this)
        }
    }

    fun showPasswordDefinition() {
        activityRef?.get()?.let {
            val msgDialog = MessageDialog.DialogFactory.build(
                type = 9,
                title = getStringForLocale(StringIds.ap_general_attention),
                message = getStringForLocale(StringIds.ap_password_dialog_pass_definition_desc),
                action1 = getStringForLocale(StringIds.ap_password_dialog_pass_definition_accept_button),
                action2 = getStringForLocale(StringIds.ap_general_cancel)
            )
            // Accepting registers this manager as a Refreshable before opening PasswordActivity,
            // so refresh() can be reached through the registry.
            msgDialog.setAction1ViewCallback { _, _ -> openPasswordActivity(it, this) }
            msgDialog.setAction2Callback { onDialogCancel(this) }
            msgDialog.show(it.supportFragmentManager, null)
        }
    }

    private fun openPasswordActivity(
        it: FragmentActivity,
        passwordAuthManager: PasswordAuthManager
    ) {
        val intent = Intent(it, PasswordActivity::class.java)
        passwordApiRegistry.add(passwordAuthManager)
        it.startActivity(intent)
    }

    private fun onDialogCancel(passwordAuthManager: PasswordAuthManager) {
        passwordAuthManager.finishWithCancel()
    }

    /**
     * Clearing the callback makes repeated finish calls no-ops; the reference object stays but
     * points to nothing.
     */
    fun finishWithCancel() {
        callback?.onTokenResult(ApiResult.Failure(Unit))
        callback = null
        activityRef?.clear()
    }

    fun finishWithSuccess(jsonString: String) {
        callback?.onTokenResult(ApiResult.Success(jsonString))
        callback = null
        activityRef?.clear()
    }
}
