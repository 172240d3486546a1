/*
 * Holds the state of a phone-number registration flow and runs its network steps through
 * RegistrationService. A configuration fetch supplies the activation id and register token that
 * the code request, code verification, network selection and final registration all need, so
 * checkRegistration has to succeed before them. The entered mobile and the selected country are
 * kept in LiveData and joined as the country code plus the number without its leading zero before
 * most requests. Results that later steps read are cached in fields, saved to and restored from a
 * Bundle, and cleared by onRetry, onPause or dispose. Settings flags, session calls and a salted
 * hash of the mobile tie the flow to stored login state.
 */
package app.registration4

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.JsonConverters
import app.common.ErrorWrapper
import app.common.Unknown
import app.DatabaseSpec
import app.lifecycle2.ApiResult
import app.base.LanguageManager
import app.command.TimerScheduler
import app.config5.ConfigStore
import app.passcode.PasscodeInfoCopy
import app.registration.analytics.RegistrationAnalytics
import ir.welvotra.android.registration.data.entity.RegisterBody
import ir.welvotra.android.registration.data.entity.respons.CheckInviteCodeDto
import ir.welvotra.android.registration.data.entity.respons.AutoLoginData
import ir.welvotra.android.registration.data.entity.respons.Enrichment
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.domain.model.NetworkType
import ir.welvotra.android.registration.vo.CountryData
import app.security.DeviceInfoCollector
import app.security.Playback
import app.util2.saltedSha256Hex
import api.request.ApiError
import api.request.ApiResult2
import api.request.BusinessError
import api.request.ValueWrapper
import auth.token.SessionController
import com.google.gson.JsonElement
import di.module.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import sync.state.DataWiper
import sync.state.SyncState
import java.util.Locale

/**
 * Method names come from RegistrationViewModel2; the comments below describe what each body does,
 * which often differs from what its name suggests.
 */
