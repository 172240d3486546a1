/*
 * Holds the national id screen's state as LiveData and connects it to the repository's error
 * stream. Validation is a local length check, while submission forwards the id together with
 * instanceHash() to the repository. As a lifecycle observer, it attaches getObserver() to the
 * repository's error LiveData on start and detaches it on stop.
 */
package app.nationalid

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config5.ConfigStore
import sync.state.DataWiper
import reflection.ClassResolver
import app.update.UpdateRegistrationViewModel
import di.module.SettingsStore
import app.update2.UpdateCallback

/**
 * ViewModel for the national id entry screen: validates the entered id and submits it to the repository.
 */
class NationalIdViewModel(
    appContext: Context,
    private val repository: UpdateCallback,
    preference: SettingsStore,
    dataWiper: DataWiper,
    appNavigation: ClassResolver,
    appearanceService: ConfigStore
) : UpdateRegistrationViewModel(
    appContext,
    repository,
    preference,
    dataWiper,
    appNavigation,
    appearanceService
), DefaultLifecycleObserver {
    private val _validity = MutableLiveData<Boolean>()
    private val _result =MutableLiveData<Int>()
    val result: LiveData<Int> = _result

    val validity: LiveData<Boolean> = _validity

    // A national id is considered valid when it has exactly 10 characters.
    private fun isValidNationalId(nationalId: String): Boolean {
        // Length only, with no trimming: "1234567890" passes, while an empty string or one with
        // padding spaces fails.
        return nationalId.length == 10
    }

    fun validateNationalId(nationalId: String) {
        val isValid = isValidNationalId(nationalId)
        // Setting value directly means this must be called on the main thread.
        _validity.value = isValid
    }

    fun submitNationalId(nationalId: String) {
        repository.showUpdateError(instanceHash(), nationalId)
    }

    fun release() {
        triggerAction()
    }

    fun startObserving() {
        // observeForever ignores lifecycles, so the observer stays attached until stopObserving
        // removes that same getObserver() instance.
        repository.getErrorLiveData().observeForever(getObserver())
    }

    fun stopObserving() {
        repository.getErrorLiveData().removeObserver(getObserver())
    }

    /**
     * Pairs with onStop, so the observer is attached only while the owner is started.
     */
    override fun onStart(owner: LifecycleOwner) {
        startObserving()
    }

    override fun onStop(owner: LifecycleOwner) {
        stopObserving()
    }

    companion object
}
