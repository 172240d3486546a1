/*
 * Drives a document-signing screen: it stores an incoming sign request, loads the user's
 * certificates through the inquiry use case, signs with a chosen certificate, and can request a
 * new certificate. All results go out to the UI as LiveData, and single-use outcomes are wrapped
 * in one-shot events. setSignRequest has to run before signWithCertificate or requestCertificate,
 * because both read the lateinit request. Background work runs in viewModelScope coroutines on IO
 * or Default and reports back with postValue. Writes to the certificate list switch to the main
 * thread. When the ViewModel is registered as a lifecycle observer, each resume can trigger a
 * fresh certificate inquiry.
 */
package ir.welvotra.android.albedor.ui.sign

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.resources3.ResourceIds as NavActionIds

import signature.CertificateLevel
import signature.SignatureAlgorithm
import signature.SignatureTypes
import signature.SignResponseSource
import signature.SignResponseStatus

import certificate.CertificateSource

import ir.welvotra.android.albedor.data.entities.Certificate
import ir.welvotra.android.albedor.data.model.SignRequest
import ir.welvotra.android.albedor.data.model.SignResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import usecase.SignCreateCertificateUseCase
import usecase.SignInquiryUseCase
import usecase.SignUseCase

import result.Result2

import common.CertificateEmpty
import common.CertificateState
import common.CertificateValue
import app.lifecycle3.OneShotEvent as Event

