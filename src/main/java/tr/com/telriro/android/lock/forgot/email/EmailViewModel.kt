package tr.com.telriro.android.lock.forgot.email

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle3.OneShotEvent
import com.dorlerio.aspardproject.app.R
import kotlinx.coroutines.launch
import tr.com.telriro.android.lock.forgot.PasscodeRecoveryService
import tr.com.telriro.android.lock.forgot.RecoveryInfo

/**
 * The e-mail page: the send button is enabled for a well-formed address; sending mails the access
 * code and keeps the recovery id in the shared recovery info before moving to the access-code page.
 */
class EmailViewModel(
    private val context: Context,
    private val service: PasscodeRecoveryService
) : ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableEmailError = MutableLiveData<String>()
    val emailError: LiveData<String> = mutableEmailError

    private val mutableSendEnabled = MutableLiveData(false)
    val sendEnabled: LiveData<Boolean> = mutableSendEnabled

    private val mutableNavigateToAccessCode = MutableLiveData<OneShotEvent<Boolean>>()
    val navigateToAccessCode: LiveData<OneShotEvent<Boolean>> = mutableNavigateToAccessCode

    fun onEmailChanged(email: String) {
        mutableEmailError.value = null
        mutableSendEnabled.value = isValid(email)
    }

    fun sendEmail(email: String?, recoveryInfo: RecoveryInfo) {
        val address = email?.trim()
        if (address == null || !isValid(address)) {
            mutableEmailError.value = context.getString(R.string.sp_lock_forgot_invalid_email)
            return
        }
        mutableLoading.value = true
        viewModelScope.launch {
            val outcome = service.sendEmail(address)
            mutableLoading.value = false
            when (outcome) {
                is PasscodeRecoveryService.Outcome.Success -> {
                    recoveryInfo.email = address
                    recoveryInfo.recoveryId = outcome.json.optString("recovery_id")
                    mutableNavigateToAccessCode.value = OneShotEvent(true)
                }
                is PasscodeRecoveryService.Outcome.Failure -> mutableEmailError.value =
                    outcome.message ?: context.getString(R.string.sp_general_error)
            }
        }
    }

    private fun isValid(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
