/*
 * Drives a certificate request screen. It validates a name and postal code form, submits a CSR
 * request through the repository and, on success, builds a SignBody from the returned signer data,
 * asks the CsrManager for a signature and has the repository store it. Results and errors reach
 * the UI through LiveData, most of them wrapped in one-shot events. As a lifecycle observer it
 * reloads the CSR info on every resume and caches its text in csrText for postCsrText. All work
 * runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package ir.welvotra.android.albedor.ui.request_certificate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.CsrManager
import do_.CsrInfo
import do_.CsrRequest
import do_.SignerInfo
import do_.UserInfo
import fo.SignBody
import io.CertificateRepository
import ir.welvotra.android.albedor.data.model.SignRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rf.Result
import tf.CertificateEmpty
import tf.CertificateState
import tf.CertificateValue
import app.lifecycle3.OneShotEvent as Event

class RequestCertificateViewModel(
    private val csrManager: CsrManager,
    private val repository: CertificateRepository
) : ViewModel(), LifecycleObserver {

    private val _userInfo = MutableLiveData<UserInfo?>()
    val userInfo: LiveData<UserInfo?> get() = _userInfo

    private val _progress = MutableLiveData<Event<Int>?>()
    val progress: LiveData<Event<Int>?> get() = _progress

    /**
     * Shared by submitForm and fetchCsr: each sets it true before its repository call and false
     * after that call returns.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _certificate = MutableLiveData<Event<CertificateState>?>()
    val certificate: LiveData<Event<CertificateState>?> get() = _certificate

    /**
     * Each of the four validation streams receives Event(true) when its check is the first to fail
     * in submitForm; false is never posted to them.
     */
    private val _firstName = MutableLiveData<Event<Boolean>?>()
    val firstName: LiveData<Event<Boolean>?> get() = _firstName

    private val _lastName = MutableLiveData<Event<Boolean>?>()
    val lastName: LiveData<Event<Boolean>?> get() = _lastName

    private val _postalCodeEmpty = MutableLiveData<Event<Boolean>?>()
    val postalCodeEmpty: LiveData<Event<Boolean>?> get() = _postalCodeEmpty

    private val _postalCodeLength = MutableLiveData<Event<Boolean>?>()
    val postalCodeLength: LiveData<Event<Boolean>?> get() = _postalCodeLength

    private val _csrInfo = MutableLiveData<Event<CsrInfo>?>()
    val csrInfo: LiveData<Event<CsrInfo>?> get() = _csrInfo

    private val _message = MutableLiveData<Event<String?>?>()
    val message: LiveData<Event<String?>?> get() = _message

    private val _result = MutableLiveData<Event<CertificateState>?>()
    val result: LiveData<Event<CertificateState>?> get() = _result

    private val _signerResult = MutableLiveData<Event<CertificateState>?>()
    val signerResult: LiveData<Event<CertificateState>?> get() = _signerResult

    /**
     * Set from outside. When it is present, sendSignRequest wraps it in a Bundle under
     * "sign_request" and saves it with the certificate.
     */
    var signRequest: SignRequest? = null

    /**
     * Filled only by a successful fetchCsr, so postCsrText before the first success sends a
     * CsrInfo holding null.
     */
    private var csrText: String? = null

    init {
        // postValue delivers on the main thread after the constructor returns, so observers get
        // the cached user info once they attach.
        _userInfo.postValue(repository.cachedUserInfo())
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A pending message is shown only when it is non-null and non-blank, and fetchCsr runs on
        // every resume either way.
        repository.pendingMessage()?.let {
            if (it.isNotBlank()) {
                _message.postValue(Event(repository.pendingMessage()))
            }
        }
        fetchCsr()
    }

    fun submitForm(firstname: String, lastname: String, postalCode: String) {

        // The checks run in order and return at the first failure, so one call flags at most one
        // field; an empty last name with a 9-character postal code flags only lastName.
        if (firstname.isEmpty()) {
            _firstName.postValue(Event(true))
            return
        }

        if (lastname.isEmpty()) {
            _lastName.postValue(Event(true))
            return
        }

        if (postalCode.isEmpty()) {
            _postalCodeEmpty.postValue(Event(true))
            return
        }

        // Counts characters, not digits, so "12345abcde" passes while "123456789" fails.
        if (postalCode.length != 10) {
            _postalCodeLength.postValue(Event(true))
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Clearing the last certificate event first means an observer that attaches during
            // this request sees no earlier outcome.
            _certificate.postValue(null)
            _loading.postValue(true)
            val body = CsrRequest(firstname, lastname, postalCode)
            val result = repository.submitCertificateRequest(body)
            _loading.postValue(false)
            // On success the signing step starts in its own coroutine. On failure a non-null
            // failure value is wrapped in CertificateValue, and a null one becomes
            // CertificateEmpty.
            when (result) {
                is Result.Success -> sendSignRequest(firstname, lastname, result.value)
                is Result.Failure -> {
                    _certificate.postValue(
                        Event(
                            if (result.value != null) CertificateValue(
                                result.value
                            ) else CertificateEmpty
                        )
                    )
                }
            }
        }


    }

    fun fetchCsr() {
        viewModelScope.launch(Dispatchers.IO) {
            _result.postValue(null)
            _loading.postValue(true)
            val result = repository.fetchCsrInfo()
            _loading.postValue(false)
            when (result) {
                is Result.Success -> {
                    // On success the CSR text is only cached and nothing is posted; the UI
                    // receives it only through postCsrText.
                    csrText = result.value.csr
                }
                is Result.Failure -> {
                    _result.postValue(
                        Event(
                            if (result.value != null) CertificateValue(
                                result.value
                            ) else CertificateEmpty
                        )
                    )
                }
            }
        }
    }

    fun postCsrText() {
        _csrInfo.postValue(Event(CsrInfo(csrText)))
    }


    fun sendSignRequest(firstname: String, lastname: String, response: SignerInfo) {
        viewModelScope.launch {
            // Each null source becomes an empty string, so SignBody never receives null here; the
            // city, province and postal code are read from the repository cache for each field
            // separately.
            val signBody = SignBody(
                reason = "$firstname $lastname [mobile sign]",
                labelPosition = response.c() ?: "",
                labelDesc = response.d() ?: "",
                cityName = repository.cachedUserInfo()?.city ?: "",
                nationalId = response.f() ?: "",
                websiteName = repository.cachedUserInfo()?.province ?: "",
                email = repository.cachedUserInfo()?.postalCode ?: "",
                phoneNumber = response.g() ?: "",
            )
            val signResponse = csrManager.requestSignature(
                response.a(),
                response.e(),
                signBody
            )
            // A null signature posts CertificateEmpty on signerResult. A non-null one is saved
            // under the label of reason plus national id, for example "A B [mobile sign] 123", and
            // nothing is posted.
            if (signResponse != null) {
                repository.saveCertificate(
                    signResponse,
                    "${signBody.reason} ${signBody.nationalId}",
                    response.h(),
                    response.b(),
                    signRequest?.let {
                        Bundle().apply {
                            putParcelable("sign_request", it)
                        }
                    }
                )
            } else {
                _signerResult.postValue(Event(CertificateEmpty))
            }
        }
    }
}
