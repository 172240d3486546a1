/*
 * Checks a change-pin form, then verifies the current pin, submits the new one and, once that
 * succeeds, refreshes the keys of each card. Results reach the screen only as one-shot LiveData
 * events: loading, error text, success text and validation rules. Validation and the first loading
 * event are set synchronously with value, so changePassword must be called on the main thread. The
 * steps inside the coroutine run on the injected dispatcher and use postValue instead.
 */
package obmemex.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.localizedString
import app.lifecycle3.OneShotEvent
import app.model.RulesShowModel
import app.payment.CardException
import app.resources.StringResources
import di.module.SettingsStore
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import obmemex.usecase.BooleanRetryable
import obmemex.usecase.StringHasher
import obmemex.usecase.StringRequestHandler
import obmemex.usecase.StringUpdater
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
        private val dispatcher: CoroutineDispatcher,
        private val preferences: SettingsStore,
        private val loginByPinSdkUseCase: StringHasher,
        private val changePinUseCase: StringRequestHandler,
        private val getObmemexCardListUseCase: BooleanRetryable,
        private val replenishmentKeysForCardTokenUseCase: StringUpdater) : ViewModel() {

    private val mutableErrorMessage = MutableLiveData<OneShotEvent<String>>()
    val errorMessage: LiveData<OneShotEvent<String>> = mutableErrorMessage

    private val mutableCardList = MutableLiveData<OneShotEvent<String>>()
    val cardList: LiveData<OneShotEvent<String>> = mutableCardList

    private val mutableSuccessMessage = MutableLiveData<OneShotEvent<String>>()
    val successMessage: LiveData<OneShotEvent<String>> = mutableSuccessMessage

    private val mutableValidationErrors = MutableLiveData<OneShotEvent<List<RulesShowModel>>>()
    val validationErrors: LiveData<OneShotEvent<List<RulesShowModel>>> = mutableValidationErrors

    private val mutableLoading = MutableLiveData<OneShotEvent<Boolean>>()
    val loading: LiveData<OneShotEvent<Boolean>> = mutableLoading

    /**
     * Validation runs first and returns early with nothing else published when any rule fails. The
     * non-null assertions below rely on it having already rejected null or empty pins.
     */
    fun changePassword(currentPass: String?, newPass: String?, reNewPass: String?) {

        if (!validatePasswords(currentPass, newPass, reNewPass)) {
            return
        }

        mutableLoading.value = OneShotEvent(true)

        // The current pin must pass the hash step before the change request is sent, so a wrong
        // current pin never reaches the change step.
        viewModelScope.launch(dispatcher) {
            (loginByPinSdkUseCase.hash(currentPass!!) as Result<*>)
                    .onSuccess {
                        (changePinUseCase.handleRequest(newPass!!) as Result<*>)
                                .onSuccess {
                                    mutableLoading.postValue(OneShotEvent(false))
                                    // When the biometric flag is on, it is switched off and the
                                    // biometric variant of the success message is shown instead of
                                    // the plain one.
                                    if (preferences.getBoolean("prefIsBiometricActive", false)) {
                                        preferences.putBoolean("prefIsBiometricActive", false)
                                        mutableSuccessMessage.postValue(OneShotEvent(localizedString(StringResources.ap_obmemex_change_pin_successfully_with_biometric_message)))
                                    } else {
                                        mutableSuccessMessage.postValue(OneShotEvent(localizedString(StringResources.ap_obmemex_change_pin_successfully_message)))
                                    }
                                    // Key refresh runs in the same coroutine after loading is
                                    // cleared and the success message is posted, so the screen
                                    // does not wait for it.
                                    replenishKeysForCards()
                                }
                                .onFailure {
                                    // A failure in the change step shows its own message when it
                                    // has one, otherwise the generic fallback.
                                    mutableLoading.postValue(OneShotEvent(false))
                                    mutableErrorMessage.postValue(OneShotEvent(it.message
                                            ?: localizedString(StringResources.ap_obmemex_error_occurred_message)))
                                }
                    }
                    .onFailure {
                        mutableLoading.postValue(OneShotEvent(false))
                        // Only a CardException from the current-pin step is reported as an invalid
                        // pin. Any other failure gets the generic message.
                        if (it is CardException) {
                            mutableErrorMessage.postValue(OneShotEvent(localizedString(StringResources.ap_obmemex_error_pin_not_valid_message)))
                        } else {
                            mutableErrorMessage.postValue(OneShotEvent(localizedString(StringResources.ap_obmemex_error_occurred_message)))
                        }
                    }
        }
    }

    // Refreshes the keys of every card after the pin has changed
    private suspend fun replenishKeysForCards() {
        (getObmemexCardListUseCase.retry(true) as Result<*>)
                .onSuccess {
                    // A non-list success value is skipped silently, and non-card elements are
                    // dropped. A failed card-list fetch is ignored, and the cards are updated one
                    // after another.
                    val oneShotCardList = it as? List<*>
                    oneShotCardList?.let { cardList ->
                        for (card in cardList.filterIsInstance<ObmemexCard>()) {
                            replenishmentKeysForCardTokenUseCase.update(card.tokenUniqueReference)
                        }
                    }
                }
    }

    /**
     * Collects every failing rule instead of stopping at the first. The list is published even
     * when empty, and the method returns true only in that case.
     */
    fun validatePasswords(currentPass: String?, newPass: String?, reNewPass: String?): Boolean {

        val validationErrorList = mutableListOf<RulesShowModel>()

        //check for empty current password
        if (currentPass.isNullOrEmpty()) {
            validationErrorList.add(RulesShowModel(localizedString(StringResources.ap_obmemex_change_password_current_empty_error), isGreen = false, isRed = true))
        }

        //check for empty new password
        if (newPass.isNullOrEmpty()) {
            validationErrorList.add(RulesShowModel(localizedString(StringResources.ap_obmemex_change_password_new_empty_error), isGreen = false, isRed = true))
        }

        //check for empty repeat new password
        if (reNewPass.isNullOrEmpty()) {
            validationErrorList.add(RulesShowModel(localizedString(StringResources.ap_obmemex_change_password_repeat_new_empty_error), isGreen = false, isRed = true))
        }

        //check for difference between new_pass and repeat_new_pass
        if (newPass != reNewPass) {
            validationErrorList.add(RulesShowModel(localizedString(StringResources.ap_obmemex_change_password_new_and_repeat_not_equal_error), isGreen = false, isRed = true))
        } else {
            // True when every character repeats the first, e.g. "000000". The emptiness check
            // keeps first() from throwing.
            val result = !newPass.isNullOrEmpty() && newPass.all { it == newPass.first() }
            if (result || arrayOf("123456", "654321", "1234567", "7654321", "12345678", "87654321").contains(newPass)

            ) {
                validationErrorList.add(RulesShowModel(localizedString(StringResources.ap_obmemex_register_validation_complex_password), false, true))

            } else if (currentPass == newPass) {
                validationErrorList.add(RulesShowModel(localizedString(StringResources.ap_obmemex_change_password_current_and_new_not_equal_error), false, true))
            }
        }

        //check for new_pass length
        if (!newPass.isNullOrEmpty() && newPass.length < 6) {
            validationErrorList.add(RulesShowModel(localizedString(StringResources.ap_obmemex_change_password_new_length_error), isGreen = false, isRed = true))
        }

        //check for repeat_new_pass length
        if (!reNewPass.isNullOrEmpty() && reNewPass.length < 6) {
            validationErrorList.add(RulesShowModel(localizedString(StringResources.ap_obmemex_change_password_repeat_new_length_error), isGreen = false, isRed = true))

        }

        mutableValidationErrors.value = OneShotEvent(validationErrorList)

        return validationErrorList.isEmpty()
    }

}
