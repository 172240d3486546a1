/*
 * Holds the state for a screen that looks up one certificate. It exposes loading, certificate,
 * verified, error and saved-text values as read-only LiveData backed by private mutable fields. A
 * certificate arrives either from the repository through loadCertificate or directly through
 * showCertificate, and both paths post it and then derive the verified flag from its status.
 * Repository lookups run in viewModelScope on the IO dispatcher, so values are set with postValue.
 * As a lifecycle observer it re-reads a stored string from the repository on each resume and
 * offers it as savedText.
 */
package app.certificate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle2.ApiResult
import app.lifecycle3.EmptyMessage
import app.lifecycle3.ErrorMessage
import app.lifecycle3.ErrorState
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.albedor.data.entities.Certificate
import ir.welvotra.android.albedor.data.entities.InquiryCertificateResponse
import app.signature.AlbeDorDataSource
import app.signing.OrderStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reflection.ClassResolver

internal class CertificateInquiryViewModel(
    private val repository: AlbeDorDataSource,
    private val appNavigation: ClassResolver
) : ViewModel(), LifecycleObserver, DefaultLifecycleObserver {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mutableLoading

    private val mutableCertificate = MutableLiveData<Certificate>()
    val certificate: LiveData<Certificate> get() = mutableCertificate

    private val mutableError = MutableLiveData<OneShotEvent<ErrorState>>()
    val error: LiveData<OneShotEvent<ErrorState>> get() = mutableError

    private val mutableSavedText = MutableLiveData<OneShotEvent<String?>>()
    val savedText: LiveData<OneShotEvent<String?>> get() = mutableSavedText

    private val mutableVerified = MutableLiveData<Boolean>()
    val verified: LiveData<Boolean> get() = mutableVerified

    private val mutableDetails = MutableLiveData<Certificate>()
    private val details: LiveData<Certificate> get() = mutableDetails

    fun loadCertificate(id: Int?) {
        // Rejects null and Int.MIN_VALUE ids with an EmptyMessage event before any repository
        // call; zero and negative ids above the minimum still go through.
        if (id == null || id <= Int.MIN_VALUE) {
            mutableError.postValue(OneShotEvent(EmptyMessage))
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.postValue(true)
            // loading is true only while this lookup runs, and false is posted before the result
            // is examined, whatever the outcome.
            val result = repository.getSerialNumber(id) as ApiResult<*>
            mutableLoading.postValue(false)
            when (result) {
                is ApiResult.Success<*> -> {
                    // A successful response may still carry no certificate, which is reported as
                    // EmptyMessage just like a missing id.
                    val certificate = (result.value as InquiryCertificateResponse).certificate
                    if (certificate == null) mutableError.postValue(OneShotEvent(EmptyMessage))
                    else {
                        mutableCertificate.postValue(certificate)
                        updateVerified(certificate)
                    }
                }

                is ApiResult.Failure<*> -> {
                    // A null failure message becomes EmptyMessage, while any text, for example
                    // "timeout", becomes ErrorMessage("timeout").
                    val error =
                        (result.value as String?)?.let { ErrorMessage(it) }
                            ?: EmptyMessage
                    mutableError.postValue(OneShotEvent(error))
                }
            }
        }
    }

    fun showCertificate(certificate: Certificate?) {
        if (certificate == null) mutableError.postValue(OneShotEvent(EmptyMessage))
        else {
            mutableCertificate.postValue(certificate)
            updateVerified(certificate)
        }
    }

    /**
     * verified is true only when the status string equals the name of OrderStatus.Pending, and a
     * null certificate leaves the previous value untouched.
     */
    private fun updateVerified(certificate: Certificate?) {
        if (certificate != null) mutableVerified.postValue(certificate.status.equals(OrderStatus.Pending.name))
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Posts only non-blank stored text, so an empty or whitespace value produces no event on
        // resume.
        if (repository.getCertificate().isNullOrBlank().not())
            mutableSavedText.postValue(OneShotEvent(repository.getCertificate()))
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }
}
