/*
 * A ViewModel that also observes a lifecycle and reports through three LiveData streams of
 * OneShotEvent values. Calling loadCharges sets pendingRefresh and publishes a copy of the default
 * IntentProvider on state. Each later onResume sets a notice of true while the flag is still set,
 * and posts the repository's userId on error when it is non-blank.
 */
package app.auth

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handler.DefaultIntentProvider
import app.handler.IntentProvider
import app.lifecycle3.OneShotEvent
import app.signature.AlbeDorDataSource

class GalraDorViewModel(private val repository: AlbeDorDataSource) : ViewModel(), LifecycleObserver, DefaultLifecycleObserver {
    private val mutableNotice = MutableLiveData<OneShotEvent<Any?>?>()
    val notice: LiveData<OneShotEvent<Any?>?> = mutableNotice
    private val mutableError = MutableLiveData<OneShotEvent<Any?>?>()
    val error: LiveData<OneShotEvent<Any?>?> = mutableError

    private val mutableState = MutableLiveData<OneShotEvent<Any?>?>()
    val state: LiveData<OneShotEvent<Any?>?> = mutableState
    /**
     * Set by loadCharges and read by onResume; it is public, so callers can also change it.
     */
    var pendingRefresh: Boolean = false

    fun loadCharges() {
        pendingRefresh = true
        // The default is cast to IntentProvider before copying, so a default of another type
        // throws ClassCastException.
        mutableState.value = OneShotEvent((DefaultIntentProvider.getDefault() as IntentProvider).copy())
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (pendingRefresh) {
            // This uses setValue, so onResume must run on the main thread; the notice repeats on
            // every resume while the flag stays true.
            mutableNotice.value = OneShotEvent(true)
        }
        if (!repository.userId.isNullOrBlank()) {
            // This uses postValue, unlike the notice above, so delivery is deferred to the main
            // thread; userId is read again here after the check.
            mutableError.postValue(OneShotEvent(repository.userId))
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }
}
