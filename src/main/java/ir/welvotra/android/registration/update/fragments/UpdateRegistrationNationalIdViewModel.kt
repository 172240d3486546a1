/*
 * Drives the national ID step of the registration update. It checks the ID's length for the UI,
 * submits it through the repository, and listens to the repository's nationalIdResult with the
 * base observer between start and stop.
 */
package ir.welvotra.android.registration.update.fragments

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import reflection.ClassResolver as AppNavigation
import ir.welvotra.android.registration.update.UpdateBaseViewModel
import registrationrepository.BitmapConverter
import sync.state.DataWiper
import di.module.SettingsStore as PreferenceStore

internal class UpdateRegistrationNationalIdViewModel(
    appContext: Context,
    private val repository: BitmapConverter,
    preference: PreferenceStore,
    dataWiper: DataWiper,
    appNavigation: AppNavigation
) : UpdateBaseViewModel(appContext, repository, preference, dataWiper, appNavigation) {

    private val _validity = MutableLiveData<Boolean>()
    val validity: LiveData<Boolean> = _validity

    private val _messageRes = MutableLiveData<Int>()
    val messageRes: LiveData<Int> = _messageRes

    /**
     * Only the length is checked: "0012345678" passes and "12345" fails, with no check of the
     * characters.
     */
    fun isValidNationalId(nationalId: String): Boolean = nationalId.length == 10

    fun validateNationalId(nationalId: String) {
        val isValid = isValidNationalId(nationalId)
        _validity.value = isValid
    }

    fun submitNationalId(nationalId: String) {
        // requestScope comes from the base class and scopes the submit request.
        repository.submitNationalId(requestScope, nationalId)
    }

    fun onBack() {
        showLoading()
    }

    fun startObserving() {
        // observeForever is not tied to a lifecycle, so stopObserving must remove the same
        // observer or it keeps receiving results.
        repository.nationalIdResult.observeForever(observer)
    }

    fun stopObserving() {
        repository.nationalIdResult.removeObserver(observer)
    }

    /**
     * ON_START and ON_STOP pair attaching and detaching the observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        startObserving()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        stopObserving()
    }

    companion object

}
