/*
 * Drives a document-signing screen. inquire asks the signature repository whether the user is
 * authorized and holds an issued certificate, and keeps the returned certificates for the UI to
 * pick from. sign then signs the stored request's document with the chosen certificate's key
 * alias. setSignRequest must store a request before sign or the success path of requestCertificate
 * reads it. Each result goes out through a pair of fields: a private MutableLiveData written from
 * coroutines with postValue, or on the main thread with setValue, and a read-only getter that the
 * UI observes.
 */
package app.feature.gamma

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handler.DefaultIntentProvider
import app.handler.IntentProvider
import app.lifecycle2.ApiResult
import app.lifecycle3.EmptyMessage
import app.lifecycle3.ErrorMessage
import app.lifecycle3.ErrorState
import app.lifecycle3.OneShotEvent
import app.resources21.ResourceIds
import app.signing.OrderStatus
import app.signing.SignFailureStatus
import app.signing.SignSuccessStatus
import app.signing.SignatureAlgorithm
import app.signing.Tier
import app.inquiry.InquiryResponseError
import app.signature.CertificateRepository
import app.signature.DigitalSignatureRepository
import inquiry.Registrar
import ir.welvotra.android.albedor.data.entities.Certificate
import ir.welvotra.android.albedor.data.entities.CheckUserCanIssueCertificateError
import ir.welvotra.android.albedor.data.model.SignRequest
import ir.welvotra.android.albedor.data.model.SignResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Of the lifecycle callbacks it overrides, only onResume does any work; onCreate just calls super
 * and the others are empty.
 */
