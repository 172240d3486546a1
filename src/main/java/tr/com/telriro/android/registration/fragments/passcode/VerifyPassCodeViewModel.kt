/*
 * Runs the passcode step of registration through two entry points. verifyPassCode validates
 * through authTokenRepository's callback, and onPassCodeEntered confirms the code through
 * repository.confirmPassCode in a coroutine. Results go out as one-shot events on LiveData
 * streams, and error codes 1410 to 1413 each get their own stream. Other failures become a general
 * error dialog or go to the base handleError. verifyPassCode saves a non-null passcode before
 * validating, while onPassCodeEntered saves it only after a successful response.
 */
package tr.com.telriro.android.registration.fragments.passcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import feature.registration.android.app.main.data.repository.LanguageRepository
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.dialog.AppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.shared.android.core.auth.model.IntErrorData
import lib.shared.android.core.auth.model.LoginResult
import lib.shared.android.core.auth.model.LongErrorData
import lib.shared.android.core.auth.service.exception.PasscodeException
import lib.shared.android.core.auth.token.AuthTokenRepository
import android.content.Context as AppContext
import shared.app.android.core.domain.AppStore as BackupRestoreManager
import reflection.ClassResolver as AppNavigation
import api.request.BusinessError as JsonServiceError
import api.request.ApiError as ServiceError
import lib.shared.android.core.passcode.PassCodeManager
import app.lifecycle2.ApiResult as Result
import app.lifecycle3.OneShotEvent as ConsumableEvent
import org.json.JSONObject
import tr.com.telriro.android.registration.RegistrationBaseViewModel
import tr.com.telriro.android.registration.data.entity.respons.RegisterInactivePasscodeLimitResponse
import tr.com.telriro.android.registration.data.entity.respons.RegisterInvalidPasscodeResponse

/**
 * Extends the registration base view model, which supplies repository, appContext, showLoading,
 * hideLoading, showDialog, handleError, handleRegisterResponse and navigateToStart, none of which
 * this class declares.
 */
