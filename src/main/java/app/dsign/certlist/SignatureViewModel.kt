/*
 * Holds the certificate screen's state. It loads the user's certificates and sends certificate
 * issue requests through the data source, and reports loading, results and errors through
 * LiveData. Each call runs on the IO dispatcher in viewModelScope and publishes with postValue, so
 * values reach observers on the main thread. Navigation, selection, session and error outcomes are
 * wrapped in OneShotEvent, while loading and the certificate list are plain values. As a lifecycle
 * observer it reloads certificates on every resume.
 */
package app.dsign.certlist

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inquiry.InquiryResponseError
import app.lifecycle2.ApiResult
import app.lifecycle3.EmptyMessage
import app.lifecycle3.ErrorMessage
import app.lifecycle3.ErrorState
import app.lifecycle3.OneShotEvent
import app.resources21.ResourceIds
import app.signature.AlbeDorDataSource
import app.signing.Tier
import ir.welvotra.android.albedor.data.entities.Certificate
import ir.welvotra.android.albedor.data.entities.CheckUserCanIssueCertificateError
import ir.welvotra.android.albedor.data.entities.InquiryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignatureViewModel(
    private val repository: AlbeDorDataSource
) :
    ViewModel(), LifecycleObserver, DefaultLifecycleObserver {

    /**
     * Shared by loadCertificates and issueCertificate, so whichever call posts last decides the
     * shown value.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Receives only non-empty lists. An empty or null result goes to inquiryError instead, and the
     * previous list stays in place.
     */
    private val mutableCertificates = MutableLiveData<List<Certificate>>()
    val certificates: LiveData<List<Certificate>> = mutableCertificates

    /**
     * Carries a navigation action id, which is posted only after an issue request that did not
     * fail.
     */
    private val mutableNavigateRequest = MutableLiveData<OneShotEvent<Int>>()
    val navigateRequest: LiveData<OneShotEvent<Int>> = mutableNavigateRequest

    private val mutableSelectedCertificate = MutableLiveData<OneShotEvent<Certificate>>()
    val selectedCertificate: LiveData<OneShotEvent<Certificate>> = mutableSelectedCertificate

    /**
     * deniedError carries failures whose error has needRevoke set. issueError carries every other
     * failure, including one with a null error value.
     */
    private val mutableDeniedError = MutableLiveData<OneShotEvent<String?>>()
    val deniedError: LiveData<OneShotEvent<String?>> = mutableDeniedError

    private val mutableIssueError = MutableLiveData<OneShotEvent<String?>>()
    val issueError: LiveData<OneShotEvent<String?>> = mutableIssueError

    /**
     * Nullable because loadCertificates posts null before each load to clear an earlier error, so
     * observers must handle null.
     */
    private val mutableInquiryError = MutableLiveData<OneShotEvent<ErrorState>?>()
    val inquiryError: LiveData<OneShotEvent<ErrorState>?> = mutableInquiryError

    /**
     * Carries repository.userId, posted on each resume when it is not blank.
     */
    private val mutableSessionMessage = MutableLiveData<OneShotEvent<String?>>()
    val sessionMessage: LiveData<OneShotEvent<String?>> = mutableSessionMessage

    /**
     * postValue lets this run from any thread, and observers get the certificate wrapped as a
     * one-shot event.
     */
    fun selectCertificate(certificate: Certificate) {
        mutableSelectedCertificate.postValue(OneShotEvent(certificate))
    }

    /**
     * When no level is given, the request uses Tier.BronzeTier.
     */
    fun issueCertificate(level: Tier = Tier.BronzeTier) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.postValue(true)
            val result = repository.sendRequest(level) as ApiResult<*>
            mutableLoading.postValue(false)
            // Any result that is not a Failure counts as success and triggers navigation.
            if (result is ApiResult.Failure<*>) {
                // A Failure with a null value is allowed and ends in issueError with a null
                // message.
                val error = result.value as CheckUserCanIssueCertificateError?
                if (error?.needRevoke == true) {
                    mutableDeniedError.postValue(OneShotEvent(error.errorMessage))
                } else {
                    mutableIssueError.postValue(OneShotEvent(error?.errorMessage))
                }
            } else {
                mutableNavigateRequest.postValue(OneShotEvent(ResourceIds.action_digitalSignatureContainerFragment_to_requestCertificateFragment))
            }
        }
    }

    /**
     * These overrides only delegate to the defaults. onResume is the one callback here that does
     * work.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Runs on every resume, so returning to the screen reloads the certificates and posts the user
     * id again.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (repository.userId?.isNotBlank() == true) {
            mutableSessionMessage.postValue(OneShotEvent(repository.userId))
        }
        loadCertificates()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun loadCertificates() {
        viewModelScope.launch(Dispatchers.IO) {
            // Clearing first keeps an old error from showing while the new load runs.
            mutableInquiryError.postValue(null)
            mutableLoading.postValue(true)
            // The certificate inquiry comes from clearProfile, and a Success must hold an
            // InquiryResponse or the cast throws.
            val result = repository.clearProfile() as ApiResult<*>
            mutableLoading.postValue(false)
            if (result is ApiResult.Success) {
                val inquiryResponse = result.value as InquiryResponse
                val certificates = inquiryResponse.certificates
                // For example, a response with certificates = [] posts EmptyMessage rather than an
                // empty list.
                if (!certificates.isNullOrEmpty())
                    mutableCertificates.postValue(certificates)
                else
                    mutableInquiryError.postValue(OneShotEvent(EmptyMessage))
            } else {
                // Any result that is not a Success is cast to a Failure holding an
                // InquiryResponseError, and any other shape throws inside the coroutine.
                val inquiryError =
                    (result as ApiResult.Failure<*>).value as InquiryResponseError
                val errorMessage = inquiryError.errorMessage
                // A null errorMessage falls back to EmptyMessage, so observers see an empty list
                // and a failure without a message the same way.
                val errorState = if (errorMessage != null) {
                    ErrorMessage(errorMessage)
                } else {
                    EmptyMessage
                }
                mutableInquiryError.postValue(OneShotEvent(errorState))
            }
        }
    }

}