class SignDocumentViewModel(
    private val signInquiryUseCase: SignInquiryUseCase,
    private val signUseCase: SignUseCase,
    private val signCreateCertificateUseCase: SignCreateCertificateUseCase
) : ViewModel(), LifecycleObserver {

    /**
     * Set only by setSignRequest. Reading it before then throws in signWithCertificate and
     * requestCertificate, while loadSignSubtitle checks isInitialized first.
     */
    private lateinit var signRequest: SignRequest
    /**
     * Defaults to true, so every ON_RESUME reloads certificates until
     * setResumeInquiryEnabled(false) is called.
     */
    private var resumeInquiryEnabled: Boolean = true
    private val certificates = ArrayList<Certificate>()
    /**
     * A read-only view of the same backing list, not a copy, so its contents change whenever
     * loadCertificates replaces them.
     */
    val certificateList: List<Certificate> get() = certificates

    private val progressLiveData = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean>
        get() = progressLiveData

    /**
     * Fires when setSignRequest receives null, or when the stored request has a null transactionId
     * at signing time.
     */
    private val signRequestErrorLiveData = MutableLiveData<Event<Boolean>>()
    val signRequestError: LiveData<Event<Boolean>>
        get() = signRequestErrorLiveData

    private val signResponseLiveData = MutableLiveData<SignResponse>()
    val signResponse: LiveData<SignResponse>
        get() = signResponseLiveData

    private val certificateListErrorLiveData = MutableLiveData<Event<CertificateState>>()
    val certificateListError: LiveData<Event<CertificateState>> get() = certificateListErrorLiveData

    private val navigationLiveData = MutableLiveData<Event<Pair<Int, Bundle>>>()
    val navigation: LiveData<Event<Pair<Int, Bundle>>> get() = navigationLiveData

    private val intentLiveData = MutableLiveData<Event<Intent>>()
    val intent: LiveData<Event<Intent>> get() = intentLiveData

    private val inquiryErrorLiveData = MutableLiveData<Event<CertificateState>>()
    val inquiryError: LiveData<Event<CertificateState>> get() = inquiryErrorLiveData

    private val createCertificateErrorLiveData = MutableLiveData<Event<CertificateState>>()
    val createCertificateError: LiveData<Event<CertificateState>> get() = createCertificateErrorLiveData

    private val signFailureLiveData = MutableLiveData<Event<Boolean>>()
    val signFailure: LiveData<Event<Boolean>>
        get() = signFailureLiveData

    private val signRequestLiveData = MutableLiveData<Event<SignRequest>>()
    val signRequestEvent: LiveData<Event<SignRequest>>
        get() = signRequestLiveData

    private val remoteErrorLiveData = MutableLiveData<Event<CertificateState>>()
    val remoteError: LiveData<Event<CertificateState>> get() = remoteErrorLiveData

    private val mutableSignTitle = MutableLiveData<String>()
    val signTitle: LiveData<String> get() = mutableSignTitle

    private val certificateErrorLiveData  = MutableLiveData<Event<CertificateState>>()
    val certificateError: LiveData<Event<CertificateState>> get() = certificateErrorLiveData

    private val mutableSignSubtitle = MutableLiveData<String>()
    val signSubtitle: LiveData<String> get() = mutableSignSubtitle

    /**
     * Returns true only for a non-null, non-empty list in which at least one certificate type
     * equals SignatureTypes.Default.value, ignoring case. Null or empty input returns false.
     */
    private fun hasMatchingCertificate(certificates: List<Certificate>?): Boolean {
        if (certificates.isNullOrEmpty()) return false
        return certificates.any { cert ->
            cert.type.equals(SignatureTypes.Default.value, ignoreCase = true)
        }
    }

    /**
     * Does nothing if no request is stored or its subtitle is null, so any earlier subtitle stays
     * shown.
     */
    fun loadSignSubtitle() {
        if (::signRequest.isInitialized) {
            signRequest.subtitle?.let {
                mutableSignSubtitle.value = it
            }
        }
    }

    // region Sign
    fun signWithCertificate(certificate: Certificate) {
        // Runs on the Default dispatcher, which is why every update below uses postValue instead
        // of assigning value.
        viewModelScope.launch(Dispatchers.Default) {
            // A null transactionId skips signing entirely and emits signRequestError without
            // showing progress.
            signRequest.transactionId?.let { id ->
                progressLiveData.postValue(true)
                val signResult =
                    signUseCase.execute(id, certificate.thumbprint, SignatureAlgorithm.Default)
                // Progress is cleared before the result is inspected, so the spinner stops on both
                // success and failure.
                progressLiveData.postValue(false)

                // A null sign result becomes a signFailure event. Otherwise the signed content and
                // the certificate thumbprint are published with the Normal source status.
                signResult?.let {
                    val signResponse = SignResponse(
                        signedContent = it,
                        thumbprint = certificate.thumbprint,
                        status = SignResponseSource.Normal.value
                    )
                    signResponseLiveData.postValue(signResponse)
                } ?: run {
                    signFailureLiveData.postValue(Event(true))
                }
            } ?: run {
                signRequestErrorLiveData.postValue(Event(true))
            }
        }
    }
    // endregion

    // region Sign Request
    fun setSignRequest(signRequest: SignRequest?) {
        // A valid request is stored and echoed through postValue. The null branch assigns value
        // directly, so this method must be called on the main thread.
        signRequest?.let {
            this.signRequest = it
            signRequestLiveData.postValue(Event(it))
        } ?: run {
            signRequestErrorLiveData.value = (Event(true))
        }
    }
    // endregion

    // region Cancel & Dismiss & Close
    fun cancelSign() {
        // Cancel, dismiss and close all publish the same CANCELLED response. Direct value
        // assignment means they must also be called on the main thread.
        signResponseLiveData.value = SignResponse(status = SignResponseStatus.CANCELLED.value)
    }

    fun dismissSign() {
        signResponseLiveData.value = SignResponse(status = SignResponseStatus.CANCELLED.value)
    }

    fun closeSign() {
        signResponseLiveData.value = SignResponse(status = SignResponseStatus.CANCELLED.value)
    }
    // endregion

    // region Certificate
    fun loadCertificates() {
        // The inquiry runs on IO. Progress is cleared in both the Success and Failure branches.
        viewModelScope.launch(Dispatchers.IO) {
            progressLiveData.postValue(true)
            when (val result = signInquiryUseCase.execute()) {
                is Result2.Success -> {
                    progressLiveData.postValue(false)
                    val inquiryResult = result.value
                    // A transport-level Success can still carry isSuccess == false. That case goes
                    // to inquiryError, using errorMessage when it is not blank and
                    // CertificateEmpty otherwise.
                    if (inquiryResult.isSuccess) {
                        val matching = hasMatchingCertificate(inquiryResult.certificates)
                        // With no default-type certificate, createCertificateError fires and the
                        // stored list is left unchanged. For example, a list of only non-default
                        // types and a null message yields CertificateEmpty.
                        if (!matching) {
                            val value = inquiryResult.errorMessage?.takeIf { it.isNotBlank() }
                            createCertificateErrorLiveData.postValue(
                                Event(value?.let { CertificateValue(it) } ?: CertificateEmpty)
                            )
                            return@launch
                        }

                        // The list is replaced on the main thread, the same thread where observers
                        // read certificateList. The !! cannot fail here, because a match implies a
                        // non-null, non-empty list.
                        withContext(Dispatchers.Main) {
                            certificates.clear()
                            certificates.addAll(inquiryResult.certificates!!)
                        }

                        // On the success path any non-null errorMessage, even a blank one, becomes
                        // the screen title.
                        inquiryResult.errorMessage?.let {
                            mutableSignTitle.postValue(it)
                        }
                    } else {
                        val value = inquiryResult.errorMessage?.takeIf { it.isNotBlank() }
                        inquiryErrorLiveData.postValue(
                            Event(value?.let { CertificateValue(it) } ?: CertificateEmpty)
                        )
                    }
                }
                is Result2.Failure -> {
                    progressLiveData.postValue(false)
                    val details = result.error
                    val msg = details.message
                    // A null or blank message, such as "  ", maps to CertificateEmpty. The error's
                    // isRemote flag then chooses between remoteError and certificateListError.
                    val value = msg?.takeIf { it.isNotBlank() }
                    val state: CertificateState = value?.let { CertificateValue(it) } ?: CertificateEmpty
                    val remote = details.isRemote
                    if (remote) {
                        remoteErrorLiveData.postValue(Event(state))
                    } else {
                        certificateListErrorLiveData.postValue(Event(state))
                    }
                }
            }
        }
    }

    /**
     * Assigns value directly, so this must be called on the main thread.
     */
    fun openCertificateIntent() {
        intentLiveData.value =
            Event(
                CertificateSource.Normal.request.createIntent()
            )
    }

    /**
     * On success, navigates to the certificate request screen and passes the current signRequest
     * in a Bundle under SIGN_REQUEST.
     */
    fun requestCertificate() {
        viewModelScope.launch(Dispatchers.IO) {
            progressLiveData.postValue(true)
            when (val result =
                signCreateCertificateUseCase.execute(CertificateLevel.DefaultSignatureLevel)) {
                is Result2.Success -> {
                    progressLiveData.postValue(false)
                    val action =
                        NavActionIds.action_signDocumentFragment_to_requestCertificateFragmentInSign
                    val arg = Bundle().apply {
                        putParcelable(SIGN_REQUEST, signRequest)
                    }

                    navigationLiveData.postValue(Event(action to arg))
                }
                is Result2.Failure -> {
                    progressLiveData.postValue(false)
                    val details = result.error
                    // Unlike loadCertificates, a blank message here still becomes
                    // CertificateValue; only a null error or message yields CertificateEmpty.
                    details?.message?.let {
                        certificateErrorLiveData.postValue(Event(CertificateValue(it)))
                    } ?: run {
                        certificateErrorLiveData.postValue(Event(CertificateEmpty))
                    }
                }
            }
        }
    }

    fun setResumeInquiryEnabled(enabled: Boolean) {
        resumeInquiryEnabled = enabled
    }

    /**
     * Takes effect only while this ViewModel is added as an observer to a lifecycle. Each resume
     * then launches a new inquiry unless resume inquiry has been disabled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (resumeInquiryEnabled) {
            loadCertificates()
        }
    }
    // endregion

    companion object {
        /**
         * Bundle key under which requestCertificate passes the sign request to the next screen.
         */
        private const val SIGN_REQUEST = "sign_request"
    }
}
