/*
 * Shared base for re-verification screens. It keeps a verifying flag that startVerifying raises
 * and handleEnrichmentError lowers, and exposes a saved-state USSD command. verifyEnrichment and
 * verifyUssd send the token or code to the repository on the IO dispatcher. On success they
 * complete through onVerificationSuccess; on failure they pass the error to
 * handleReverificationError, whose Boolean tells overriding subclasses whether it was already
 * dealt with. Success clears the need-verification preference, clears and finishes the repository,
 * navigates to the start and notifies the callback held in CallbackHolder.
 */
package ir.welvotra.android.registration.reverification

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import reflection.ClassResolver as AppNavigation
import com.google.gson.Gson
import eu.CallbackHolder
import gu.ErrorResponse
import hu.ReVerificationRepository
import ir.welvotra.android.registration.common.BaseViewModel
import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mj.ApiError
import mj.NetworkError
import mj.ServerError
import mj.TimeoutError
import org.json.JSONObject
import result.Result2
import app.resources3.StringResourceIds as StringResources
import sync.state.DataWiper
import di.module.SettingsStore as PreferenceStore

abstract class ReVerificationBaseViewModel constructor(
    appContext: Context,
    val repository: ReVerificationRepository,
    val handle: SavedStateHandle,
    private val preference: PreferenceStore,
    val dataWiper: DataWiper,
    appNavigation: AppNavigation
) : BaseViewModel(appContext, repository, appNavigation) {

    /**
     * Only this class changes it: true after startVerifying, and false again once
     * handleEnrichmentError runs.
     */
    var verifying: Boolean = false
        private set

    /**
     * Read-only view of the saved-state entry under USSD_COMMAND; nothing in this class writes it.
     */
    val ussdCommand: LiveData<String> = handle.getLiveData<String>(USSD_COMMAND)

    /**
     * Overrides must call super so that the verifying flag gets set.
     */
    @CallSuper
    open fun startVerifying() {
        verifying = true
    }

    /**
     * A null token is passed to the repository as is; the result is handled exactly as in
     * verifyUssd.
     */
    fun verifyEnrichment(enrichmentToken: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            showProgress()
            val request =
                repository.verify(VerificationModeForSendToServer.Enrichment, enrichmentToken)
            hideProgress()

            when (request) {
                is Result2.Success -> onVerificationSuccess()
                is Result2.Failure -> handleReverificationError(request.value)
            }
        }
    }

    fun verifyUssd(ussdCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            showProgress()
            val request = repository.verify(VerificationModeForSendToServer.Ussd, ussdCode)
            hideProgress()

            when (request) {
                is Result2.Success -> onVerificationSuccess()
                is Result2.Failure -> handleReverificationError(request.value)
            }
        }
    }

    @CallSuper
    open fun handleReverificationError(error: ApiError?): Boolean {
        when (error) {
            is NetworkError, is TimeoutError -> {
                showErrorDialog(error.message, ACTION_RETRY_ON_REVERIFICATION)
                return true
            }

            is ServerError -> {
                when (error.code) {
                    1102 -> {
                        // Code 1102 counts as handled only when the server attached a JSON body.
                        // That body is parsed into ErrorResponse, and any reason code other than 1
                        // is consumed silently while still returning true.
                        val data = error.data
                        if (data != null) {
                            val reason = parseErrorResponse(data)
                            when (reason.code) {
                                // a reason code of 1 completes the verification
                                1 -> {
                                    onVerificationSuccess()
                                }
                            }
                            return true
                        }
                    }

                    1104 -> {
                        dataWiper.wipe()
                        return true
                    }
                }
            }
        }

        return false
    }

    @CallSuper
    open fun handleEnrichmentError(error: ApiError?): Boolean {
        // Cleared before the error is examined, so every enrichment failure ends the verifying
        // state, whether it is handled here or not.
        verifying = false
        when (error) {
            is NetworkError, is TimeoutError -> {
                showErrorDialog(error.message, ACTION_RETRY_ON_PING_BY_ENRICHMENT)
                return true
            }
        }

        return false
    }

    fun onVerificationSuccess() {
        // The steps run in this order: the preference is set to false, the repository is cleared
        // and then finished, the app navigates to the start, and last the success callback runs;
        // the safe call skips it when no callback is registered.
        preference.putBoolean(NEED_VERIFICATION_PREF_KEY, false)
        repository.clear()
        repository.finish()
        navigateToStart()
        CallbackHolder.holder.callback?.onSuccess(
        )
    }

    fun showCellularDataError() {
        // Uses the same enrichment retry action as the network-error path of
        // handleEnrichmentError.
        showDialog(
            context.getString(StringResources.ap_general_error),
            context.getString(StringResources.ap_register_reverification_error_use_cellular_data),
            context.getString(StringResources.ap_general_retry),
            ACTION_RETRY_ON_PING_BY_ENRICHMENT,
            null,
            2
        )
    }

    fun parseErrorResponse(error: JSONObject): ErrorResponse {
        // Goes through the JSON string so Gson can map the org.json object onto ErrorResponse; a
        // new Gson instance is built on each call.
        val asGson = Gson().fromJson(error.toString(), ErrorResponse::class.java)
        return asGson
    }

    companion object {
        private const val USSD_COMMAND = "ussd_command"
        private const val NEED_VERIFICATION_PREF_KEY = "need_verification"
        private const val ACTION_RETRY_ON_PING_BY_ENRICHMENT = "action_retry_on_ping_by_enrichment"
        private const val ACTION_RETRY_ON_REVERIFICATION = "action_retry_on_reverification"
    }

}
