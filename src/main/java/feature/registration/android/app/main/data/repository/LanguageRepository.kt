package feature.registration.android.app.main.data.repository

import androidx.lifecycle.LiveData
import api.request.ApiError
import api.request.UnknownError
import app.lifecycle2.ApiResult
import app.registration4.RegistrationService
import app.security.DeviceInfoCollector
import ir.welvotra.android.registration.data.entity.RegisterBody
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import di.module.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ir.welvotra.android.core.applock.entity.LastLoginDetails
import ir.welvotra.android.registration.vo.CountryData
import tr.com.telriro.android.registration.data.entity.respons.RegisterResponse
import tr.com.telriro.android.registration.data.entity.respons.RegistrationConfig
import tr.com.telriro.android.registration.data.entity.respons.SendActivationCode
import tr.com.telriro.android.registration.data.entity.respons.VerifyMobileResponse

/**
 * The other flavour's registration data (its pages import it under several package names; all
 * point here): what the flow holds while it runs (the registration config, the picked country,
 * the mobile verification answer) and what it keeps once the user is registered (the register
 * answer, the app id, the registered and biometric flags, the last login) in the app's settings.
 * Its requests go through the app's registration service; the service answers in the first
 * flavour's types, which carry the same fields under the same names.
 */
class LanguageRepository(
    private val settings: SettingsStore,
    private val service: RegistrationService,
    private val distributionType: Int,
    private val deviceInfo: DeviceInfoCollector,
) {

    private val gson = Gson()

    private var config: RegistrationConfig? = null
    private var verifyMobile: VerifyMobileResponse? = null
    private val country = MutableLiveData<CountryData>()

    fun registrationConfig(): RegistrationConfig? = config

    fun cachedConfig(): RegistrationConfig? = config

    fun selectedCountry(): LiveData<CountryData> = country

    fun setCountry(country: CountryData) {
        this.country.value = country
    }

    /** The number being registered (without its country code), kept until the registration ends. */
    fun setMobile(mobile: String) {
        settings.putString2(KEY_TEMPORARY_MOBILE, mobile)
        mobileNumber.postValue(mobile)
    }

    private val mobileNumber = MutableLiveData<String>()

    /** The number being registered, as the pages show it. */
    val phoneNumber: LiveData<String> get() = mobileNumber

    /** The answer to the last sending of the activation code (its length, how long it is valid), or null. */
    var sendActivationCodeResponse: SendActivationCode? = null
        private set

    /** The number being registered (without its country code), or null. */
    fun mobile(): String? = settings.getString(KEY_TEMPORARY_MOBILE)

    /** A code was sent to a number whose registration did not end (the flow was left on the way). */
    fun hasPendingRegistration(): Boolean =
        config != null && settings.getString(KEY_TEMPORARY_MOBILE) != null && verifyMobile == null

    /** Goes on with the pending registration: its country again, for the number kept. */
    fun continueRegistration() {
        country.value?.let { country.value = it }
    }

    /** Drops what the flow held, to start it again. */
    fun clear() {
        config = null
        verifyMobile = null
    }

    /**
     * The registration config from the server (op GetRegistrationConfig), kept for the flow. The
     * request's call blocks its thread until answered, so it runs off the main thread.
     */
    suspend fun fetchConfig(): ApiResult<RegistrationConfig> = withContext(Dispatchers.IO) {
        when (val result = service.fetchStep(distributionType) as ApiResult<*>) {
            is ApiResult.Success<*> -> ApiResult.Success(convert(result.value, RegistrationConfig::class.java)).also { config = it.value }
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value as ApiError)
        }
    }

    /** Sends the activation code to the kept number in the picked country (op SendActivationCode). */
    suspend fun sendActivationCode(): ApiResult<SendActivationCode> = withContext(Dispatchers.IO) { send() }

    private suspend fun send(): ApiResult<SendActivationCode> {
        val config = config ?: return ApiResult.Failure(UnknownError())
        val country = country.value ?: return ApiResult.Failure(UnknownError())
        val mobile = settings.getString(KEY_TEMPORARY_MOBILE) ?: return ApiResult.Failure(UnknownError())
        return when (val result = service.requestCode(country.code + mobile, config.activationId, config.registerToken,
            country.iso) as ApiResult<*>) {
            is ApiResult.Success<*> -> ApiResult.Success(convert(result.value, SendActivationCode::class.java))
                .also { sendActivationCodeResponse = it.value }
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value as ApiError)
        }
    }

    /**
     * Checks the code sent to the kept number (op VerifyMobileNumber); the answer (which passcode
     * step follows) is kept for the flow.
     */
    suspend fun verifyMobile(activationCode: String): ApiResult<VerifyMobileResponse> = withContext(Dispatchers.IO) {
        val config = config ?: return@withContext ApiResult.Failure(UnknownError())
        val mobile = fullMobile() ?: return@withContext ApiResult.Failure(UnknownError())
        when (val result = service.verifyCode(mobile, config.activationId, config.registerToken, activationCode, null) as ApiResult<*>) {
            is ApiResult.Success<*> -> ApiResult.Success(convert(result.value, VerifyMobileResponse::class.java)).also { verifyMobile = it.value }
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value as ApiError)
        }
    }

    /**
     * Registers the verified number (op Register) with this device's details and what the user
     * gave (name, e-mail, national id; each may be left out).
     */
    suspend fun register(name: String?, email: String?, nationalId: String?): ApiResult<RegisterResponse> =
        register(name, email, nationalId, null)

    /**
     * Registers the verified number with its passcode (op Register): the one defined (with the
     * user's e-mail) or, for a number already registered, the one entered to log in.
     */
    suspend fun confirmPassCode(email: String?, passcode: String?): ApiResult<RegisterResponse> =
        register(null, email, null, passcode)

    private suspend fun register(name: String?, email: String?, nationalId: String?, passcode: String?): ApiResult<RegisterResponse> = withContext(Dispatchers.IO) {
        val config = config ?: return@withContext ApiResult.Failure(UnknownError())
        val mobile = fullMobile() ?: return@withContext ApiResult.Failure(UnknownError())
        val device = deviceInfo.collectDeviceInfo()
        val identifiers = hashMapOf("UUID" to device.androidId, "NETWORK_MAC" to device.wifiMacAddress.orEmpty(),
            "ADVERTISING_ID" to device.advertisingId.orEmpty())
        val body = RegisterBody(config.activationId, config.registerToken, device.os, if (device.isTablet) 2 else 1,
            device.model, identifiers, null, device.isRoot, device.webViewVersion, device.playServicesVersion.toString(),
            name, email, nationalId, passcode)
        when (val result = service.submitRegistration(mobile, body) as ApiResult<*>) {
            is ApiResult.Success<*> -> ApiResult.Success(convert(result.value, RegisterResponse::class.java))
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value as ApiError)
        }
    }

    /** The kept number with the picked country's code, as the code was sent to it. */
    private fun fullMobile(): String? {
        val country = country.value ?: return null
        val mobile = settings.getString(KEY_TEMPORARY_MOBILE) ?: return null
        return country.code + mobile
    }

    private fun <T> convert(answer: Any?, type: Class<T>): T = gson.fromJson(gson.toJson(answer), type)

    fun countryData(): LiveData<CountryData> = country

    fun verifyMobileResponse(): VerifyMobileResponse? = verifyMobile

    /** Whether a language was picked and stored (the app's language manager keeps it under "lg"). */
    fun isLanguageSelected(): Boolean = settings.contains(KEY_LANGUAGE)

    /** The config's texts are in the language it was fetched in: a new language fetches it again. */
    fun clearLanguageCache() {
        config = null
    }

    /** Shows the held country again, so its names are drawn in the new language. */
    fun refreshLanguageData() {
        country.value?.let { country.value = it }
    }

    /** A new registration starts with no stored register answer. */
    fun resetRegistration() {
        settings.remove(KEY_REGISTER_RESPONSE)
        settings.remove(KEY_REGISTRATION_COMPLETED)
    }

    fun resetVerification() {
        verifyMobile = null
    }

    fun clearVerificationData() {
        verifyMobile = null
    }

    fun clearTemporaryMobile() {
        settings.remove(KEY_TEMPORARY_MOBILE)
    }

    fun clearTemporaryCountry() {
        country.value = null
    }

    fun saveDeviceRegistered(registered: Boolean): Boolean {
        settings.putBoolean2(KEY_DEVICE_REGISTERED, registered)
        return true
    }

    fun saveRegisterResponse(response: RegisterResponse): Boolean {
        settings.putString2(KEY_REGISTER_RESPONSE, gson.toJson(response))
        return true
    }

    fun saveAppId(appId: Long): Boolean {
        settings.putLong2(KEY_APP_ID, appId)
        return true
    }

    fun completeRegistration() {
        settings.putBoolean2(KEY_REGISTRATION_COMPLETED, true)
    }

    fun saveEncryptedMobile(encMobile: String?) {
        settings.putString2(KEY_ENCRYPTED_MOBILE, encMobile)
    }

    fun saveLastLoginDetails(details: LastLoginDetails) {
        settings.putString2(KEY_LAST_LOGIN, gson.toJson(details))
    }

    fun enableBiometric() {
        settings.putBoolean2(KEY_BIOMETRIC, true)
    }

    /** The server's backup of a returning user is not to be restored. */
    fun discardBackup() {
        settings.putBoolean2(KEY_BACKUP_DISCARDED, true)
    }

    private companion object {
        const val KEY_LANGUAGE = "lg"
        const val KEY_APP_ID = "ap"
        const val KEY_REGISTER_RESPONSE = "sp_register_response"
        const val KEY_REGISTRATION_COMPLETED = "sp_registration_completed"
        const val KEY_DEVICE_REGISTERED = "sp_device_registered"
        const val KEY_TEMPORARY_MOBILE = "sp_temporary_mobile"
        const val KEY_ENCRYPTED_MOBILE = "sp_encrypted_mobile"
        const val KEY_LAST_LOGIN = "sp_last_login"
        const val KEY_BIOMETRIC = "sp_biometric_enabled"
        const val KEY_BACKUP_DISCARDED = "sp_backup_discarded"
    }
}

/** Last login details the server sent whole (a successful login to show). */
val LastLoginDetails.isValid: Boolean
    @Suppress("SENSELESS_COMPARISON")
    get() = lastSuccess != null
