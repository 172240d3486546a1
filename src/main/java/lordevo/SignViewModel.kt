/*
 * Drives a certificate-request and signing screen by exposing LiveData for the profile, loading
 * flag, rules, validation errors and request failures. Resuming the observed lifecycle re-offers
 * any stored public key and reloads the signature rules, which are cached in memory for
 * publishSignatureRules. requestCertificate validates the form, submits it off the main thread,
 * and on success hands the certificate response to signDocument. signDocument builds the key
 * parameters, fetches a token, and passes it with the optional stored SignRequest to the data
 * source.
 */
package lordevo

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto.signing.TokenSource
import app.lifecycle2.ApiResult
import app.lifecycle3.EmptyMessage
import app.lifecycle3.ErrorMessage
import app.lifecycle3.ErrorState
import app.lifecycle3.OneShotEvent
import app.signature.AlbeDorDataSource
import app.signing.KeyCsrResult
import app.signing.SignatureParams
import ir.welvotra.android.albedor.data.entities.CertificateRequestModel
import ir.welvotra.android.albedor.data.entities.CertificateResponseModel
import ir.welvotra.android.albedor.data.entities.Profile
import ir.welvotra.android.albedor.data.entities.SignatureRulesResponse
import ir.welvotra.android.albedor.data.model.SignRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignViewModel(
    private val csrManager: TokenSource,
    private val repository: AlbeDorDataSource
) : ViewModel(), LifecycleObserver, DefaultLifecycleObserver {

    private val profileState = MutableLiveData<Profile?>()
    val profileLive: LiveData<Profile?> = profileState

    private val resultState = MutableLiveData<OneShotEvent<Int>>()
    val resultStateLive: LiveData<OneShotEvent<Int>> = resultState

    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    private val certError = MutableLiveData<OneShotEvent<ErrorState>?>()
    val certErrorLive: LiveData<OneShotEvent<ErrorState>?> = certError

    private val firstnameError = MutableLiveData<OneShotEvent<Boolean>>()
    val firstnameErrorLive: LiveData<OneShotEvent<Boolean>> = firstnameError

    private val lastnameError = MutableLiveData<OneShotEvent<Boolean>>()
    val lastnameErrorLive: LiveData<OneShotEvent<Boolean>> = lastnameError

    private val postalCodeError = MutableLiveData<OneShotEvent<Boolean>>()
    val postalCodeErrorLive: LiveData<OneShotEvent<Boolean>> = postalCodeError

    private val postalLengthError = MutableLiveData<OneShotEvent<Boolean>>()
    val postalLengthErrorLive: LiveData<OneShotEvent<Boolean>> = postalLengthError

    private val rulesResult = MutableLiveData<OneShotEvent<SignatureRulesResponse>>()
    val rulesResultLive: LiveData<OneShotEvent<SignatureRulesResponse>> = rulesResult

    private val pendingInput = MutableLiveData<OneShotEvent<String?>>()
    val pendingInputLive: LiveData<OneShotEvent<String?>> = pendingInput

    private val rulesError = MutableLiveData<OneShotEvent<ErrorState>?>()
    val rulesErrorLive: LiveData<OneShotEvent<ErrorState>?> = rulesError

    private val signError = MutableLiveData<OneShotEvent<ErrorState>?>()
    val signErrorLive: LiveData<OneShotEvent<ErrorState>?> = signError

    /**
     * Null until loadRules succeeds; publishSignatureRules publishes whatever is here at call
     * time.
     */
    private var signatureRules: String? = null

    init {
        // Read once at construction, so later profile changes in the repository do not reach
        // profileLive unless posted elsewhere.
        profileState.postValue(repository.profile)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Only a non-null, non-blank key is re-posted, so observers get no event when no key is
        // stored.
        if (!repository.publicKey.isNullOrBlank()) {
            pendingInput.postValue(
                OneShotEvent(repository.publicKey)
            )
        }
        loadRules()
    }

    fun loadRules() {
        viewModelScope.launch(Dispatchers.IO) {
            // Clearing first lets a retry hide the previous failure before the new result arrives;
            // postValue is needed because this runs on the IO dispatcher.
            rulesError.postValue(null)
            loading.postValue(true)

            when (val result = repository.loadProfile() as ApiResult<*>) {
                is ApiResult.Success -> {
                    loading.postValue(false)
                    // Keeps only the rules string; a null success value leaves the cache null.
                    signatureRules = (result.value as SignatureRulesResponse?)?.rules
                }
                is ApiResult.Failure<*> -> {
                    loading.postValue(false)
                    rulesError.postValue(
                        OneShotEvent(
                            (result.value as String?)?.let { ErrorMessage(it) } ?: EmptyMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Set through updateSignRequest and read only when signDocument builds its Bundle, so the
     * latest value at that moment is the one sent.
     */
    private var signRequest: SignRequest? = null

    fun updateSignRequest(signRequest: SignRequest?) {
        this.signRequest = signRequest
    }

    private fun signDocument(
        firstname: String,
        lastname: String,
        response: CertificateResponseModel,
    ) {
        // Launched without a dispatcher, so it runs on the scope's default dispatcher even though
        // requestCertificate calls it from its IO coroutine.
        viewModelScope.launch {

            val params = SignatureParams(
                keyName = "$firstname $lastname [mobile sign]",
                city = response.city.orEmpty(),
                country = response.country.orEmpty(),
                name = repository.profile?.lastName.orEmpty(),
                organization = response.organization.orEmpty(),
                extra = repository.profile?.firstName.orEmpty(),
                serial = repository.profile?.nationalCode.orEmpty(),
                province = response.province.orEmpty()
            )

            val secureToken = csrManager.fetchToken(response.algorithm,
                response.keyLength,
                params)

            // A missing token stops signing and posts EmptyMessage, so no request reaches the
            // repository.
            if (secureToken == null) {
                signError.postValue(OneShotEvent(EmptyMessage))
                return@launch
            }

            repository.signDocument(
                secureToken as KeyCsrResult,
                params.name + " " + params.extra,
                response.serverData,
                response.certificatePrice.toLong(),
                signRequest?.let {
                    Bundle().apply {
                        putParcelable("sign_request", it)
                    }
                })
        }
    }

    fun publishSignatureRules() {
        val response = SignatureRulesResponse(
            signatureRules
        )
        rulesResult.postValue(OneShotEvent(response))
    }

    /**
     * Checks run in a fixed order and return on the first failure, so only one validation event is
     * posted per call and no network request is made.
     */
    fun requestCertificate(firstname: String,
                           lastname: String,
                           postalCode: String) {
        if (firstname.isEmpty()) {
            firstnameError.postValue(
                OneShotEvent(true)
            )
            return
        }

        if (lastname.isEmpty()) {
            lastnameError.postValue(
                OneShotEvent(true)
            )
            return
        }

        if (postalCode.isEmpty()) {
            postalCodeError.postValue(
                OneShotEvent(true)
            )
            return
        }

        // Counts characters, not digits, so any 10-character string passes; e.g. 9 characters
        // posts postalLengthError.
        if (postalCode.length != 10) {
            postalLengthError.postValue(
                OneShotEvent(true)
            )
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Clears any earlier certificate error and shows loading before the request.
            certError.postValue(null)
            loading.postValue(true)

            val requestModel = CertificateRequestModel(
                firstname,
                lastname,
                postalCode
            )

            when (val result = repository.submitCertificate(requestModel) as ApiResult<*>) {
                is ApiResult.Success -> {
                    loading.postValue(false)
                    // Loading is turned off before signing starts, so the token fetch and signing
                    // call run without this loading indicator.
                    signDocument(firstname, lastname, result.value as CertificateResponseModel)
                }
                is ApiResult.Failure<*> -> {
                    loading.postValue(false)
                    certError.postValue(
                        OneShotEvent(
                            (result.value as String?)?.let { ErrorMessage(it) } ?: EmptyMessage
                        )
                    )
                }
            }
        }
    }
}