class RegistrationViewModel(
    private val deviceInfoManager: DeviceInfoCollector,
    private val appConfig: DatabaseSpec,
    private val preference: SettingsStore,
    private val networkDataSource: RegistrationService,
    private val authTokeRepository: SessionController,
    private val commandService: TimerScheduler,
    private val dataWiper: DataWiper,
    private val appearanceService: ConfigStore,
    private val languageManager: LanguageManager,
    private val deviceAnalyzer: Playback,
) : RegistrationViewModel2 {

    /**
     * Keys starting with SAVED_KEY_ are Bundle keys used only by onSaveInstanceState and
     * onRestoreInstanceState. The rest name SettingsStore entries, so renaming one leaves values
     * already stored under the old name unreachable.
     */
    companion object {
        private const val SAVED_KEY_CONFIG = "key_config"
        private const val SAVED_KEY_ENRICHMENT = "key_enrichment"
        private const val SAVED_KEY_VERIFY_MOBILE = "key_verify_mobile"
        private const val SAVED_KEY_SEND_CODE = "key_send_code"
        private const val SAVED_KEY_TEMP_MOBILE = "key_temp_mobile"
        private const val SAVED_KEY_COUNTRY_DATA = "key_country_data"
        private const val SAVED_KEY_REFERRER = "key_referrer"
        private const val DEVICE_IDENTIFIER_UPDATED = "device_identifier_updated"
        private const val NEED_RELOGIN = "need_relogin"
        private const val FORCE_FINGER_PRINT_WIPE = "sec_wipe"
        private const val MOBILE_HASH = "mo_hash"
        private const val HAS_PASSWORD = "has_password"
        private const val INTERNATIONAL_REQUEST_KEY = "cco"
        private const val REGISTER_COUNTRY = "rg"
    }

    /**
     * Null until checkRegistration runs, and null again after onPause or dispose. It may also hold
     * a Failure, which getConfig hides and hasNetwork reports.
     */
    private var configState: ApiResult<RegistrationConfig>? = null
    /**
     * Filled by loadCountries; only a Success counts for getEnrichment and isLoading.
     */
    private var enrichmentState: ApiResult<Enrichment>? = null
    private var sendActivationCode: SendActivationCode? = null
    /**
     * Set only when selectNetwork gets the optional-login business error; getStateFlow hands out
     * the read-only autoLoginFlow view of it.
     */
    private val autoLoginState = MutableStateFlow<AutoLoginData?>(null)
    private val autoLoginFlow = autoLoginState.asStateFlow()
    private var verifyMobileResponse: VerifyMobileResponse? = null

    /**
     * Stored by setError and applied to languageManager on each onStart after that.
     */
    private var language: String? = null

    /**
     * Returns null both before loading and when the last fetch failed.
     */
    override fun getConfig(): RegistrationConfig? = (configState as? ApiResult.Success)?.data

    override fun getActivationCode(): SendActivationCode? = sendActivationCode

    override fun getVerifyResponse(): VerifyMobileResponse? = verifyMobileResponse

    private val tempMobile = MutableLiveData<String?>()
    /**
     * Exposes the mobile as the user typed it, stored by saveToken.
     */
    override fun getResultLiveData(): LiveData<String?> = tempMobile

    private val selectedCountry = MutableLiveData<CountryData?>()
    override fun getStatusLiveData(): LiveData<CountryData?> = selectedCountry

    private val referrerData = MutableLiveData<String?>()
    /**
     * Read-only view of the text stored by showMessage, which sendActivation sends as the
     * referral.
     */
    val referrer: LiveData<String?> get() = referrerData
    override fun getEnrichment(): Enrichment? = (enrichmentState as? ApiResult.Success)?.data

    /**
     * Reads langDesc from the successful configuration; null otherwise.
     */
    override fun getErrorMessage(): String? = (configState as? ApiResult.Success)?.data?.langDesc


    override fun onStart() {
        language?.let {
            languageManager.setLanguage(it)
        }
    }

    /**
     * Only successful config and enrichment results are saved, so a failed fetch is not restored
     * and must be repeated. Null values are skipped, so their keys stay absent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        (configState as? ApiResult.Success)?.data?.let {
            outState.putParcelable(SAVED_KEY_CONFIG, it)
        }
        (enrichmentState as? ApiResult.Success)?.data?.let {
            outState.putParcelable(SAVED_KEY_ENRICHMENT, it)
        }
        verifyMobileResponse?.let {
            outState.putParcelable(SAVED_KEY_VERIFY_MOBILE, it)
        }
        sendActivationCode?.let {
            outState.putParcelable(SAVED_KEY_SEND_CODE, it)
        }
        tempMobile.value?.let { outState.putString(SAVED_KEY_TEMP_MOBILE, it) }
        selectedCountry.value?.let { outState.putParcelable(SAVED_KEY_COUNTRY_DATA, it) }
        referrerData.value?.let { outState.putString(SAVED_KEY_REFERRER, it) }
    }

    /**
     * Each value is read only when its key is present. Config and enrichment come back wrapped as
     * Success, matching how they were saved, and the !! assumes a present key holds a parcelable
     * of the expected class.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(SAVED_KEY_CONFIG)) {
            BundleCompat.getParcelable(
                savedInstanceState,
                SAVED_KEY_CONFIG,
                RegistrationConfig::class.java
            )!!
                .let { configState = ApiResult.Success(it) }
        }
        if (savedInstanceState.containsKey(SAVED_KEY_ENRICHMENT)) {
            BundleCompat.getParcelable(
                savedInstanceState,
                SAVED_KEY_ENRICHMENT,
                Enrichment::class.java
            )!!
                .let { enrichmentState = ApiResult.Success(it) }
        }
        if (savedInstanceState.containsKey(SAVED_KEY_VERIFY_MOBILE))
            verifyMobileResponse = BundleCompat.getParcelable(
                savedInstanceState,
                SAVED_KEY_VERIFY_MOBILE,
                VerifyMobileResponse::class.java
            )
        if (savedInstanceState.containsKey(SAVED_KEY_SEND_CODE))
            sendActivationCode = BundleCompat.getParcelable(
                savedInstanceState,
                SAVED_KEY_SEND_CODE,
                SendActivationCode::class.java
            )
        if (savedInstanceState.containsKey(SAVED_KEY_TEMP_MOBILE))
            tempMobile.value = savedInstanceState.getString(SAVED_KEY_TEMP_MOBILE)
        if (savedInstanceState.containsKey(SAVED_KEY_COUNTRY_DATA))
            selectedCountry.value = BundleCompat.getParcelable(
                savedInstanceState,
                SAVED_KEY_COUNTRY_DATA,
                CountryData::class.java
            )
        if (savedInstanceState.containsKey(SAVED_KEY_REFERRER))
            referrerData.value = savedInstanceState.getString(SAVED_KEY_REFERRER)
    }

    /**
     * Clears the per-attempt data: mobile, country, enrichment, sent code, verify result and
     * auto-login. It keeps the configuration and referrer, so a new attempt can reuse the register
     * token.
     */
    override fun onRetry() {
        tempMobile.value = null
        enrichmentState = null
        selectedCountry.value = null
        sendActivationCode = null
        verifyMobileResponse = null
        autoLoginState.value = null
    }


    override fun showMessage(message: String?) {
        referrerData.value = message
    }

    /**
     * Only sets the device-identifier-updated flag to true; no cached flow state is touched.
     */
    override fun resetFlow() {
        preference.putBoolean2(DEVICE_IDENTIFIER_UPDATED, true)
    }

    /**
     * Stores the mobile as typed; later methods add or remove its leading zero as each needs.
     */
    override fun saveToken(pureMobile: String) {
        tempMobile.value = pureMobile
    }

    /**
     * Only hands the value and the settings store to RegistrationAnalytics.
     */
    override fun setPhone(phone: String?) {
        RegistrationAnalytics.logPreference(preference, phone)
    }

    override fun selectCountry(country: CountryData) {
        selectedCountry.value = country
    }

    override fun setError(lang: String) {
        language = lang
    }

    /**
     * Persists the selected country's dial code under "cco" and its ISO code under "rg"; nothing
     * is written when no country is selected.
     */
    override fun onResume() {
        selectedCountry.value?.let {
            preference.putString2(
                INTERNATIONAL_REQUEST_KEY,
                it.code
            )
            // Locale.ENGLISH keeps the upper-casing the same on every device locale, so a
            // lowercase ISO code such as "tr" always becomes "TR".
            preference.putString2(
                REGISTER_COUNTRY,
                it.iso.uppercase(Locale.ENGLISH)
            ) // Save ISO for country register value
        }
    }

    /**
     * Resumes the auth session when the view model is cleared.
     */
    override fun onCleared() {
        authTokeRepository.resumeSession()
    }

    /**
     * Clears the session and removes the relogin flag together, so a cancelled registration leaves
     * neither behind.
     */
    override fun onCancel() {
        authTokeRepository.clearSession()
        preference.remove(NEED_RELOGIN)
    }

    /**
     * Only starts the device analyzer; no configuration is fetched here.
     */
    override suspend fun loadConfig() {
        deviceAnalyzer.start()
    }

    override fun clearErrors() {
        try {
            // Resets the scheduler entry for this fixed id; any Exception it throws is swallowed.
            commandService.reset(8575L)
        } catch (_: Exception) {
        }
    }

    override suspend fun checkRegistration(): ApiResult<RegistrationConfig?> {
        // Caches whatever comes back, Success or Failure, before returning it. The unchecked cast
        // assumes the service returns a RegistrationConfig result.
        return (networkDataSource.fetchStep(appConfig.timeout) as ApiResult<RegistrationConfig>).also { configState = it }
    }

    override fun setTimeout(timeout: Long) {
        // Stores the value under the "ap" settings key only; the fetch in checkRegistration takes
        // its timeout from appConfig instead.
        preference.putLong2("ap", timeout)
    }

    override suspend fun loadCountries(): ApiResult<Enrichment?> {
        // Passes the enrichment token of the loaded configuration, or null when none is loaded,
        // and caches the result.
        return (networkDataSource.checkEmail(config?.enrichmentToken) as ApiResult<Enrichment>).also { enrichmentState = it }
    }

    override fun handleResponse(element: JsonElement?) {
        element?.let {
            // Only JSON objects are applied; arrays, primitives and null are ignored. The Gson
            // tree is serialised back to text so it can be parsed into an org.json JSONObject.
            if (it.isJsonObject) appearanceService.applyJson(JSONObject(it.asJsonObject.toString()))
        }
    }

    /**
     * When the wipe flag is set, the stored hash must equal the salted hash of the normalized
     * mobile, or the synced data is wiped.
     */
    override fun onSubmit() {
        if (preference.getBoolean(FORCE_FINGER_PRINT_WIPE, false)) {
            preference.hasKey(FORCE_FINGER_PRINT_WIPE)
            val lockedIdentifier = normalizedMobile
            val storedIdentifier = preference.getString(MOBILE_HASH)
            // Hashing normalizedMobile, which always starts with "0", means "912" and "0912" give
            // the same hash, the same form isVerified compares.
            if (lockedIdentifier == null || storedIdentifier == null || lockedIdentifier.saltedSha256Hex(
                    "_examplepay"
                ) != storedIdentifier
            ) {
                // Also reached when no mobile is entered or no hash is stored, so a missing value
                // counts as a mismatch.
                dataWiper.wipe(SyncState.Data)
            }
        }
    }

    override suspend fun verifyMobile(
        name: String,
        nationality: String,
    ): ApiResult<CheckInviteCodeDto> {
        // Without a loaded configuration the call fails with Unknown and no request is sent.
        val registerToken = config?.registerToken ?: return ApiResult.Failure(Unknown)
        // Service errors are cast to ApiError and wrapped in ErrorWrapper; the other request
        // methods below follow the same pattern.
        return when (val result = networkDataSource.submitDetails(name, nationality, registerToken) as ApiResult<CheckInviteCodeDto>) {
            is ApiResult.Success -> ApiResult.Success(result.data)
            is ApiResult.Failure<*> -> ApiResult.Failure(ErrorWrapper(result.error as ApiError))
        }
    }

    override suspend fun sendActivation(
        name: String,
        gender: String,
        email: String,
    ): ApiResult<RegisterResponse> {
        // Returns early with a ValueWrapper failure when the configuration, mobile or country code
        // is missing. The referral may be null and is passed on as it is.
        val config = config ?: return ApiResult.Failure(ValueWrapper(""))
        val mobile = resultLiveData.value ?: return ApiResult.Failure(ValueWrapper(""))
        val countryId = statusLiveData.value?.code ?: return ApiResult.Failure(ValueWrapper(""))
        val referral = referrer.value
        // removePrefix drops one leading zero only: country code "44" with mobile "07123" gives
        // "447123", and "7123" gives the same.
        val fullMobile = countryId + mobile.removePrefix("0")
        val deviceInfo = deviceInfoManager.collectDeviceInfo()
        // A missing MAC or advertising id becomes an empty string, so all three keys are present
        // in the map every time.
        val deviceId = hashMapOf("UUID" to deviceInfo.androidId, "NETWORK_MAC" to deviceInfo.wifiMacAddress.orEmpty(), "ADVERTISING_ID" to deviceInfo.advertisingId.orEmpty())
        // Arguments are positional and must keep RegisterBody's constructor order. Device type is
        // 2 for a tablet and 1 otherwise, and the Play services version is sent as text.
        val body = RegisterBody(
            config.activationId,
            config.registerToken,
            deviceInfo.os,
            if (deviceInfo.isTablet) 2 else 1,
            deviceInfo.model,
            deviceId,
            referral,
            deviceInfo.isRoot,
            deviceInfo.webViewVersion,
            deviceInfo.playServicesVersion.toString(),
            name,
            gender,
            email,
        )
        // The full mobile goes as its own argument, not inside the body.
        return networkDataSource.submitRegistration(fullMobile, body) as ApiResult<RegisterResponse>
    }

    override fun setLoading(z: Boolean) {
        // Writes the flag under HAS_PASSWORD; no loading state changes here.
        preference.putBoolean2(HAS_PASSWORD, z)
    }

    override fun hasNetwork(): Boolean {
        // True only when the last configuration fetch failed; null or Success gives false.
        return configState is ApiResult.Failure<*>
    }

    /**
     * Requests an activation code for the full mobile and keeps a successful result, so
     * getActivationCode and the saved state can read it later.
     */
    override suspend fun refreshStatus(): ApiResult<SendActivationCode> {
        val mobile =
            tempMobile.value ?: return ApiResult.Failure(Unknown)
        val countryCode = selectedCountry.value?.code ?: return ApiResult.Failure(Unknown)
        // Removes only the first zero, because substringAfter splits at the first "0" and the
        // startsWith check makes that the leading one: "0012" gives "012".
        val subscriberNumber = if (mobile.startsWith("0")) mobile.substringAfter("0") else mobile
        val fullMobile = countryCode + subscriberNumber
        val activationId = config?.activationId ?: return ApiResult.Failure(Unknown)
        val registerToken = config?.registerToken ?: return ApiResult.Failure(Unknown)
        val iso = selectedCountry.value?.iso ?: return ApiResult.Failure(Unknown)

        return when (val result = networkDataSource.requestCode(
            fullMobile,
            activationId,
            registerToken,
            iso
        ) as ApiResult<SendActivationCode>) {
            is ApiResult.Success -> {
                // Stored before returning so a later onSaveInstanceState includes it.
                sendActivationCode = result.data
                ApiResult.Success(result.data)
            }

            is ApiResult.Failure<*> -> ApiResult.Failure(ErrorWrapper(result.error as ApiError))
        }
    }

    override suspend fun requestOtp(
        code: String,
        timeStamp: Long?,
    ): ApiResult<VerifyMobileResponse> {
        // Unlike the other requests, the mobile is sent as stored, without the country code and
        // without zero handling.
        val fullMobile = resultLiveData.value ?: return ApiResult.Failure(Unknown)
        val activationId = config?.activationId ?: return ApiResult.Failure(Unknown)
        val registrationToken = config?.registerToken ?: return ApiResult.Failure(Unknown)
        return when (val result = networkDataSource.verifyCode(
            fullMobile,
            activationId,
            registrationToken,
            code,
            timeStamp
        ) as ApiResult<VerifyMobileResponse>) {
            is ApiResult.Success -> {
                // Kept so getVerifyResponse and onSaveInstanceState can reach it after this call.
                verifyMobileResponse = result.data
                ApiResult.Success(result.data)
            }

            is ApiResult.Failure<*> -> ApiResult.Failure(ErrorWrapper(result.error as ApiError))
        }
    }

    /**
     * Registers the chosen network type for the full mobile, built the same way as in
     * refreshStatus.
     */
    override suspend fun selectNetwork(type: NetworkType): ApiResult<Unit> {
        val mobile = resultLiveData.value ?: return ApiResult.Failure(Unknown)
        val countryCode = selectedCountry.value?.code ?: return ApiResult.Failure(Unknown)
        val subscriberNumber = if (mobile.startsWith("0")) mobile.substringAfter("0") else mobile
        val fullMobile = countryCode + subscriberNumber
        val activationId = config?.activationId ?: return ApiResult.Failure(Unknown)
        val registrationToken = config?.registerToken ?: return ApiResult.Failure(Unknown)
        val iso = selectedCountry.value?.iso ?: return ApiResult.Failure(Unknown)

        return when (val result = networkDataSource.registerWithNetwork(
            fullMobile, type, activationId, registrationToken, iso
        ) as ApiResult<Unit>) {
            is ApiResult.Success -> ApiResult.Success(result.data)
            is ApiResult.Failure<*> -> {
                val error = result.error as ApiError
                if (error is BusinessError) {
                    // Only a business error with the NeedOptionalLogin status carries auto-login
                    // data. Its extra data is parsed into AutoLoginData and published, and the
                    // failure is still returned to the caller.
                    if (error.statusCode == ApiResult2.NeedOptionalLogin.code) {
                        autoLoginState.value = JsonConverters.fromJson(
                            error.failureExtraData,
                            AutoLoginData::class.java
                        )
                    }
                }
                ApiResult.Failure(ErrorWrapper(error))
            }
        }
    }

    override fun onPause() {
        // Drops the cached configuration on every pause. getConfig then returns null, and
        // token-dependent calls fail until checkRegistration runs again.
        configState = null
    }

    override fun dispose() {
        // Releases the service first, then clears every field, unlike onRetry, which keeps the
        // configuration and referrer.
        networkDataSource.dispose()
        selectedCountry.value = null
        tempMobile.value = null
        referrerData.value = null
        configState = null
        sendActivationCode = null
        verifyMobileResponse = null
        enrichmentState = null
        autoLoginState.value = null
    }

    override fun getStateFlow(): StateFlow<AutoLoginData?> = autoLoginFlow

    /**
     * True only when the stored hash matches and the "mo" entry is written. With no mobile, or
     * when observeChanges returns null, the result is false.
     */
    override fun isVerified(): Boolean {
        return normalizedMobile?.let {
            // Both stores are queried even when the first check fails
            preference.matchesString(MOBILE_HASH, it.saltedSha256Hex("_examplepay")) and
                    (preference.observeChanges()?.putString("mo", it) ?: false)
        } ?: false
    }

    override fun isLoading(): Boolean {
        // True only once enrichment has loaded successfully.
        return enrichmentState is ApiResult.Success
    }

    override fun isSuccessful(registerResponse: RegisterResponse): Boolean {
        // Copies the response's tokens and timings into PasscodeInfoCopy by position, so the order
        // must match its constructor; the session controller decides validity.
        return authTokeRepository.isSessionValid(
            PasscodeInfoCopy(
                registerResponse.accessToken,
                registerResponse.refreshToken,
                registerResponse.embeddedToken,
                registerResponse.enrichmentToken,
                registerResponse.lightweightToken,
                registerResponse.expiration,
                registerResponse.lightweightExpirationEpoch,
                registerResponse.expirationOffset,
                registerResponse.refreshTokenRequestTimeout,
                registerResponse.enrichmentInterval,
            )
        )
    }

    /**
     * Adds a leading zero when it is missing: "912" gives "0912" and "0912" stays as it is. Null
     * when no mobile is stored.
     */
    val normalizedMobile: String?
        get() {
            val mobile = resultLiveData.value ?: return null
            return if (mobile.startsWith("0")) mobile else "0$mobile"
        }
}
