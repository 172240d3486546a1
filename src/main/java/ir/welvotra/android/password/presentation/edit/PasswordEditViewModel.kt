/*
 * Manages the screen for setting, changing and resetting a password, and exposes its state to the
 * UI as flows. When the observed lifecycle is created, loadRules fetches the rule definitions and
 * shows them all as neutral. evaluatePasswordRules then marks each rule as met or unmet as the
 * user types. changePassword and resetPassword check the whole password first, call the API, and
 * then emit either a success event or an error message. A server wait time starts a countdown.
 * Until the rules have loaded the definition list is empty, and all() on an empty list is true, so
 * any password passes.
 */
package ir.welvotra.android.password.presentation.edit

import password.auth.PasswordAnalytics
import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ConfigApi
import api.PaymentRequestApi
import api.UpdateApi
import ir.welvotra.android.password.domain.model.PasswordErrorReason
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import auth.password.PasswordError
import auth.password.PasswordRuleDefinition
import auth.password.PasswordRules
import app.resources13.StringIds
import app.lifecycle2.ApiResult
import di.module.SettingsStore
import app.base.getString

class PasswordEditViewModel(
    private val passwordRulesUseCase: ConfigApi,
    private val setPasswordUseCase: UpdateApi,
    private val forgetPasswordUseCase: PaymentRequestApi,
    private val preference: SettingsStore,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), LifecycleObserver, DefaultLifecycleObserver {

    /**
     * At most one countdown is kept here; startCountdown cancels the previous one before replacing
     * it, and onCleared cancels the last one.
     */
    private var timer: CountDownTimer? = null

    // StateFlows
    private val _password = MutableStateFlow("")
    /**
     * Holds the rules' description text from the config, not anything the user typed.
     */
    val password: StateFlow<String> = _password

    private val _enabled = MutableStateFlow(true)
    /**
     * Mirrors showRepeat from the config response.
     */
    val enabled: StateFlow<Boolean> = _enabled

    private val _rules = MutableStateFlow<List<RulesShowModel>>(emptyList())
    val rules: StateFlow<List<RulesShowModel>> = _rules

    /**
     * Has no replay or buffer, so an emit that happens while nothing is collecting is dropped.
     */
    private val _successEvent = MutableSharedFlow<String>()
    val successEvent: SharedFlow<String> = _successEvent

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _errorMessage = MutableSharedFlow<String>()
    val errorMessage: SharedFlow<String> = _errorMessage

    private val _loadError = MutableSharedFlow<String>()
    val loadError: SharedFlow<String> = _loadError

    private val _remainingTimeSeconds = MutableStateFlow(0)
    val remainingTimeSeconds: StateFlow<Int> = _remainingTimeSeconds

    private val _isTimerRunning = MutableStateFlow(false)
    val isTimerRunning: StateFlow<Boolean> = _isTimerRunning

    /**
     * Written only by loadRules; every evaluation matches against this list.
     */
    private var passwordRuleDefinitions: List<PasswordRuleDefinition> = emptyList()

    /**
     * Works by side effect: it rewrites _rules with unmet rules marked red, then reads the result
     * back. Example: with two rules where only the first matches, isGreen is [true, false], isRed
     * is [false, true], and the result is false.
     */
    fun isPasswordValid(pass: String): Boolean {
        evaluatePasswordRules(pass, redStateRules = true)

        return rules.value.all { it.isGreen }
    }

    /**
     * An empty currentPass means a password is being created, not changed; the analytics calls
     * below rely on this. An invalid newPass launches nothing and only turns the failing rules
     * red.
     */
    fun changePassword(currentPass: String, newPass: String) {
        if (isPasswordValid(newPass)) {
            viewModelScope.launch(dispatcher) {
                _isLoading.value = true
                val response = setPasswordUseCase.updateLookup(currentPass, newPass)
                // Cleared before branching so that both outcomes end the loading state.
                _isLoading.value = false

                when (response) {
                    is ApiResult.Success<*> -> {
                        preference.putBoolean("has_password", true)
                        // The biometric copy is replaced only if biometrics are enabled and this
                        // is a change (currentPass not empty).
                        if (preference.getBoolean("key_password_use_biometric") == true && currentPass.isNotEmpty()) {
                            preference.observeChanges()
                                ?.putString("password_for_biometric", newPass)
                        }
                        _successEvent.emit(newPass)
                    }

                    is ApiResult.Failure<*> -> {
                        // Assumes the failure payload is a PasswordError; any other type throws
                        // ClassCastException inside the coroutine.
                        val error = response.error as PasswordError

                        // Sets has_password even though the request failed, when the reason is
                        // CURRENT_PASSWORD_REQUIRED.
                        if (error.reason == PasswordErrorReason.CURRENT_PASSWORD_REQUIRED) {
                            preference.putBoolean("has_password", true)
                        }

                        val waitTime = error.waitTime
                        if (waitTime > 0) {
                            // CountDownTimer posts its callbacks through a Handler that needs a
                            // Looper, and the injected dispatcher may be a background one, so the
                            // timer is started on Main.
                            withContext(Dispatchers.Main) { startCountdown(waitTime) }
                        }

                        _errorMessage.emit(error.message)

                        if (currentPass.isEmpty()) {
                            PasswordAnalytics.logCreatePasswordResult("Fail")
                        } else {
                            PasswordAnalytics.logUpdateResult("Fail")
                        }
                    }
                }
            }
        }
    }

    fun resetPassword(password: String, responseCode: String?, nationalCode: String?) {

        if (isPasswordValid(password)) {
            viewModelScope.launch(dispatcher) {
                _isLoading.value = true
                val response = forgetPasswordUseCase.submitPayment(password, responseCode, nationalCode)
                _isLoading.value = false

                when (response) {
                    is ApiResult.Success<*> -> {
                        // Unlike changePassword, there is no currentPass check here; a missing
                        // flag counts as false.
                        if (preference.getBoolean("key_password_use_biometric", false)) {
                            preference.observeChanges()
                                ?.putString("password_for_biometric", password)
                        }
                        _successEvent.emit(password)
                    }

                    is ApiResult.Failure<*> -> {
                        val error = response.error as PasswordError

                        val waitTime = error.waitTime
                        if (waitTime > 0) {
                            withContext(Dispatchers.Main) { startCountdown(waitTime) }
                        }
                        _errorMessage.emit(error.message)
                        PasswordAnalytics.logForgotPasswordResult("Fail")
                    }
                }
            }
        }
    }

    /**
     * matches requires the entire string to fit the regex, and the regex is compiled again on
     * every call. Example: with ".{8,}" and "abc", isGreen is false, and isRed is true only when
     * redStateRules is set, so unmet rules are not shown red while typing.
     */
    fun evaluatePasswordRules(pass: String, redStateRules : Boolean = false) {
        val newRules = passwordRuleDefinitions.map { definition ->
            val isValid = pass.matches(definition.regex.toRegex())
            RulesShowModel(
                title = definition.title,
                isGreen = isValid,
                isRed = redStateRules && !isValid
            )
        }

        _rules.value = newRules
    }

    /**
     * Returns the Job so a caller can wait for the rules or cancel the load.
     */
    fun loadRules(): Job = viewModelScope.launch(dispatcher) {
        _isLoading.value = true

        val response = passwordRulesUseCase.fetchConfig()
        when (response) {
            is ApiResult.Success<*> -> {
                val data = response.data as PasswordRules

                _password.value = data.description

                _enabled.value = data.showRepeat

                passwordRuleDefinitions = data.conditions
                _rules.value = passwordRuleDefinitions.map {
                    RulesShowModel(
                        title = it.title,
                        isGreen = false,
                        isRed = false
                    )
                }
            }

            is ApiResult.Failure<*> -> {
                // A null error falls back to the generic string resource for a server data
                // failure.
                val error = response.error as String?
                _loadError.emit(
                    error
                        ?: getString(StringIds.ap_general_error_retrieve_server_data)
                )
            }
        }

        // Reached after both branches, so the spinner stops whether loading succeeded or failed.
        _isLoading.value = false
    }

    private fun startCountdown(remainingTimeInSeconds: Int) {
        timer?.cancel()
        _isTimerRunning.tryEmit(true)
        // Multiplying by 1000L keeps the arithmetic in Long. Ticks truncate, so 29,999 ms
        // remaining is shown as 29.
        timer = object : CountDownTimer(remainingTimeInSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                _remainingTimeSeconds.tryEmit((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                _isTimerRunning.tryEmit(false)
            }
        }
        timer?.start()
    }

    /**
     * Stops the timer so its callbacks no longer emit after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }

    /**
     * Runs loadRules every time an observed owner reaches onCreate.
     */
    override fun onCreate(owner: LifecycleOwner) {
        loadRules()
    }


    /**
     * isGreen marks a met rule, and isRed marks an unmet rule once red display is requested; both
     * false is the neutral state that loadRules starts with.
     */
    data class RulesShowModel(
        val title: String = "",
        var isGreen: Boolean = false,
        var isRed: Boolean = false
    )

}
