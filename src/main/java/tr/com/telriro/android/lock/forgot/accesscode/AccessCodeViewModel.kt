package tr.com.telriro.android.lock.forgot.accesscode

import android.content.Context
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
 * The access-code page: a complete code is checked under the recovery the e-mail page opened; an
 * accepted code moves on to the new-passcode page, a rejected one clears the entry and shows why.
 */
class AccessCodeViewModel(
    private val context: Context,
    private val service: PasscodeRecoveryService
) : ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableClearPin = MutableLiveData<Boolean>()
    val clearPin: LiveData<Boolean> = mutableClearPin

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    private val mutableNavigateToNewPassCode = MutableLiveData<OneShotEvent<Boolean>>()
    val navigateToNewPassCode: LiveData<OneShotEvent<Boolean>> = mutableNavigateToNewPassCode

    fun verifyAccessCode(accessCode: String, recoveryInfo: RecoveryInfo) {
        val recoveryId = recoveryInfo.recoveryId
        if (recoveryId.isNullOrEmpty()) {
            // No code was mailed in this session: the e-mail page comes first.
            mutableClearPin.value = true
            mutableErrorMessage.value = context.getString(R.string.sp_lock_forgot_no_code_sent)
            return
        }
        mutableErrorMessage.value = null
        mutableLoading.value = true
        viewModelScope.launch {
            val outcome = service.verifyAccessCode(recoveryId, accessCode)
            mutableLoading.value = false
            when (outcome) {
                is PasscodeRecoveryService.Outcome.Success -> mutableNavigateToNewPassCode.value = OneShotEvent(true)
                is PasscodeRecoveryService.Outcome.Failure -> {
                    mutableClearPin.value = true
                    mutableErrorMessage.value = outcome.message ?: context.getString(R.string.sp_general_error)
                }
            }
        }
    }
}
