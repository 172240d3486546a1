/*
 * Starts a signature flow and reports its outcome as one-shot events for a host screen.
 * launchSignature raises a flag and publishes an Intent built from default signature arguments.
 * The host has to start that Intent itself and register this object as a lifecycle observer, so
 * that onResume runs when the screen comes back. onResume then emits completion if the flag is
 * set, and emits the repository's user id when it is not blank.
 */
package ir.welvotra.android.albedor.ui.authentication

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.lifecycle3.OneShotEvent as Event
import app.signature.CertificateRepository
import signature.SignatureArgs
import signature.SignatureNavigator

class AuthenticationViewModel(
    private val repository: CertificateRepository
) : ViewModel(), LifecycleObserver {
    /**
     * Set by launchSignature and never cleared in this class, so every later ON_RESUME emits
     * completed as true.
     */
    private var awaitingResult: Boolean = false

    private val mutableIntent = MutableLiveData<Event<Intent>>()
    val intent: LiveData<Event<Intent>> = mutableIntent

    private val mutableCompleted = MutableLiveData<Event<Boolean>>()
    val completed: LiveData<Event<Boolean>> = mutableCompleted

    private val mutableMessage = MutableLiveData<Event<String?>>()
    val message: LiveData<Event<String?>> = mutableMessage

    fun launchSignature() {
        awaitingResult = true
        mutableIntent.value = Event(
            SignatureNavigator.Factory.createIntent(
                SignatureArgs.Default.create()
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (awaitingResult) {
            mutableCompleted.value = Event(true)
        }
        // A null or blank id sends no message. The post is asynchronous, unlike the synchronous
        // completed update above.
        val pendingMessage = repository.getUserId()
        if (!pendingMessage.isNullOrBlank()) {
            mutableMessage.postValue(Event(repository.getUserId()))
        }
    }
}
