/*
 * Backs the national-ID step of re-verification. It checks typed IDs, publishes whether the input
 * is acceptable along with a string resource for the message, and starts verification by USSD or
 * enrichment according to repository settings. The entered ID is kept from startVerification until
 * resetState or onStop clears it. Errors that the base class does not handle end in a dismissable
 * dialog.
 */
package ir.welvotra.android.registration.reverification.fragments

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import reflection.ClassResolver as AppNavigation
import repository.ReVerificationRepository
import ir.welvotra.android.registration.reverification.ReVerificationBaseViewModel
import ir.welvotra.android.registration.reverification.data.entity.NationalIdMode
import ir.welvotra.android.registration.reverification.data.entity.VerificationMode
import api.ApiError
import di.module.SettingsStore as PreferenceStore
import resources.StringResources
import sync.state.DataWiper

class ReVerificationNationalIdViewModel(
    appContext: Context,
    repository: ReVerificationRepository,
    handle: SavedStateHandle,
    preference: PreferenceStore,
    dataWiper: DataWiper,
    appNavigation: AppNavigation
) : ReVerificationBaseViewModel(appContext, repository, handle, preference, dataWiper, appNavigation) {

    /**
     * Set only by startVerification, and cleared by resetState and onStop.
     */
    private var nationalId: String? = null

    private val mutableValid = MutableLiveData<Boolean>()
    val valid: LiveData<Boolean> = mutableValid

    private val mutableMessage = MutableLiveData<Int>()
    val message2: LiveData<Int> = mutableMessage

    init {

        // In Optional mode the step starts as passable with the "complete later" text, so the user
        // can continue before typing anything.
        if (repository.getNationalIdMode() == NationalIdMode.Optional) {
            (valid as MutableLiveData<Boolean>).setValue(true)
            (message2 as MutableLiveData<Int>).setValue(StringResources.ap_register_profile_complete_later)
        }
    }

    override fun handleReverificationError(error: ApiError?): Boolean {
        // The base class's handling takes priority. Otherwise this method always claims the error
        // and shows a dialog, falling back to a general error text when the error is null or has
        // no message.
        if (super.handleReverificationError(error)) {
            return true
        }

        val title = context.getString(StringResources.ap_general_error)
        val message = error?.getMessage() ?: context.getString(StringResources.ap_general_error_1200)
        val buttonText = context.getString(StringResources.ap_general_close)
        showDialog(title = title, message = message, primaryButton = buttonText, primaryAction = "action_dismiss", dialogType = 2)

        return true
    }

    fun retryVerification() {
        // Clears the repository's verification state, then the local ID and any open dialog.
        personalInfoRepository.resetVerification()
        resetState()
    }

    open fun resetState() {
        nationalId = null
        hideDialog()
    }

    fun validateNationalId(nationalId: String) {
        val valid = isNationalIdValid(nationalId)

        // With Optional mode, "" gives valid true and the "complete later" text. With Optional
        // mode and the strict length check, "123" gives valid false and the confirm text. Force
        // mode updates only validity and leaves the message unchanged.
        when (personalInfoRepository.getNationalIdMode()) {
            NationalIdMode.None, NationalIdMode.Optional -> {
                if (nationalId.isBlank()) {
                    mutableValid.setValue(true)
                    mutableMessage.setValue(StringResources.ap_register_profile_complete_later)
                } else {
                    mutableValid.setValue(valid)
                    mutableMessage.setValue(StringResources.ap_general_confirm)
                }
            }
            NationalIdMode.Force -> {
                mutableValid.setValue(valid)
            }
        }

        // Visibility is only ever switched on here, never off. Under the strict check a valid ID
        // already has 10 characters. Without it, a non-blank ID must also reach 10 characters
        // before visibility is set.
        if (valid) {
            if (personalInfoRepository.shouldCheckNationalIdLength()) {
                setVisibility(true)
            } else {
                if (nationalId.length == 10) {
                    setVisibility(true)
                }
            }
        }
    }

    fun startVerification(nationalId: String?) {
        this.nationalId = nationalId

        when (personalInfoRepository.getVerificationMode()) {
            VerificationMode.OnlyUssd -> verifyUssd(nationalId)
            VerificationMode.OnlyEnrichment -> verifyEnrichment(nationalId)
            // Enrichment is used while getVerifying() returns true, and USSD otherwise.
            VerificationMode.UssdOrEnrichment -> {
                if (getVerifying()) {
                    verifyEnrichment(nationalId)
                } else {
                    verifyUssd(nationalId)
                }
            }
        }
    }

    // A strict check requires exactly 10 characters, otherwise any non-blank value is accepted
    fun isNationalIdValid(nationalId: String): Boolean {
        if (personalInfoRepository.shouldCheckNationalIdLength()) {
            if (nationalId.length == 10) return true
        } else {
            return !nationalId.isBlank()
        }
        // Reached only when the strict check is on and the length is not 10.
        return false
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Drops the entered ID whenever the observed lifecycle stops.
        nationalId = null
    }

    companion object

}
