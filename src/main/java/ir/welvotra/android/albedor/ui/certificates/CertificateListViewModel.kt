/*
 * Loads certificates and checks a certificate level through the repository on IO-thread
 * coroutines, and reports every outcome through LiveData. Each private MutableLiveData is exposed
 * only as a read-only LiveData. Values are set with postValue because the work runs off the main
 * thread. One-off outcomes such as navigation, messages, UI state, selection and prefilled text
 * are wrapped in Event, while the loading flag and the certificate list are plain values. When
 * registered as a lifecycle observer, each resume reloads the list.
 */
package ir.welvotra.android.albedor.ui.certificates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources3.ResourceIds as NavActionIds
import model.CertificateDetails
import level.CertificateLevel
import io.CertificateRepository
import ir.welvotra.android.albedor.data.entities.Certificate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ErrorResult
import result.Result2
import state.CertificateEmpty
import state.CertificateState
import state.CertificateValue
import app.lifecycle3.OneShotEvent as Event

class CertificateListViewModel(private val repository: CertificateRepository) : ViewModel(), LifecycleObserver {

    /**
     * True while a repository call in checkLevel or loadCertificates is running; both set it back
     * to false before branching on the result.
     */
    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean>
        get() = loading

    private val navigationAction = MutableLiveData<Event<Int>>()
    val navigationActionLive: LiveData<Event<Int>>
        get() = navigationAction

    private val certificates = MutableLiveData<List<Certificate>>()
    val certificatesLive: LiveData<List<Certificate>>
        get() = certificates

    private val selectedCertificate = MutableLiveData<Event<Certificate>>()
    val selectedCertificateLive: LiveData<Event<Certificate>>
        get() = selectedCertificate

    /**
     * Receives checkLevel failures whose details report hideMessage() as true; all other
     * checkLevel failures go to dialogMessage instead.
     */
    private val errorMessage = MutableLiveData<Event<String?>>()
    val errorMessageLive: LiveData<Event<String?>>
        get() = errorMessage

    private val dialogMessage = MutableLiveData<Event<String?>>()
    val dialogMessageLive: LiveData<Event<String?>>
        get() = dialogMessage

    /**
     * Holds CertificateEmpty, a CertificateValue carrying a failure description, or null, which is
     * its value while a load runs and after a load that returned certificates.
     */
    private val uiState = MutableLiveData<Event<CertificateState>>()
    val uiStateLive: LiveData<Event<CertificateState>>
        get() = uiState

    private val prefilledValue = MutableLiveData<Event<String?>>()
    val prefilledValueLive: LiveData<Event<String?>>
        get() = prefilledValue

    fun selectCertificate(certificate: Certificate) {
        selectedCertificate.postValue(Event(certificate))
    }

    /**
     * Defaults to CertificateLevel.DefaultSignatureLevel. On success it posts the
     * request-certificate navigation action; on failure it sends the message to one of two
     * channels.
     */
    fun checkLevel(level: CertificateLevel = CertificateLevel.DefaultSignatureLevel) {
        viewModelScope.launch(context = Dispatchers.IO) {
            loading.postValue(true)
            val result = repository.checkLevel(level)
            loading.postValue(false)
            when (result) {
                is Result2.Failure -> {
                    // The failure value is read as a nullable CertificateDetails, so a null value
                    // gives a null hideMessage(), which is not true and falls to the dialog branch
                    // with a null message.
                    if ((result.value as CertificateDetails?)?.hideMessage() == true) {
                        errorMessage.postValue(Event((result.value as CertificateDetails?)?.getMessage()))
                    } else {
                        dialogMessage.postValue(Event((result.value as CertificateDetails?)?.getMessage()))
                    }
                }
                is Result2.Success -> {
                    navigationAction.postValue(Event(NavActionIds.action_digitalSignatureContainerFragment_to_requestCertificateFragment))
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Only forward a prefilled value that actually has content
        repository.getPrefilledValue().takeIf { !it.isNullOrBlank() }?.let {
            // A blank value such as "  " posts nothing, while a value such as "abc" is posted as
            // Event("abc").
            prefilledValue.postValue(Event(repository.getPrefilledValue()))
        }
        // The list is reloaded on every resume, whether or not a prefilled value was posted.
        loadCertificates()
    }

    fun loadCertificates() {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Clears the previous state first. Because the success-with-data path never sets
            // uiState, this null is what observers keep when certificates arrive.
            uiState.postValue(null)

            loading.postValue(true)
            val result = repository.getCertificates()
            loading.postValue(false)
            when (result) {
                is Result2.Success -> {
                    // A null or empty data list posts CertificateEmpty and leaves certificates at
                    // its last value.
                    if (result.value.data.isNullOrEmpty()) {
                        uiState.postValue(Event(CertificateEmpty))
                    } else {
                        certificates.postValue(result.value.data)
                    }
                }
                is Result2.Failure -> {
                    // A failure with a non-null description becomes CertificateValue(description);
                    // a null description falls back to CertificateEmpty, the same state an empty
                    // list produces.
                    val state = (result.value as ErrorResult)
                        .getDescription()?.let { CertificateValue(it) }
                        ?: CertificateEmpty
                    uiState.postValue(Event(state))
                }
            }
        }
    }

}
