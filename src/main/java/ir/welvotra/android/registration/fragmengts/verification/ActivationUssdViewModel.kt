/*
 * Drives the USSD activation-code screen. Init publishes the repository's auto-login data and the
 * configured login options minus USSD through saved-state LiveData. startActivationCodeRequest
 * sends the code request on the IO dispatcher with progress shown around the call. It then passes
 * the Result2 either to the success handler, which moves to the SMS activation page or first shows
 * the server's message, or to the error handler, which picks a retry, restart or dismiss dialog.
 * The companion's action strings are handed to those dialogs to identify them.
 */
package ir.welvotra.android.registration.fragmengts.verification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import reflection.ClassResolver as AppNavigation
import ir.welvotra.android.registration.data.entity.respons.AutoLoginData
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.vo.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mj.ApiError
import mj.NetworkError
import mj.ServerError
import mj.TimeoutError
import of.AdsService
import result.Result2
import st.NavDestinations
import app.resources3.StringResourceIds as StringResources
import ti.AppConfig
import vt.RegistrationRepository

internal class ActivationUssdViewModel constructor(
    appContext: Context,
    repository: RegistrationRepository,
    handle: SavedStateHandle,
    appNavigation: AppNavigation,
    appConfig: AppConfig,
    adsService: AdsService
) : ActivationCodeViewModel(appContext, repository, handle, appNavigation, appConfig, adsService) {

    /**
     * Reads the value the init block stores under AUTO_LOGIN_DATA.
     */
    var autoLoginData: LiveData<AutoLoginData> = handle.getLiveData<AutoLoginData>(AUTO_LOGIN_DATA)

    val otherLoginOptions: LiveData<List<RegistrationConfigExtraData.LoginOption>> =
        handle.getLiveData<List<RegistrationConfigExtraData.LoginOption>>(OTHER_LOGIN_OPTIONS)

    init {
        // Same filtering as on the SMS screen but dropping USSD: a config offering [SMS, USSD]
        // leaves [SMS], and a missing config leaves an empty list.
        val otherLoginOptions = repository.getConfig()?.extraData?.loginOptions.orEmpty()
            .filter { it != RegistrationConfigExtraData.LoginOption.USSD }
        handle[AUTO_LOGIN_DATA] = repository.autoLoginData()
        handle[OTHER_LOGIN_OPTIONS] = otherLoginOptions
    }

    fun startActivationCodeRequest() {
        // The request runs on the IO dispatcher, and progress is hidden before the result is
        // examined, whether it succeeded or failed.
        viewModelScope.launch(Dispatchers.IO) {
            showProgress()
            val request = repository.sendActivationCode()
            hideProgress()

            when (request) {
                is Result2.Success -> handleSendActivationCode(request.value)
                is Result2.Failure -> handleSendActivationCodeError(request.value)
            }
        }
    }

    /**
     * Network and timeout errors get an error dialog tagged for retry, and server code 1401 gets a
     * restart dialog. Every other server error, any other error type and a null error get a
     * generic close dialog using the error's message or a fallback string.
     */
    private fun handleSendActivationCodeError(error: ApiError?) {
        when (error) {
            is NetworkError, is TimeoutError -> {
                showErrorDialog(error.message, ACTION_RETRY_ON_SEND_ACTIVATION_CODE)
            }

            is ServerError -> {
                // For example, a ServerError with code 1401 goes to the restart dialog, while any
                // other code falls through to the generic dialog below.
                when (error.code) {
                    1401 -> {
                        showRestartDialog(error.message)
                    }

                    else -> {
                        showDialog(
                            context.getString(StringResources.ap_general_error),
                            error.message
                                ?: context.getString(StringResources.ap_general_error_1200),
                            context.getString(StringResources.ap_general_close),
                            ACTION_DISMISS,
                            null,
                            2
                        )
                    }
                }
            }

            else -> {
                // Also reached when error is null, hence the safe call on message.
                showDialog(
                    context.getString(StringResources.ap_general_error),
                    error?.message
                        ?: context.getString(StringResources.ap_general_error_1200),
                    context.getString(StringResources.ap_general_close),
                    ACTION_DISMISS,
                    null,
                    2
                )
            }
        }
    }

    private fun handleSendActivationCode(value: SendActivationCode) {
        // A null or blank message such as "  " leaves nothing to show, so the SMS activation page
        // is posted at once. Otherwise the message is shown first, and the dialog carries
        // ACTION_GO_TO_SMS_PAGE.
        if (value.message.isNullOrBlank()) {
            postPage(Page.SMSActivation)
        } else {
            showDialog(
                context.getString(StringResources.ap_general_attention),
                value.message!!,
                context.getString(StringResources.ap_general_ok),
                ACTION_GO_TO_SMS_PAGE
            )
        }
    }

    /**
     * Resetting this screen means going back to the mobile-number destination.
     */
    override fun resetState() {
        navigate(NavDestinations.mobileFragment)
    }

    companion object {
        private const val AUTO_LOGIN_DATA = "auto_login_data"
        private const val OTHER_LOGIN_OPTIONS = "other_login_options"
        private const val ACTION_RETRY_ON_SEND_ACTIVATION_CODE = "action_retry_on_send_activation_code"
        private const val ACTION_DISMISS = "action_dismiss"
        private const val ACTION_GO_TO_SMS_PAGE = "action_go_to_sms_page"
    }
}
