/*
 * Checks a certificate level through the repository on the IO dispatcher and reports the outcome
 * through LiveData streams. The loading flag is true while the check runs. Success then posts a
 * navigation action id, and failure posts the error message. When registered as a lifecycle
 * observer, it also posts the repository's info text on each resume.
 */
package ir.welvotra.android.albedor.ui.nocertificates

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources3.ResourceIds as NavActionIds
import do_.CertificateDetails
import fo.CertificateLevel
import fo.CertificateLevel.DefaultSignatureLevel
import io.CertificateRepository
import jo.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rf.Result
import app.lifecycle3.OneShotEvent as Event

class NoCertificateViewModel(
    private val repository: CertificateRepository
) : ViewModel(), LifecycleObserver {

    private val mutableNavigation = MutableLiveData<Event<Int>>()
    val navigation: LiveData<Event<Int>> = mutableNavigation

    /**
     * All these streams are written with postValue, which is allowed from the IO coroutine and
     * delivers the value on the main thread.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableErrorMessage = MutableLiveData<Event<String?>>()
    val errorMessage: LiveData<Event<String?>> = mutableErrorMessage

    private val mutableInfoText = MutableLiveData<Event<String?>>()
    val infoText: LiveData<Event<String?>> = mutableInfoText

    fun checkLevel(level: CertificateLevel = DefaultSignatureLevel.DEFAULT) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.postValue(true)
            val result = repository.checkCertificateLevel(level)
            mutableLoading.postValue(false)
            // A failure whose error data is null posts an event holding a null message.
            when (result) {
                is Result.Success -> mutableNavigation.postValue(Event(NavActionIds.action_noCertificateFragment_to_requestCertificateFragment))
                is Result.Failure -> mutableErrorMessage.postValue(Event((result.errorData() as CertificateDetails?)?.message()))
            }
        }
    }

    fun openGuide(activity: Activity) {
        // The activity is passed per call, so the view model holds no reference to it.
        activity.startActivity(AppRouter.instance().createIntent("ap_signature_guide"))
    }

    // Shows the repository's info text, if any, each time the screen resumes
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Null or blank text posts nothing, so observers keep their last event.
        if (!repository.infoText().isNullOrBlank()) {
            mutableInfoText.postValue(Event(repository.infoText()))
        }
    }
}
