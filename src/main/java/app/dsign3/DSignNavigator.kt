/*
 * Starts the signature activity and chains an OTP prompt into a sign request whose output goes to
 * the caller's ResultListener. launch picks the path from the file store's state: an empty store
 * goes straight to OTP, an enabled request first opens the sign screen and waits on the shared
 * ResultSlot, and anything else fails at once. After OTP success the request is handled as a file
 * or as text. The store's result is then wrapped as a FilePayload or TextPayload.
 */
package app.dsign3

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.enroll.EnrollCallback
import app.lifecycle2.ApiResult
import app.password.TokenPrompt
import app.security.file.SecureFileStore
import ir.welvotra.android.albedor.ui.v2.activity.DSignMainActivity
import ir.welvotra.android.password.domain.model.TokenType
import payload.PayloadSource
import payload.SignOutput.FilePayload
import payload.SignOutput.TextPayload

/**
 * Opens the digital signature screens and runs sign requests after an OTP confirmation.
 */
class DSignNavigator(
    private val mineVioService: SecureFileStore,
    private val passwordService: TokenPrompt,
    private val enrollResultManager : ResultSlot,
    private val context: Context
) : DialogLauncher {


    override fun createIntent(): Intent {
        // Clearing the slot drops any listener left by an earlier startSign, so a later enrolment
        // result is not routed to an old request.
        enrollResultManager.result = null
        val intent = Intent(context, DSignMainActivity::class.java)
        intent.putExtra("is_sign_flow", false)
        // Both flags are read from the file store when the intent is built: is_enrolled from
        // isEmpty and is_expired from isLoaded.
        intent.putExtra("is_enrolled", mineVioService.isEmpty())
        intent.putExtra("is_expired", mineVioService.isLoaded())
        return intent
    }


    override fun launch(
        activity: FragmentActivity,
        signRequest: PayloadSource,
        callback: ResultListener
    ) {
        if (mineVioService.isEmpty()) {
            startOtp(activity, signRequest, callback)
        }
        else if (signRequest.enabled) {
            startSign(activity, signRequest, callback)
        } else {
            // Reached only when the store is not empty and the request is disabled; no screen or
            // prompt is shown.
            callback.onResultReady(ApiResult.Failure(RuntimeException("USER NOT ENROLLED.")))
        }
    }

    private fun startSign(
        activity: FragmentActivity,
        signRequest: PayloadSource,
        result: ResultListener
    ) {
        val intent = Intent(activity, DSignMainActivity::class.java)
        intent.putExtra("is_sign_flow", true)
        activity.startActivity(intent)

        // The listener is set after the activity starts. A finished enrolment (a success) goes on
        // through startOtp, failures are forwarded, and the success itself is not reported from here.
        enrollResultManager.result = EnrollCallback {
            if (it is ApiResult.Success) {
                startOtp(activity, signRequest, result)
            } else if (it is ApiResult.Failure<*>) {
                result.onResultReady(ApiResult.Failure(it.error))
            }
        }
    }

    private fun startOtp(
        activity: FragmentActivity,
        signRequest: PayloadSource,
        result: ResultListener
    ) {
        // The OTP failure's own error is dropped and replaced by a RuntimeException with no
        // message. No value from a success is used here.
        passwordService.requestToken(activity, TokenType.OTP, true) {
            when (it) {
                is ApiResult.Failure<*> -> {
                    result.onResultReady(ApiResult.Failure(RuntimeException()))
                }

                is ApiResult.Success -> {
                    handleSignRequest(signRequest, result)
                }
            }
        }
    }

    private fun handleSignRequest(
        signRequest: PayloadSource,
        resultListener: ResultListener
    ) {
        // There is one branch for each of the two source types. In both, a store failure is
        // forwarded with its error unchanged.
        when (signRequest) {
            is PayloadSource.FileSource -> {
                mineVioService.loadFile(signRequest.file) {
                    when (it) {
                        is ApiResult.Failure<*> -> {
                            resultListener.onResultReady(ApiResult.Failure(it.error))
                        }

                        is ApiResult.Success -> {
                            resultListener.onResultReady(ApiResult.Success(FilePayload(it.value)))
                        }
                    }
                }
            }

            is PayloadSource.TextSource -> {
                mineVioService.loadKey(signRequest.text) {
                    when (it) {
                        is ApiResult.Failure<*> -> {
                            resultListener.onResultReady(ApiResult.Failure(it.error))
                        }

                        is ApiResult.Success -> {
                            resultListener.onResultReady(ApiResult.Success(TextPayload(it.value)))
                        }
                    }
                }
            }
        }
    }
}