class SignViewModel(
    private val signInquiryUseCase: DigitalSignatureRepository,
    private val signUseCase: Registrar,
    private val signCreateCertificateUseCase: CertificateRepository
) : ViewModel(), LifecycleObserver, DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    /**
     * Runs a fresh inquiry on every resume while the flag is true, so coming back to the screen
     * reloads the certificates unless setShouldInquireOnResume(false) was called.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (shouldInquireOnResume)
            inquire()
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    companion object

    // True when at least one certificate has the issued status.
    fun containsMatchingCertificate(certificates: List<Certificate>?): Boolean {
        // A null list and an empty list both count as having no match.
        if (certificates.isNullOrEmpty())
            return false

        for (certificate in certificates) {
            // The comparison ignores case, so a status of "ISSUED" or "issued" matches the Issued
            // enum name.
            if (certificate.status.equals(OrderStatus.Issued.name, true))
                return true
        }

        return false
    }

    fun inquire() {
        // The block runs on the IO dispatcher, so every LiveData write in it uses postValue,
        // because setValue must be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)


            val result = signInquiryUseCase.inquiry(null, true)

            // Loading is cleared before any branch runs, so every outcome, including the early
            // returns, ends with loading false.
            _loading.postValue(false)

            when (result) {
                is ApiResult.Success -> {
                    // A Success whose data is null posts nothing more and leaves the certificates
                    // list unchanged.
                    result.data?.run {
                        // Authorization is checked before certificates, so an unauthorized
                        // response reports inquiryFailure even if it lists issued certificates; a
                        // null or blank description becomes EmptyMessage, and any other text
                        // becomes an ErrorMessage.
                        if (!this.authorized) {
                            _inquiryFailure.postValue(this.description.run {
                                OneShotEvent(
                                    if (this.isNullOrBlank())
                                        EmptyMessage
                                    else
                                        ErrorMessage(this)
                                )
                            })
                            return@launch
                        }

                        // When no certificate is issued, the event carries the same description
                        // mapping, and the list keeps whatever an earlier inquiry stored.
                        if (!containsMatchingCertificate(this.certificates)) {
                            _noMatchingCertificate.postValue(this.description.run {
                                OneShotEvent(
                                    if (this.isNullOrBlank())
                                        EmptyMessage
                                    else
                                        ErrorMessage(this)
                                )
                            })
                            return@launch
                        }

                        // The list is replaced rather than appended to, so repeated inquiries on
                        // resume add no duplicates; the !! below holds because
                        // containsMatchingCertificate returned true only for a non-null, non-empty
                        // list.
                        this@SignViewModel.certificates.clear()
                        this@SignViewModel.certificates.addAll(this.certificates!!)
                        // Even on success, a non-null description is forwarded unchanged as a
                        // plain requestError string.
                        description?.let { _requestError.postValue(description) }
                    }
                }

                is ApiResult.Failure<*> -> {

                    val errorState = (result.value as InquiryResponseError).errorMessage.run {
                        if (this.isNullOrBlank())
                            EmptyMessage
                        else
                            ErrorMessage(this)
                    }

                    // Both branches carry the same errorState; the block flag only picks the
                    // channel, inquiryNotAllowed when true and generalError otherwise.
                    if ((result.value as InquiryResponseError).block) {
                        _inquiryNotAllowed.postValue(OneShotEvent(errorState))
                        return@launch
                    }

                    _generalError.postValue(OneShotEvent(errorState))
                }
            }


        }
    }

    /**
     * Filled only by a successful inquire, and read by the UI once the inquiry finishes.
     */
    val certificates = ArrayList<Certificate>()

    /**
     * Set to true and back to false around each call made by inquire, requestCertificate and sign.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = _loading

    private val _signRequestMissing = MutableLiveData<OneShotEvent<Boolean>>()
    val signRequestMissingLiveData: LiveData<OneShotEvent<Boolean>> get() = _signRequestMissing

    /**
     * signResult, requestError and signRequestId hold plain values rather than OneShotEvent, and
     * LiveData delivers the latest value again to every new observer.
     */
    private val _signResult = MutableLiveData<SignResponse>()
    val signResultLiveData: LiveData<SignResponse> get() = _signResult

    private val _generalError = MutableLiveData<OneShotEvent<ErrorState>>()
    val generalErrorLiveData: LiveData<OneShotEvent<ErrorState>> get() = _generalError

    private val _navigateToCertificate = MutableLiveData<OneShotEvent<Pair<Int, Bundle>>>()
    val navigateToCertificateLiveData: LiveData<OneShotEvent<Pair<Int, Bundle>>> get() = _navigateToCertificate

    private val _initialState = MutableLiveData<OneShotEvent<Intent>>()
    val initialStateLiveData: LiveData<OneShotEvent<Intent>> get() = _initialState

    private val _inquiryFailure = MutableLiveData<OneShotEvent<ErrorState>>()
    val inquiryFailureLiveData: LiveData<OneShotEvent<ErrorState>> get() = _inquiryFailure

    private val _noMatchingCertificate = MutableLiveData<OneShotEvent<ErrorState>>()
    val noMatchingCertificateLiveData: LiveData<OneShotEvent<ErrorState>> get() = _noMatchingCertificate

    private val _signFailed = MutableLiveData<OneShotEvent<Boolean>>()
    val signFailedLiveData: LiveData<OneShotEvent<Boolean>> get() = _signFailed

    private val _signRequestChanged = MutableLiveData<OneShotEvent<SignRequest>>()
    val signRequestChangedLiveData: LiveData<OneShotEvent<SignRequest>> get() = _signRequestChanged

    private val _inquiryNotAllowed = MutableLiveData<OneShotEvent<ErrorState>>()
    val inquiryNotAllowedLiveData: LiveData<OneShotEvent<ErrorState>> get() = _inquiryNotAllowed

    private val _requestError = MutableLiveData<String>()
    val requestErrorLiveData: LiveData<String> get() = _requestError

    private val _issueCertificateError = MutableLiveData<OneShotEvent<ErrorState>>()
    val issueCertificateErrorLiveData: LiveData<OneShotEvent<ErrorState>> get() = _issueCertificateError

    private val _signRequestId = MutableLiveData<String>()
    val signRequestIdLiveData: LiveData<String> get() = _signRequestId


    fun showInitialState() {
        // Uses setValue, so it must be called on the main thread; the intent comes from the shared
        // handler, cast to IntentProvider and asked for the "ap_digitalsignature" key.
        _initialState.value = OneShotEvent((DefaultIntentProvider.INSTANCE.getHandler() as IntentProvider).provideIntent("ap_digitalsignature", null))
    }

    fun requestCertificate() {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            val result = signCreateCertificateUseCase.sendRequest(Tier.BronzeTier)
            _loading.postValue(false)
            when (result) {
                is ApiResult.Success -> {
                    // The stored request is handed on under "sign_request"; this line needs
                    // setSignRequest to have run, because reading an unset lateinit field throws.
                    val bundle = Bundle().apply {
                        putParcelable("sign_request", signRequest)
                    }
                    _navigateToCertificate.postValue(
                        OneShotEvent(
                            Pair(
                                ResourceIds.action_signDocumentFragment_to_requestCertificateFragmentInSign,
                                bundle
                            )
                        )
                    )
                }

                is ApiResult.Failure<*> -> {
                    // A safe cast falls back to EmptyMessage when the failure value is another
                    // type or carries a null message.
                    val error = (result.value as? CheckUserCanIssueCertificateError)?.errorMessage?.let {
                        ErrorMessage(it)
                    } ?: EmptyMessage
                    _issueCertificateError.postValue(OneShotEvent(error))
                }
            }
        }
    }

    /**
     * Set only by setSignRequest with a non-null item. sign and requestCertificate read it
     * directly and throw UninitializedPropertyAccessException if it is unset, while
     * loadSignRequestId checks isInitialized first.
     */
    private lateinit var signRequest: SignRequest

    /**
     * Starts as true, so the first onResume inquires.
     */
    private var shouldInquireOnResume = true


    fun loadSignRequestId() {
        // Does nothing when no request has been stored or its downloadLink is null; the write uses
        // setValue, so it must be called on the main thread.
        if (::signRequest.isInitialized)
            signRequest.downloadLink?.let {
                _signRequestId.value = it
            }
    }

    fun sign(certificate: Certificate) {
        // Runs on the Default dispatcher; a request without a document reports signRequestMissing
        // before loading is ever switched on.
        viewModelScope.launch(Dispatchers.Default) {
            val document = signRequest.document
            if (document == null) {
                _signRequestMissing.postValue(OneShotEvent(true))
                return@launch
            }
            _loading.postValue(true)
            // Signs with the chosen certificate's key alias using SHA-256 with RSA; the result is
            // cast to String?, and null is treated as failure.
            val signedBase64Pkcs = signUseCase.register(
                document,
                certificate.keyAlias,
                SignatureAlgorithm.Sha256WithRsa
            ) as String?
            _loading.postValue(false)

            if (signedBase64Pkcs != null) {
                // A successful response carries the base64 PKCS signature, the certificate field
                // of the chosen certificate and the success status.
                val response =
                    SignResponse(
                        signedBase64Pkcs,
                        certificate.certificate,
                        SignSuccessStatus.instance
                    )
                _signResult.postValue(response)
            } else
                _signFailed.postValue(OneShotEvent(true))
        }
    }

    /**
     * This method and the two below all set the same response, with SignFailureStatus and no
     * signature, so a signResult observer cannot tell failure, cancel and rejection apart; they
     * use setValue and need the main thread.
     */
    fun emitSignFailure() {
        _signResult.value =
            SignResponse(status = SignFailureStatus.instance)
    }

    fun emitSignCanceled() {
        _signResult.value =
            SignResponse(status = SignFailureStatus.instance)
    }

    fun emitSignRejected() {
        _signResult.value =
            SignResponse(status = SignFailureStatus.instance)
    }

    /**
     * Only changes whether later onResume calls inquire; it starts nothing now.
     */
    fun setShouldInquireOnResume(shouldInquire: Boolean) {
        shouldInquireOnResume = shouldInquire
    }

    /**
     * A null item keeps any request stored earlier and only signals that the request is missing; a
     * non-null item replaces it and posts signRequestChanged.
     */
    fun setSignRequest(signRequestItem: SignRequest?) {
        if (signRequestItem != null) {
            signRequest = signRequestItem
            _signRequestChanged.postValue(OneShotEvent(signRequest))
        } else
            _signRequestMissing.value = OneShotEvent(true)
    }
}
