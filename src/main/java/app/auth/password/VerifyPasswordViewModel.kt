/*
 * Runs a password check screen and exposes its state as StateFlows of OneShotEvent wrappers, plus
 * one LiveData for the countdown. First, initAuthenticatedSession opens a session for the
 * "PASSWORD" factor, stores its session id and publishes a hint. Next, submitPassword checks the
 * password. In the forgot flow it uses the status call; otherwise it uses the transfer call with
 * the stored session id, so initAuthenticatedSession must succeed first. After a successful normal
 * check, requestSession fetches the authenticated session and publishes it as factor. A failure
 * with a positive wait time starts a timer that feeds countdown and completed.
 */
package app.auth.password

import android.os.Bundle
import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent

import api.BatchRequestApi
import api.LookupApi
import api.StatusApi
import api.TransferApi

import auth.password.AuthenticatedSession
import auth.password.InitAuthenticatedSession
import auth.password.PasswordError

import password.auth.PasswordAnalytics

internal class VerifyPasswordViewModel(
  private val verifyFactorUseCase: TransferApi,
  private val verifyPasswordUseCase: StatusApi,
  private val initAuthenticatedSessionUseCase: BatchRequestApi,
  private val requestAuthenticatedSessionUseCase: LookupApi,
  private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
  // store sessionId
  private var username: String? = null

  /**
   * Holds at most one running timer; startCountdown cancels the old one before making a new one,
   * and onCleared cancels the last.
   */
  private var countdownTimer: CountDownTimer? = null

  private val _loading = MutableStateFlow(false)
  val loading = _loading.asStateFlow()

  /**
   * Each event flow starts out wrapping null or false, so collectors receive a value before any
   * call finishes.
   */
  private val _factorHint = MutableStateFlow(OneShotEvent<String?>(null))
  val factorHint = _factorHint.asStateFlow()

  private val _verifyResult = MutableStateFlow(OneShotEvent(false))
  val verifyResult = _verifyResult.asStateFlow()

  private val _errorMessage = MutableStateFlow<String?>(null)
  val errorMessage = _errorMessage.asStateFlow()

  private val _inputError = MutableStateFlow(OneShotEvent<String?>(null))
  val inputError = _inputError.asStateFlow()

  /**
   * Stays null until a wait time arrives, is set to true when the countdown starts, and is set to
   * false when the timer finishes.
   */
  private val _completed = MutableStateFlow<Boolean?>(null)
  val completed = _completed.asStateFlow()

  /**
   * Timer ticks fill this with postValue, which accepts values from any thread.
   */
  private val _countdown = MutableLiveData<OneShotEvent<Long>>()
  val countdown: LiveData<OneShotEvent<Long>> = _countdown

  private val _forgotPassword = MutableStateFlow(OneShotEvent<Boolean?>(null))
  val forgotPassword = _forgotPassword.asStateFlow()

  private val _factor = MutableStateFlow(OneShotEvent<AuthenticatedSession?>(null))
  val factor = _factor.asStateFlow()

  private val _navigation = MutableStateFlow(OneShotEvent<Bundle?>(null))
  val navigation = _navigation.asStateFlow()

  /**
   * Does nothing without a stored session id; loading is cleared before the lookup begins.
   */
  private fun requestSession() {
    val sessionId = username ?: return
    viewModelScope.launch(dispatcher) {
      _loading.value = false
      // Only the Success and Failure branches are handled; a Failure value is read as a String,
      // and null becomes "".
      when (val result = requestAuthenticatedSessionUseCase.fetchLookup(sessionId) as ApiResult<AuthenticatedSession>) {
        is ApiResult.Success -> {
          // a session with no token, no factors and no expiration is treated as an error
          if (
            result.value.authenticatedToken == "" &&
            result.value.authenticationFactors.isEmpty() &&
            result.value.expiration == 0
          ) {
            _inputError.value = OneShotEvent("")
          } else {
            _factor.value = OneShotEvent(result.value)
          }
        }
        is ApiResult.Failure<*> -> _inputError.value = OneShotEvent(result.value as String? ?: "")
      }
    }
  }

  /**
   * The 1000L factor makes the product a Long; for example, 45 seconds gives a 45000 ms timer
   * ticking every 1000 ms. submitPassword calls this on Dispatchers.Main.
   */
  private fun startCountdown(remainingTimeInSeconds: Int) {
    countdownTimer?.cancel()
    countdownTimer = object : CountDownTimer(remainingTimeInSeconds * 1000L, 1000L) {
      override fun onFinish() {
        _completed.value = false
      }

      override fun onTick(millisUntilFinished: Long) {
        _countdown.postValue(OneShotEvent(millisUntilFinished))
      }
    }.start()
  }

  /**
   * Cancelling here stops ticks and the finish callback from writing to state after the ViewModel
   * is gone.
   */
  override fun onCleared() {
    countdownTimer?.cancel()
    countdownTimer = null
    super.onCleared()
  }

  /**
   * Logs the event, then emits a Bundle with "is_forget_flow" set to true for the screen to
   * navigate with.
   */
  fun startForgotPassword() {
    PasswordAnalytics.logForgotPasswordSdkSuccess()
    _navigation.value = OneShotEvent(Bundle().apply {
      putBoolean("is_forget_flow", true)
    })
  }

  fun initAuthenticatedSession() {
    viewModelScope.launch(dispatcher) {
      _loading.value = true
      when (val result = initAuthenticatedSessionUseCase.submitBatch(listOf("PASSWORD")) as ApiResult<InitAuthenticatedSession>) {
        is ApiResult.Failure<*> -> {
          _loading.value = false
          _errorMessage.value = result.value as String? ?: ""
        }
        is ApiResult.Success -> {
          // Later submitPassword and requestSession calls read this id.
          username = result.value.sessionId
          // The hint comes only from the first factor; if the list is empty, no hint is emitted,
          // and a null description becomes "".
          result.value.factors.firstOrNull()?.let {
            _factorHint.value = OneShotEvent(it.description ?: "")
          }
          _verifyResult.value = OneShotEvent(true)
          _loading.value = false
        }
      }
    }
  }

  /**
   * isForgotFlow picks the call; the normal path returns from the coroutine without any call when
   * no session id is stored.
   */
  fun submitPassword(password: String, isForgotFlow: Boolean) {
    viewModelScope.launch(dispatcher) {
      _loading.value = true
      val result = if (isForgotFlow) {
        verifyPasswordUseCase.fetchStatus(password)
      } else {
        val sessionId = username ?: return@launch
        verifyFactorUseCase.submitTransfer(sessionId, "PASSWORD", password)
      }
      when (result) {
        is ApiResult.Failure<*> -> {
          _loading.value = false
          (result.value as PasswordError).apply {
            if (waitTime > 0) {
              withContext(Dispatchers.Main) {
                startCountdown(waitTime)
              }
              _completed.value = true
            }
            if (message.isNotEmpty()) {
              _inputError.value = OneShotEvent(message)
            }
          }
        }
        is ApiResult.Success<*> -> {
          // The forgot flow ends here with an event; the normal flow goes on to requestSession,
          // which clears loading.
          if (isForgotFlow) {
            _loading.value = false
            _forgotPassword.value = OneShotEvent(true)
            return@launch
          }
          requestSession()
        }
      }
    }
  }
}
