/*
 * Loads a certificate by id, or accepts one directly, and shows it through loading, certificate,
 * verified and error streams. loadCertificate fetches inside viewModelScope on the IO dispatcher,
 * so every update is made with postValue. A missing id, a success carrying no certificate, or a
 * failure each become a CertificateEmpty or CertificateValue error event. Both paths post the
 * certificate and then derive the verified flag from its status. onResume, once this object is
 * registered as an observer, forwards a non-blank pending subject from the repository.
 */
package ir.welvotra.android.albedor.ui.certificate_detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppNavigation
import certificates.CertificateTypes
import common.CertificateEmpty
import common.CertificateState
import common.CertificateValue
import app.lifecycle3.OneShotEvent as Event
import io.CertificateRepository
import ir.welvotra.android.albedor.data.entities.Certificate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.Result2

class CertificateDetailViewModel(
    private val repository: CertificateRepository,
    private val appNavigation: AppNavigation
) : ViewModel(), LifecycleObserver {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableCertificate = MutableLiveData<Certificate>()
    val certificate: LiveData<Certificate> = mutableCertificate

    /**
     * Wrapped in Event so that each error is consumed once and not replayed on re-observation.
     */
    private val mutableErrorState = MutableLiveData<Event<CertificateState>>()
    val errorState: LiveData<Event<CertificateState>> = mutableErrorState

    private val mutableSubject = MutableLiveData<Event<String?>>()
    val subject: LiveData<Event<String?>> = mutableSubject

    private val mutableVerified = MutableLiveData<Boolean>()
    val verified: LiveData<Boolean> = mutableVerified

    private val mutableNavigation = MutableLiveData<Event<Class<*>>>()
    val navigation: LiveData<Event<Class<*>>> = mutableNavigation

    fun loadCertificate(id: Int?) {
        // The check `id <= Int.MIN_VALUE` holds only for Int.MIN_VALUE itself. Values such as 0 or
        // -1 still go on to the fetch.
        if (id == null || id <= Int.MIN_VALUE) {
            mutableErrorState.postValue(Event(CertificateEmpty))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is set to false before the result is inspected, so it clears on both the
            // Success and the Failure branch.
            mutableLoading.postValue(true)
            val result = repository.fetchCertificate(id)
            mutableLoading.postValue(false)
            when (result) {
                is Result2.Success -> {
                    val certificate = result.data.certificate
                    if (certificate != null) {
                        mutableCertificate.postValue(certificate)
                        updateVerified(certificate)
                    } else {
                        mutableErrorState.postValue(Event(CertificateEmpty))
                    }
                }
                is Result2.Failure -> {
                    val message = result.message
                    val errorState: CertificateState =
                        if (message != null) CertificateValue(message) else CertificateEmpty
                    mutableErrorState.postValue(Event(errorState))
                }
            }
        }
    }

    fun showCertificate(certificate: Certificate?) {
        if (certificate != null) {
            mutableCertificate.postValue(certificate)
            updateVerified(certificate)
        } else {
            mutableErrorState.postValue(Event(CertificateEmpty))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val subject = repository.pendingSubject()
        if (!subject.isNullOrBlank()) {
            mutableSubject.postValue(Event(repository.pendingSubject()))
        }
    }

    /**
     * Verified is true only when the status equals the Verified kind's value. A null certificate
     * posts nothing, so the previous value stays.
     */
    private fun updateVerified(certificate: Certificate?) {
        if (certificate != null) {
            mutableVerified.postValue(certificate.status == CertificateTypes.Kind.Verified.value())
        }
    }
}