class VerifyPassCodeViewModel(
    repository: LanguageRepository,
    context: AppContext,
    appNavigation: AppNavigation,
    backupRestoreManager: BackupRestoreManager?,
    private val passcodeManager: PassCodeManager,
    private val authTokenRepository: AuthTokenRepository
) : RegistrationBaseViewModel(repository, context, appNavigation, backupRestoreManager) {

    /**
     * Private, so within this class it is written only by onPassCodeEntered, which posts false
     * after each response.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading3: LiveData<Boolean> = _loading

    /**
     * Each value is wrapped in a ConsumableEvent so an observer that attaches again does not act
     * on the same outcome twice.
     */
    private val _success = MutableLiveData<ConsumableEvent<Boolean>>()
    val success: LiveData<ConsumableEvent<Boolean>> = _success

    private val _error1410 = MutableLiveData<ConsumableEvent<String>>()
    val error1410: LiveData<ConsumableEvent<String>> = _error1410

    /**
     * Holds the message paired with the wait time in milliseconds.
     */
    private val _error1411 = MutableLiveData<ConsumableEvent<Pair<String, Long>>>()
    val error1411: LiveData<ConsumableEvent<Pair<String, Long>>> = _error1411

    private val _error1412 = MutableLiveData<ConsumableEvent<String>>()
    val error1412: LiveData<ConsumableEvent<String>> = _error1412

    private val _error1413 = MutableLiveData<ConsumableEvent<String>>()
    val error1413: LiveData<ConsumableEvent<String>> = _error1413

    /**
     * A null passCode skips saving, so validation runs with nothing new stored first.
     */
    fun verifyPassCode(passCode: String? = null) {
        showLoading()
        if (passCode != null) {
            passcodeManager.savePasscode(passCode)
        }
        // The callback hides loading before it branches, so the spinner clears on every result.
        authTokenRepository.validate(false) { result ->
            hideLoading()
            when (result) {
                is LoginResult.Success -> {
                    // When verification is still required, the UI gets a success event; otherwise
                    // the optional login details are stored before moving to the start screen.
                    if (result.requiresVerification) {
                        _success.postValue(ConsumableEvent(true))
                    } else {
                        result.details?.let {
                            repository.saveLastLoginDetails(it)
                        }
                        navigateToStart()
                    }
                }
                is LoginResult.Failure -> {
                    // Falls back to the generic fetch-error string when there is no exception or
                    // its message is null.
                    val errorMessage = result.exception?.message
                        ?: appContext.getString(R.string.sp_general_error_fetch_data)
                    val exception = result.exception
                    // A missing exception offers a dismiss button, a PasscodeException goes to the
                    // code-specific streams, and any other exception offers retry.
                    if (exception == null) {
                        showGeneralError(
                            errorMessage,
                            "action_dismiss",
                            appContext.getString(R.string.sp_general_dismiss)
                        )
                    } else if (exception is PasscodeException) {
                        handlePasscodeException(exception)
                    } else {
                        showGeneralError(
                            errorMessage,
                            "action_retry_refresh",
                            appContext.getString(R.string.sp_general_retry)
                        )
                    }
                }
            }
        }
    }

    fun onPassCodeEntered(passCode: String) {

        // The page's signals are set on the main thread; the repository sends the request off it.
        viewModelScope.launch(Dispatchers.Main) {
            showLoading()
            val response = repository.confirmPassCode(null, passCode)
            hideLoading()

            // Clears loading3 as well, since hideLoading from the base class does not touch this
            // class's private stream.
            _loading.postValue(false)
            when (response) {
                is Result.Success -> {
                    passcodeManager.savePasscode(passCode)

                    // Only when the base handler does not take the response is passcodeExpired
                    // checked; a null value counts as false, so no event is posted.
                    if (!handleRegisterResponse(response.data)) {
                        if (response.data.passcodeExpired == true) {
                            _success.postValue(
                                ConsumableEvent(true))
                        }
                    }
                }

                is Result.Failure<*> -> {
                    // A null error makes the safe call yield null, which is not true, so
                    // handleError receives null.
                    val error = response.error as ServiceError?
                    if (error?.handleServiceError() != true) {
                        handleError(error)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when it posted an event. For 1410 and 1411 the extra data must be present;
     * without it the case falls through to false and the caller's handleError runs.
     */
    private fun ServiceError.handleServiceError(): Boolean {
        when (this) {
            is JsonServiceError -> {
                when (statusCode) {
                    1410 -> {
                        failureExtraData?.let { json ->
                            val errorModel = parseInvalidPasscodeResponse(json)
                            // A missing count formats as 0, so remainingCount 2 yields the 1410
                            // string with 2 filled in.
                            val remaining = errorModel.remainingCount ?: 0
                            val message = appContext.getString(R.string.sp_general_error_1410, remaining)
                            _error1410.postValue(
                                ConsumableEvent(message))
                            return true
                        }
                    }

                    1411 -> {
                        failureExtraData?.let { json ->
                            val errorModel = parseInactivePasscodeLimitResponse(json)
                            // Defaults to 30 seconds when the limit is absent; 30 becomes 30000
                            // after the multiplication below.
                            val duration = errorModel.limitTimeInSec ?: 30L
                            // The server's own message wins over the local 1411 text.
                            val message = this.message ?: appContext.getString(R.string.sp_general_error_1411)
                            _error1411.postValue(ConsumableEvent(
                                Pair(message, duration * 1000)
                            ))
                            return true
                        }
                    }

                    1412 -> {
                        val message = this.message ?: appContext.getString(R.string.sp_general_error_1412)
                        _error1412.postValue(
                            ConsumableEvent(message))
                        return true
                    }

                    1413 -> {
                        val message = this.message ?: appContext.getString(R.string.sp_general_error_1413)
                        _error1413.postValue(
                            ConsumableEvent(message))
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Maps the same four codes as handleServiceError, reading typed errorData instead of JSON. Any
     * other code posts nothing and shows no dialog.
     */
    private fun handlePasscodeException(exception: PasscodeException) {
        when (exception.code) {
            1410 -> {
                // If errorData is not IntErrorData, the cast yields null and the count becomes 0.
                val intErrorData = exception.errorData as? IntErrorData;
                val remaining = intErrorData?.count ?: 0
                val message = appContext.getString(R.string.sp_general_error_1410, remaining)
                _error1410.postValue(
                    ConsumableEvent(message))
            }

            1411 -> {
                // If errorData is not LongErrorData, the cast yields null and the wait falls back
                // to 30 seconds, which is 30000 ms.
                val longErrorData = (exception.errorData as? LongErrorData);
                val duration = longErrorData?.duration ?: 30L
                val message = exception.message ?: appContext.getString(R.string.sp_general_error_1411)
                _error1411.postValue(ConsumableEvent(
                    Pair(message, duration * 1000)
                ))
            }

            1412 -> {
                val message = exception.message ?: appContext.getString(R.string.sp_general_error_1412)
                _error1412.postValue(
                    ConsumableEvent(message))
            }

            1413 -> {
                val message = exception.message ?: appContext.getString(R.string.sp_general_error_1413)
                _error1413.postValue(
                    ConsumableEvent(message))
            }
        }
    }

    /**
     * Turns the JSONObject back into text so Gson can map it onto the response class; a new Gson
     * is built on each call.
     */
    fun parseInvalidPasscodeResponse(error: JSONObject?): RegisterInvalidPasscodeResponse {
        val gson = Gson()
        val response = gson.fromJson(error.toString(), RegisterInvalidPasscodeResponse::class.java)
        return response
    }

    /**
     * Parses the same way as parseInvalidPasscodeResponse, into the inactive-limit model that
     * holds limitTimeInSec.
     */
    fun parseInactivePasscodeLimitResponse(error: JSONObject?): RegisterInactivePasscodeLimitResponse {
        val gson = Gson()
        val response =
            gson.fromJson(error.toString(), RegisterInactivePasscodeLimitResponse::class.java)
        return response
    }

    /**
     * The action string is passed to showDialog along with the button text, and the dialog always
     * carries the general error title and the error icon.
     */
    private fun showGeneralError(errorMessage: String, action: String, buttonText: String) {
        showDialog(
            appContext.getString(R.string.sp_general_error),
            errorMessage,
            buttonText,
            action,
            null,
            AppDialog.IconType.Error
        )
    }

    /**
     * Requires country data to be loaded, because the non-null assertion throws otherwise. One
     * leading zero of the mobile number is dropped before the country code is prefixed, so code
     * "+1" with mobile "0123" gives "+1123".
     */
    fun getFullPhoneNumber(): String {
        return repository.countryData().value!!.let { countryData ->
            val numberLd = repository.mobile()
            if (numberLd != null && numberLd.startsWith("0")) {
                countryData.code + numberLd.substringAfter("0")
            } else {
                countryData.code + numberLd
            }
        }
    }
}
