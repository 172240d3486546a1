package com.melvomex.eid.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvomex.eid.common.Pki
import com.melvomex.eid.common.Resource
import com.melvomex.eid.di.EidModule
import com.melvomex.eid.model.AddressResponse
import com.melvomex.eid.model.CityResponse
import com.melvomex.eid.model.IndividualAndImageRequest
import com.melvomex.eid.model.IndividualAndImageResponse
import com.melvomex.eid.model.LicenseTextResponse
import com.melvomex.eid.model.NationalCardResponse
import com.melvomex.eid.model.SendOtpRequest
import com.melvomex.eid.model.SessionTokenResponse
import com.melvomex.eid.model.SignCsrRequest
import com.melvomex.eid.model.StateResponse
import com.melvomex.eid.model.UserInfo
import com.melvomex.eid.model.UserResponse
import com.melvomex.eid.model.ValidationRequest
import com.melvomex.eid.model.ValidationResponse
import com.melvomex.eid.model.ValidationV2Response
import com.melvomex.eid.remote.ApiService
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch

/**
 * The eID enrolment's state, shared by the enrolment's pages (scoped to their activity): each step
 * runs as a task in this model's scope and reports through its LiveData as a [Resource].
 */
class EidViewModel : ViewModel() {
    val apiService: ApiService by lazy { EidModule.apiServiceLazy.value }
    val pki: Pki by lazy { Pki() }
    val keyAlias = "gss_eid"
    var testMode: Boolean? = false

    var token: String? = if (Hawk.isBuilt()) Hawk.get(SHAHKAR_TOKEN) else null
    var udId: String? = if (Hawk.isBuilt()) Hawk.get(UD_ID) else null
    var phoneNumber: String? = EidModule.config?.phoneNumber
    var nationalCode: String? = null
    var states: List<StateResponse>? = null
    var licenseTextResponse: LicenseTextResponse? = null
    var sessionTokenResponse: SessionTokenResponse? = null
    var nationalCardResponse: NationalCardResponse? = null
    var individualAndImageResponse: IndividualAndImageResponse? = null

    val sendOtpState = MutableLiveData<Resource<Unit>>()
    val validationLiveData = MutableLiveData<Resource<ValidationV2Response>>()
    val shahkarLiveData = MutableLiveData<Resource<ValidationResponse>>()
    val nationalCardLiveData = MutableLiveData<Resource<Unit>>()
    val identityCardLiveData = MutableLiveData<Resource<Unit>>()
    val individualAndImageLiveData = MutableLiveData<Resource<IndividualAndImageResponse>>()
    val statesLiveData = MutableLiveData<Resource<List<StateResponse>>>()
    val citiesLiveData = MutableLiveData<Resource<List<CityResponse>>>()
    val addressLiveData = MutableLiveData<Resource<AddressResponse>>()
    val signatureLiveData = MutableLiveData<Resource<Unit>>()
    val registerLiveData = MutableLiveData<Resource<UserResponse>>()
    val faceScanResult = MutableLiveData<Resource<String>>()

    /** Keeps the mobile-ownership token the later steps send as their bearer token. */
    fun saveShahkarToken(shahkarToken: String) {
        token = shahkarToken
        Hawk.put(SHAHKAR_TOKEN, shahkarToken)
    }

    fun saveUdId(udId: String?) {
        this.udId = udId
        Hawk.put(UD_ID, udId)
    }

    fun sendOtp(request: SendOtpRequest) {
        lastOtpRequest = request
        viewModelScope.launch { SendOtpTask(this@EidViewModel, request).run() }
    }

    fun shahkarValidation(request: ValidationRequest) {
        nationalCode = request.nationalCode
        viewModelScope.launch { ShahkarValidationTask(this@EidViewModel, request).run() }
    }

    fun uploadNationalCard(front: Bitmap, rear: Bitmap) {
        viewModelScope.launch { UploadNationalCardTask(front, rear, this@EidViewModel).run() }
    }

    fun convert(image: Bitmap) {
        viewModelScope.launch { ConvertIdentityCardTask(image, this@EidViewModel).run() }
    }

    fun submitIndividualAndImage(request: IndividualAndImageRequest) {
        viewModelScope.launch { SubmitIndividualImageTask(this@EidViewModel, request).run() }
    }

    fun loadStates() {
        viewModelScope.launch { LoadStatesTask(this@EidViewModel).run() }
    }

    fun loadCities(stateCode: Int) {
        viewModelScope.launch { LoadCitiesTask(this@EidViewModel, stateCode).run() }
    }

    fun getAddressByPostalCode(postalCode: String) {
        viewModelScope.launch { LoadAddressTask(this@EidViewModel, postalCode).run() }
    }

    fun signatureUpload(image: Bitmap) {
        viewModelScope.launch { SignatureUploadTask(image, this@EidViewModel).run() }
    }

    fun registerUser(request: SignCsrRequest) {
        viewModelScope.launch { RegisterUserTask(this@EidViewModel, request).run() }
    }

    /** The last code request, which the verify page sends again on resend. */
    var lastOtpRequest: SendOtpRequest? = null

    /** When the verify page's code was sent (millis); its resend waits 90 seconds from it. */
    var otpSentAt: Long = 0L

    /** The enrolment flow the caller started (1 to 3 end after the code is verified); null for the full enrolment. */
    var enrollmentFlow: Int? = null

    /** Whether the mobile-ownership (Shahkar) step must run again after the code is verified. */
    var shahkarRequired: Boolean? = null

    /** The national card's photos (and the identity card's), as the camera page saved them. */
    var frontPhotoPath: String? = null
    var rearPhotoPath: String? = null
    var identityPhotoPath: String? = null

    /** What the caller asked the enrolment for; 1 ends it once the mobile number's owner is confirmed. */
    var requestType: Int? = null

    /** The enrolment level the caller asked for; 2 ends the enrolment once the person's record is found. */
    var enrollLevel: Int? = null

    /** Validates the sent code and the device ([ValidationV2Task]); the result comes in [validationLiveData]. */
    fun verifyOtpAndValidateWithValidationV2(request: ValidationRequest) {
        viewModelScope.launch { ValidationV2Task(this@EidViewModel, request).run() }
    }

    /** A user's registration data that prefills the sign-CSR page (it wins over the registry record). */
    var userInfo: UserInfo? = null

    /** Whether the sign-CSR page looks up the address of a typed postal code ([LoadAddressTask]). */
    var postalCodeLookupEnabled: Boolean? = true

    /** Whether the face page hands the scan's result back to its caller (in a cache file) rather than going on to the certificate request. */
    var detectPassed: Boolean? = null

    /** Starts a face scan of the given kind ("3d2d", "3d3d" or "cert_renew") ([InitFaceTecTask]); the result comes in [faceScanResult]. */
    fun startFlow(context: Context, type: String) {
        viewModelScope.launch { InitFaceTecTask(this@EidViewModel, context, type).run() }
    }

    private companion object {
        const val SHAHKAR_TOKEN = "gss_eid_shahkar_token"
        const val UD_ID = "gss_eid_ud_id"
    }
}
