/*
 * Drives the mobile-number step of registration, keeping all screen data in one MobileInputState
 * held in a StateFlow and sending one-time effects such as navigation, dialogs and keyboard hiding
 * through a buffered channel. The UI sends ScreenEvents to onEvent, and lifecycle onStart triggers
 * loadConfig. applyConfig then sets the field, description and country for the register mode and
 * may load or reuse enrichment. submitMobileNumber branches on the same mode to request an
 * activation code, verify the mobile number or run auto-login, and a verified register response
 * leads to backup restore and the home screen. Every failure becomes a dialog tagged with an
 * action key string such as action_retry_on_get_config.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import app.ads.AdsApi
import app.registration.analytics.RegistrationAnalytics
import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.ApiError
import api.request.ApiResult2
import api.request.BusinessError
import api.request.TransportError
import api.request.ValueWrapper
import app.backup2.DataSource2 as BackupRestoreService
import app.base.LanguageManager
import app.base.getLocalizedString
import app.base.isPersian
import app.browser.BrowserLauncher
import app.common.ErrorWrapper as ActualApiCallError
import app.common.Unknown
import app.config5.ConfigListener
import app.config5.ConfigStore
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.data.entity.respons.Enrichment
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.domain.model.NetworkType
import ir.welvotra.android.registration.vo.CountryCodesEnum
import ir.welvotra.android.registration.vo.CountryData
import ir.welvotra.android.registration.vo.Page
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reflection.ClassResolver
import app.registration4.RegistrationViewModel2 as RegistrationRepository
import app.resources6.StringResources
import app.lifecycle2.ApiResult
import app.security.GlobalFlag
import app.telemetry.SentryUserTracker
import app.ui.registration.MobileInputState
import app.util2.NetworkUtils
import app.util2.normalizeNewlines
import app.util2.toEnglishDigits

/**
 * A ViewModel that is also a DefaultLifecycleObserver, so its onStart override loads config for
 * whatever owner registers it. Network calls are launched on the injected dispatcher, and their
 * results are switched to Dispatchers.Main before any handler runs.
 */
internal class RegistrationViewModel(
    private val appContext: Context,
    private val repository: RegistrationRepository,
    private val appNavigation: ClassResolver,
    private val languageManager: LanguageManager,
    private val adsService: AdsApi,
    private val configService: ConfigListener,
    private val appearanceService: ConfigStore ,
    private val backupRestoreService: BackupRestoreService,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(), DefaultLifecycleObserver {


    // Main state flow
    private val mutableUiState = MutableStateFlow(
        MobileInputState(isPersian = languageManager.isPersian())
    )
    /**
     * Read-only view of the state. Every change goes through mutableUiState.update, which retries
     * copy on contention, so updates made from the dispatcher and from main never overwrite each
     * other's fields.
     */
    val uiState: StateFlow<MobileInputState> = mutableUiState.asStateFlow()

    // Channel for one-time events (effects)
    private val eventChannel = Channel<NavEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to a single collector once. Effects sent while nothing is
     * collecting wait in the buffer, and a send suspends when the buffer is full, which is why
     * sends are launched in viewModelScope rather than made directly.
     */
    val events: Flow<NavEffect> = eventChannel.receiveAsFlow()


    /**
     * Is true only while loadConfig awaits checkRegistration, and onStart reads it to avoid
     * starting a second load. It is marked Volatile because it is written on the injected
     * dispatcher and read on the main thread.
     */
    @Volatile
    private var inProgress = false
    /**
     * Is passed to config.resolveRegionCode whenever ForceSms, AUTOLOGIN or applyForceSms has to
     * choose a country itself.
     */
    private val defaultCountryIso = "IR"

    /**
     * Is read from the repository on every access, so it stays null until a load stores a config
     * there. Many handlers below simply return when it is null.
     */
    val config: RegistrationConfig? get() = repository.config

    /**
     * Is an unchecked cast of repository.statusLiveData. A null value means no country is chosen
     * yet, which keeps verify disabled and lets ForceSms or AUTOLOGIN pick the default country.
     */
    val selectedCountry: LiveData<CountryData>
        get() = repository.statusLiveData as LiveData<CountryData>

    /**
     * Re-validates the current number, with its digits normalized to English, each time the
     * selected country emits. This keeps the verify button and the max length in step with country
     * changes.
     */
    private val countryObserver = Observer<CountryData> {
        onMobileNumberChanged(uiState.value.mobileNumber.toEnglishDigits())
    }


    init {
        // onPause on the repository is called at construction only when repository.hasNetwork()
        // returns true. onStart checks the same value before it decides to load config.
        if (repository.hasNetwork()) {
            repository.onPause()
        }

        // observeForever must run on the main thread, and viewModelScope launches on Main. The
        // observer is removed again in onCleared, because a forever observer is not tied to any
        // lifecycle.
        viewModelScope.launch {
            selectedCountry.observeForever(countryObserver)
        }
    }


    // =================================================================
    // Event Handling (UI -> ViewModel)
    // =================================================================

    fun onEvent(event: ScreenEvent) {
        // Is the single entry point for UI events. Each branch either updates state directly,
        // starts a request, or turns into a NavEffect.
        when (event) {
            is ScreenEvent.MobileTextChanged -> onMobileNumberChanged(event.text)
            ScreenEvent.VerifyButtonClicked -> submitMobileNumber()
            // Back goes through restartRegistration, which resets repository state and ends by
            // sending PopBackStack.
            ScreenEvent.BackPressed -> restartRegistration()
            ScreenEvent.EditButtonClicked -> {
                // Edit makes the field editable (markLoading sets mobileNumberEnabled) and hides
                // the edit button, so the user can overwrite a number filled in from enrichment.
                markLoading()
                resetSubmitState()
            }
            ScreenEvent.RetryConfig -> loadConfig()
            ScreenEvent.RetryEnrichment -> fetchEnrichment()
            // Unlike RetryConfig, this branch first clears the field and resets repository state
            // before it reloads config.
            ScreenEvent.RestartFlow -> resetFlowState()


            ScreenEvent.SupportClicked -> {
                // Support and guide clicks do nothing until applyConfig has stored a non-empty URL
                // for them.
                uiState.value.supportChatUrl?.let {
                    sendEffect(NavEffect.OpenSupportWebView(it))
                }
            }
            ScreenEvent.GuideClicked -> {
                uiState.value.infoUrl?.let {
                    sendEffect(NavEffect.OpenGuideWebView(it))
                }
            }
            ScreenEvent.GoHome -> {
                // Loading is switched on here and never switched off on this path, because
                // navigateToNextScreen leaves the screen.
                setLoading(true)
                navigateToNextScreen()
            }
            is ScreenEvent.TermsClicked -> showInfoDialog(event.activity)
            is ScreenEvent.CountryCodeSelected -> {
                // Clear pending mobile text and set new country
                mutableUiState.update { it.copy(mobileNumber = "") }
                // The number is blanked first. If the country change makes selectedCountry emit,
                // the observer then validates an empty string, which clears the invitation code
                // and disables verify.
                setCountry(event.countryData)
            }
            ScreenEvent.ToolbarLongClicked -> sendEffect(NavEffect.ToolbarLongClicked)

            // This event is accepted but does nothing in this class.
            ScreenEvent.InvitationCodeButtonClicked -> { }
            is ScreenEvent.InvitationCodeEntered -> {
                // Storing a code locks the mobile field. clearActivationCode reverses both the
                // stored code and the lock.
                setActivationCode(event.code)
                mutableUiState.update { it.copy(isMobileFieldEnabled = false) }
            }

            ScreenEvent.InvitationCodeCleared -> {
                clearActivationCode()
            }
        }
    }

    // =================================================================
    // Helpers & Logic
    // =================================================================

    // --- Core Flow Control ---

    fun markLoading() {
        // Only mobileNumberEnabled is touched. The isLoading flag is driven separately by
        // setLoading.
        mutableUiState.update { it.copy(mobileNumberEnabled = true) }
    }


    fun resetSubmitState() {
        // Hides the edit button that applyEnrichment shows in the TryEnrichmentForceSms mode.
        mutableUiState.update { it.copy(showEditButton = false) }
    }

    // --- Data & Config Handling ---

    fun setCountry(country: CountryData) {
        // The repository owns the selected country, and this class keeps no copy of it.
        repository.selectCountry(country)
    }

    fun setCountryFromIso(iso: String) {
        val countryEnum = CountryCodesEnum.findByIso(iso)
        // countryCode may hold several codes separated by commas, and only the part before the
        // first comma is kept. For example, "1,2" becomes "1".
        setCountry(
            CountryData(
                countryEnum.countryCode.substringBefore(","),
                countryEnum.countryName,
                countryEnum.countryNameEnglish,
                countryEnum.flagResourceId,
                countryEnum.iso
            )
        )
    }


    fun fetchEnrichment() {
        viewModelScope.launch(dispatcher) {
            // Nothing happens without a loaded config, because the register mode decides how the
            // enrichment result is used.
            val config = config ?: return@launch
            // onlyCellular == true treats null as false. When cellular is required but mobile data
            // is not available, a retry dialog keyed action_retry_on_enrichment is shown and no
            // request is made.
            if (config.onlyCellular == true && !NetworkUtils.isMobileDataAvailable(appContext)) {
                showDialog(
                    appContext.getString(StringResources.ap_general_error),
                    appContext.getString(StringResources.ap_register_profile_sim_card_error),
                    appContext.getString(StringResources.ap_general_retry),
                    "action_retry_on_enrichment",
                    type = 2
                )
                return@launch
            }
            // Loading covers only the loadCountries call. The result is then handled on Main.
            setLoading(true)
            val result = repository.loadCountries()
            setLoading(false)

            withContext(Dispatchers.Main) {
                if (result is ApiResult.Success<*>) {
                    // A success value is cast to Enrichment. handleEnrichment then decides from
                    // the mode whether the number stays editable.
                    handleEnrichment(result.value as Enrichment)
                } else if (result is ApiResult.Failure<*>) {
                    // ErrorWrapper failures are unwrapped for handleEnrichmentError, and Unknown
                    // shows the timeout dialog with its default text.
                    when (val error = result.error) {
                        is ActualApiCallError -> handleEnrichmentError(error.error)
                        Unknown -> showMobileTimeoutError(null)
                    }
                }
            }
        }
    }

    fun loadConfig() {
        viewModelScope.launch(dispatcher) {
            // A fresh load happens when there is no config or isExpired is anything but false. For
            // example, isExpired null reloads, and false reuses the cached config.
            if (config == null || config?.isExpired != false) {
                // The field is enabled on Main before the request, so the user can type while
                // config loads.
                withContext(Dispatchers.Main) { markLoading() }
                // inProgress brackets only the network call, so an onStart that arrives during the
                // request skips starting another load.
                inProgress = true
                setLoading(true)
                val result = repository.checkRegistration()
                inProgress = false
                setLoading(false)
                withContext(Dispatchers.Main) {
                    if (result is ApiResult.Success<*>) {
                        // A fresh config goes through the same applyConfig path as a cached one.
                        // Failures use the get-config handler, which also disables the terms link.
                        applyConfig(result.value as RegistrationConfig)
                    } else if (result is ApiResult.Failure<*>) {
                        when (val error = result.error) {
                            is ActualApiCallError -> handleGetConfigError(error.error)
                            Unknown -> showMobileTimeoutError(null)
                        }
                    }
                }
                // Returning here keeps the cached-config branch below from also running after a
                // fresh load.
                return@launch
            }

            withContext(Dispatchers.Main) {
                checkNotNull(config)
                // The cached config is applied on Main. checkNotNull fails fast if the repository
                // config became null since the check above.
                applyConfig(config!!)
            }
        }
    }

    suspend fun applyConfig(config: RegistrationConfig) {
        // Global Flags
        if (config.accessMode != null) {
            // A non-null accessMode is copied into GlobalFlag. When accessMode is false,
            // repository.loadConfig is also called, before any UI is set up.
            GlobalFlag.INSTANCE.setEnabled(config.accessMode)
            if (!config.accessMode)
                repository.loadConfig()
        }
        // A missing register mode is written into the config object itself as ForceSms. In the
        // cached branch that object is repository.config, so later reads of config.registerMode
        // also see ForceSms.
        if (config.registerMode == null) config.registerMode = RegistrationConfig.RegisterMode.ForceSms

        // UI Updates
        withContext(Dispatchers.Main) {
            // The field state, description and default country for the mode are set before the
            // URLs and the terms flag.
            applyRegistrationConfig(config)
        }

        // Empty or null URLs leave the previous state values in place instead of clearing them.
        if (!config.supportChatUrl.isNullOrEmpty()) {
            mutableUiState.update { it.copy(supportChatUrl = config.supportChatUrl) }
        }
        if (!config.infoUrl.isNullOrEmpty()) {
            mutableUiState.update { it.copy(infoUrl = config.infoUrl) }
        }

        // The terms link is enabled only when agreementUrl exists. showInfoDialog may still open
        // agreementUrlEn for non-Persian users.
        mutableUiState.update { it.copy(enableTerms = config.extraData?.agreementUrl != null) }

        // Only enrichment modes reach this point, because ForceSms and AUTOLOGIN never fill the
        // number from enrichment. A cached enrichment is reused instead of being fetched again.
        if (config.registerMode != RegistrationConfig.RegisterMode.ForceSms && config.registerMode != RegistrationConfig.RegisterMode.AUTOLOGIN) {
            if (!hasCachedEnrichment()) {
                fetchEnrichment()
            } else {
                // hasCachedEnrichment has just confirmed that repository.enrichment is non-null.
                handleEnrichment(repository.enrichment!!)
            }
        }
    }


    fun handleEnrichment(enrichment: Enrichment) {
        val config = config ?: return
        // ForceEnrichmentSms, ForceEnrichment and EitherEnrichmentOrSms apply the number as not
        // editable, and TryEnrichmentForceSms applies it as editable. Any other mode throws, so
        // this must only run for enrichment modes.
        when (config.registerMode) {
            RegistrationConfig.RegisterMode.ForceEnrichmentSms,
            RegistrationConfig.RegisterMode.ForceEnrichment,
            RegistrationConfig.RegisterMode.EitherEnrichmentOrSms -> applyEnrichment(enrichment, false)

            RegistrationConfig.RegisterMode.TryEnrichmentForceSms -> applyEnrichment(enrichment, true)
            else -> throw RuntimeException("In ForceSms mode we should not call enrichment api.")
        }
    }

    fun applyRegistrationConfig(config: RegistrationConfig) {
            // A null phoneDesc becomes an empty optional description. The "another number" button
            // is reset on every config.
            setDescription(config.phoneDesc)
            mutableUiState.update { it.copy(showWannaAnotherNumberButton = false) }

        // ForceSms and AUTOLOGIN both enable the field and differ only in the description and the
        // auto-login flag. Every other mode starts with the field disabled until enrichment
        // arrives.
        when (config.registerMode) {
            // Logic for Force SMS without enrichment -> Editable, no buttons
            RegistrationConfig.RegisterMode.ForceSms -> {
                mutableUiState.update {
                    it.copy(
                        mobileNumberEnabled = true,
                        descriptionResId = StringResources.ap_register_mobile_desc_force_sms,
                        isAutoLoginMode = false
                    )
                }
                // A default country is chosen only when none is selected yet, so a country the
                // user already picked is kept across config reloads.
                if (selectedCountry.value == null) {
                    setCountryFromIso(config.resolveRegionCode(defaultCountryIso))
                }
            }
            // Logic for Auto Login (AutoLogin) -> Editable, shows optional desc
            RegistrationConfig.RegisterMode.AUTOLOGIN -> {
                mutableUiState.update {
                    it.copy(
                        mobileNumberEnabled = true,
                        descriptionResId = StringResources.ap_register_mobile_desc_optional,
                        isAutoLoginMode = true
                    )
                }
                // Does the same as the ForceSms branch, so auto-login also needs a country before
                // verify can be enabled.
                if (selectedCountry.value == null) {
                    setCountryFromIso(config.resolveRegionCode(defaultCountryIso))
                }
            }
            // Logic for Enrichment/Either/TryEnrich -> Managed by applyEnrichment or Disabled state
            else -> {
                 // The field stays disabled with no description. applyEnrichment later fills the
                 // number but does not enable the field.
                 mutableUiState.update { it.copy(mobileNumberEnabled = false, descriptionResId = null, isAutoLoginMode = false) }
            }
        }
    }

    // For the sub-cases of Enrichment and Either, we need data from the API
    fun applyEnrichment(enrichment: Enrichment, editable: Boolean) {
            // editable true (TryEnrichmentForceSms) shows the edit button, and false (the Force
            // and Either modes) shows the "another number" button instead. mobileNumberEnabled is
            // left as it is, so the field stays disabled until the user presses edit.
            mutableUiState.update {
                it.copy(
                    mobileNumber = enrichment.localNumber,
                    showEditButton = editable, // Show Edit btn only if Try(Editable)
                    showWannaAnotherNumberButton = !editable, // Show different btn only if Force
                    // Change Description ID based on mode
                    descriptionResId = if (editable) StringResources.ap_register_mobile_desc_try_enrichment else StringResources.ap_register_mobile_desc_force_enrichment
                )
            }
        // The country comes from the enrichment dial code and region, not from config.
        setCountryFromEnrichment(enrichment)
    }

    // Falls back to the editable SMS flow
    fun applyForceSms(config: RegistrationConfig) {
        // Is used when Either or Try enrichment fails with status 1400. Unlike the ForceSms branch
        // of applyRegistrationConfig, it overwrites the country even when one is already selected.
        mutableUiState.update {
            it.copy(
                mobileNumberEnabled = true,
                showEditButton = false,
                showWannaAnotherNumberButton = false,
                descriptionResId = StringResources.ap_register_mobile_desc_force_sms
            )
        }
        setCountryFromIso(config.resolveRegionCode(defaultCountryIso))
    }

        // =================================================================
        // Input & Activation Logic
        // =================================================================

        fun onMobileNumberChanged(mobileNo: String) {

            // 1. update State IMMEDIATELY
            mutableUiState.update { it.copy(mobileNumber = mobileNo) }

            // 2. logic check
            if (mobileNo.isBlank()) {
                // A blank number drops any invitation code and unlocks the field. The early return
                // leaves maxMobileLength at its previous value.
                clearActivationCode()
                mutableUiState.update { it.copy(isVerifyButtonEnabled = false) }
                return
            }

            // Without a selected country, verify stays disabled whatever the length of the number.
            selectedCountry.value ?: run {
                mutableUiState.update { it.copy(isVerifyButtonEnabled = false) }
                return
            }

            // Determine Max Length based on Iran Rule (0 start = 11, else 10)
            val maxLen = if (mobileNo.startsWith("0")) 11 else 10

            // The length limit depends only on a leading zero, whatever the country. For example,
            // "0912345678" gives a limit of 11 and a length of 10, so verify stays off until one
            // more digit is typed.
            mutableUiState.update { it.copy(maxMobileLength = maxLen) }

            // The length must match exactly, so a string longer than the limit also disables
            // verify.
            val isLengthMatch = mobileNo.length == maxLen

            mutableUiState.update { it.copy(isVerifyButtonEnabled = isLengthMatch) }

            if (isLengthMatch) {
                // The keyboard is hidden each time a change leaves the number at exactly the limit
                // length.
                sendEffect(NavEffect.HideKeyboard)
            }
        }

        fun clearMobileNumber() {
            // Resets the field to a disabled, empty state. resetFlowState calls loadConfig right
            // after, which sets the state for the mode again.
            mutableUiState.update {
                it.copy(
                    mobileNumber = "",
                    mobileNumberEnabled = false,
                    isVerifyButtonEnabled = false,
                    showEditButton = false,
                    showWannaAnotherNumberButton = false,
                    descriptionResId = null,
                    optionalDescription = ""
                )
            }
        }

        fun isValidIranianMobile(mobileNo: String): Boolean {
            // Only the prefix is checked, so "9" or "09" followed by any digits passes. Length is
            // enforced earlier through the verify button.
            return mobileNo.startsWith("9") || mobileNo.startsWith("09")
        }

        fun clearActivationCode() {
            // A null code is also logged as a referral code through setActivationCode.
            setActivationCode(null)
            mutableUiState.update { it.copy(isMobileFieldEnabled = true) }
        }

        // =================================================================
        // Interactions / Validations
        // =================================================================

        fun submitMobileNumber() {
            val uiVal = uiState.value
            // The number is read from a snapshot of state and converted to English digits before
            // any check.
            val mobileRaw = uiVal.mobileNumber.toEnglishDigits()

            // A number with the wrong prefix gets a dismiss-only dialog, and the entry is still
            // logged to analytics before returning.
            if (!isValidIranianMobile(mobileRaw)) {
                val title = appContext.getString(StringResources.ap_general_error)
                val body = appContext.getString(StringResources.ap_register_mobile_field_iran_only)
                val action = appContext.getString(StringResources.ap_general_confirm)
                showDialog(title, body, action, "action_dismiss", type = 2)
                RegistrationAnalytics.logLoginNumberEntered()
                return
            }

            // A missing country or config ends submission without any message.
            selectedCountry.value ?: return
            val config = config ?: return

            // The number is stored without its leading zero. For example, "09123456789" is saved
            // as "9123456789".
            repository.saveToken(mobileRaw.removePrefix("0"))

            // SMS-based modes request an activation code for SmsVerification, and ForceEnrichment
            // verifies the mobile number directly. Either verifies only when enrichment is cached,
            // and AUTOLOGIN goes through network selection.
            when (config.registerMode) {
                RegistrationConfig.RegisterMode.ForceEnrichmentSms,
                RegistrationConfig.RegisterMode.TryEnrichmentForceSms,
                RegistrationConfig.RegisterMode.ForceSms -> {
                    navigateToDefaultPage()
                    RegistrationAnalytics.logLoginNumberEntered()
                }
                RegistrationConfig.RegisterMode.ForceEnrichment -> {
                    requestVerifyMobile()
                    RegistrationAnalytics.logLoginNumberEntered()
                }

                RegistrationConfig.RegisterMode.EitherEnrichmentOrSms -> {
                    if (hasCachedEnrichment()) requestVerifyMobile() else navigateToDefaultPage()
                    RegistrationAnalytics.logLoginNumberEntered()
                }

                RegistrationConfig.RegisterMode.AUTOLOGIN -> {
                    viewModelScope.launch(dispatcher) {
                        // Without connectivity, a full-screen retry dialog keyed
                        // action_retry_register is shown before any loading starts.
                        if (!NetworkUtils.isNetworkConnected(appContext)) {
                            showServerError(getLocalizedString(StringResources.ap_general_internet_connection_error), "action_retry_register")
                            RegistrationAnalytics.logLoginNumberEntered()
                            return@launch
                        }

                        setLoading(true)

                        // CELLULAR is chosen whenever mobile data is available. Otherwise WIFI is
                        // chosen, even when there is no Wi-Fi.
                        val networkType =
                            if (NetworkUtils.isMobileDataAvailable(appContext)) NetworkType.CELLULAR
                            else NetworkType.WIFI

                        val result = repository.selectNetwork(networkType)
                        // A failed selectNetwork goes to handleConfigError, which may navigate to
                        // another login option, and loading is switched off afterwards.
                        if (result is ApiResult.Failure<*>) {
                            when (val error = result.error) {
                                is ActualApiCallError -> handleConfigError(error.error)
                                Unknown -> showMobileTimeoutError(null)
                            }
                            setLoading(false)
                        } else if (result is ApiResult.Success<*>) {
                            // On success, loading stays on while autoLoginFlow runs in its own
                            // coroutine. The analytics event records AUTO_LOGIN.
                            viewModelScope.launch(dispatcher) {
                                autoLoginFlow()
                            }
                            RegistrationAnalytics.logLoginNumberEntered(RegistrationConfigExtraData.LoginOption.AUTO_LOGIN)
                        }
                    }
                }

                else -> Unit
            }
        }

        private suspend fun autoLoginFlow() {
            // All three arguments are null for auto-login. Loading is switched off here only on
            // failure, because a success continues into handleRegisterResponse.
            val result = repository.sendActivation(null, null, null)
            withContext(Dispatchers.Main) {
                if (result is ApiResult.Success<*>) {
                    handleRegisterResponse(result.value as RegisterResponse)
                } else if (result is ApiResult.Failure<*>) {
                    setLoading(false)
                    when (val error = result.error) {
                        is ActualApiCallError -> handleRegisterError(error.error)
                        Unknown -> showMobileTimeoutError(null)
                    }
                }
            }
        }

        fun requestVerifyMobile() {
            viewModelScope.launch(dispatcher) {
                // Unlike autoLoginFlow, loading is switched off before the result is handled,
                // whether the call succeeded or failed.
                setLoading(true)

                val result = repository.requestOtp(null, null)

                setLoading(false)

                if (result is ApiResult.Success<*>) {
                    // The success value is cast to VerifyMobileResponse. Failures go through
                    // handleVerifyError with the verify retry key.
                    handleVerifyMobileResponse(result.value as VerifyMobileResponse)

                } else if (result is ApiResult.Failure<*>) {
                    when (val error = result.error) {
                        is ActualApiCallError -> handleVerifyError(error.error)
                        Unknown -> showMobileTimeoutError(null)
                    }

                }
            }
        }




        /**
         * Is true when the repository holds an enrichment result. It decides both reuse in
         * applyConfig and the Either branch on submit.
         */
        fun hasCachedEnrichment() = repository.enrichment != null

        /**
         * activationPage is passed through unchanged. navigateToDefaultPage passes
         * SmsVerification, and navigateToSmsActivation passes SMSActivation.
         */
        fun requestActivationCode(activationPage: Page) {
            viewModelScope.launch(dispatcher) {
                setLoading(true)
                val result = repository.refreshStatus()
                setLoading(false)

                if (result is ApiResult.Success<*>) {
                    // The success value is cast to SendActivationCode. A failure uses the
                    // send-activation-code retry key.
                    handleSendActivationCode(result.value as SendActivationCode, activationPage)
                } else if (result is ApiResult.Failure<*>) {
                    when (val error = result.error) {
                        is ActualApiCallError -> handleApiError(error.error)
                        Unknown ->  showMobileTimeoutError(null)
                    }
                }
            }
        }


    // =================================================================
    // API Response Handlers
    // =================================================================

    /** Verify Mobile OTP Flow **/
    fun handleVerifyMobileResponse(response: VerifyMobileResponse) {
        // A missing nationalIdMode is written into the response as NONE before the response is
        // read.
        if (response.nationalIdMode == null) {
            response.nationalIdMode = VerifyMobileResponse.NationalIdMode.NONE
        }

        // When neither a profile nor a national id is needed, registration is completed at once.
        // Otherwise the user goes to the Profile page.
        if (!response.isNeedProfile && !response.isNationalIdNeeded) {
            viewModelScope.launch(dispatcher) {
                // Loading stays on for a successful register, because handleRegisterResponse
                // either switches it off on rejection or keeps it on through backup restore.
                setLoading(true)
                val res = repository.sendActivation(null, null, null)

                withContext(Dispatchers.Main) {
                    if (res is ApiResult.Success<*>) {
                        handleRegisterResponse(res.value as RegisterResponse)
                    } else if (res is ApiResult.Failure<*>) {
                        setLoading(false)
                        when (val error = res.error) {
                            is ActualApiCallError -> handleRegisterError(error.error)
                            Unknown -> showMobileTimeoutError(null)
                        }
                    }
                }
            }
            return
        }
        navigateTo(Page.Profile)
    }

    fun handleSendActivationCode(res: SendActivationCode, activationPage: Page) {
        // A non-blank description is shown first in a dialog keyed action_go_to_sms_page, and no
        // navigation happens here in that case.
        if (!res.description.isNullOrBlank()) {
            val title = appContext.getString(StringResources.ap_general_attention)
            val action = appContext.getString(StringResources.ap_general_ok)
            showDialog(title, res.description!!, action, "action_go_to_sms_page")
            return
        }
        // forceOtpDescription is stored before navigateTo, because navigateTo reads it for the
        // SmsVerification page.
        mutableUiState.update { it.copy(forceOtpDescription = res.forceOtpDescription) }
        navigateTo(activationPage)
    }

    fun handleVerifyError(e: ApiError?) {
        // Transport and ValueWrapper errors get the full-screen retry. Status 1401 gets the
        // timeout dialog, and anything else, including null, gets a close dialog with the server
        // message or the fallback text.
        if (e is TransportError || e is ValueWrapper) {
            showServerError(e?.message, "action_retry_on_verify_mobile")
        } else if (e is BusinessError && e.statusCode == 1401) {
            showMobileTimeoutError(e.message)
        } else {
            val title = appContext.getString(StringResources.ap_general_error)
            val msg = e?.message ?: appContext.getString(StringResources.ap_general_error_1200)
            val btn = appContext.getString(StringResources.ap_general_close)
            showDialog(title, msg, btn, "action_dismiss", type = 2)
        }
       }


    fun handleGetConfigError(e: ApiError?) {
        // The terms link is disabled on any config failure before the dialog is chosen.
        mutableUiState.update { it.copy(enableTerms = false) }

        if (e is TransportError || e is ValueWrapper) {
            // Both branches use the same retry key. Only the dialog style differs: full-screen for
            // transport errors and type 2 otherwise.
            showServerError(e?.message,  "action_retry_on_get_config")
        } else {
            val title = appContext.getString(StringResources.ap_general_error)
            val msg = e?.message ?: appContext.getString(StringResources.ap_general_error_1200)
            val btn = appContext.getString(StringResources.ap_general_retry)
            showDialog(title, msg, btn, "action_retry_on_get_config", type = 2)
        }
    }

    fun handleConfigError(e: ApiError?) {
        // Handles selectNetwork failures during auto-login. A transport error returns early, so it
        // is the only path that skips the analytics call at the end.
        if (e is TransportError || e is ValueWrapper) {
            showServerError(e?.message, "action_retry_on_get_config")
            return
        }

        var loginOption : RegistrationConfigExtraData.LoginOption? = null
        when {
            // The NeedOptionalLogin status picks another login route from the config options. For
            // example, [USSD, SMS] opens USSD, while [AUTO_LOGIN, SMS] falls through to
            // handleLoginOptions and requests the SMS activation code.
            e is BusinessError && e.statusCode == ApiResult2.NeedOptionalLogin.code -> {
                try {
                    val options = config!!.extraData?.options

                    if (!options.isNullOrEmpty()) {
                        // A single AUTO_LOGIN option leaves nothing to fall back to, so a generic
                        // error is shown.
                        if (options.size == 1 && options.first() == RegistrationConfigExtraData.LoginOption.AUTO_LOGIN) {
                            showGenericError(e)
                        } else {
                            when (options.first()) {
                                RegistrationConfigExtraData.LoginOption.USSD -> {
                                    navigateTo(Page.USSDActivation)
                                }

                                RegistrationConfigExtraData.LoginOption.SMS -> {
                                    navigateToSmsActivation()
                                }

                                RegistrationConfigExtraData.LoginOption.AUTO_LOGIN -> {
                                    if (!handleLoginOptions(options))
                                        showGenericError(e)
                                }
                            }

                            // The first option is recorded even when handleLoginOptions actually
                            // used the second one.
                            loginOption = options.first()
                        }
                    } else {
                        showGenericError(e)
                    }

                } catch (_: Exception) {
                    // Any exception in this branch, including a null config, ends in the generic
                    // error dialog.
                    showGenericError(e)
                }
            }

            e is BusinessError && e.statusCode == 1401 -> showMobileTimeoutError(e.message)

            else -> showGenericError(e)
        }

        // loginOption stays null in every branch except the option-switch one.
        RegistrationAnalytics.logLoginNumberEntered(loginOption)
    }

    /**
     * Reads the second option only. USSD and SMS navigate and return true, while AUTO_LOGIN
     * returns false so the caller shows an error. The caller reaches this only when the first
     * option is AUTO_LOGIN and the list is not a single AUTO_LOGIN, so there are at least two
     * options.
     */
    fun handleLoginOptions(options: List<RegistrationConfigExtraData.LoginOption>): Boolean {
        var answered = false

        when (options[1]) {
            RegistrationConfigExtraData.LoginOption.USSD -> {
                navigateTo(Page.USSDActivation)
                answered = true
            }

            RegistrationConfigExtraData.LoginOption.SMS -> {
                navigateToSmsActivation()
                answered = true
            }

            RegistrationConfigExtraData.LoginOption.AUTO_LOGIN -> {
            }
        }

        return answered
    }

    fun handleEnrichmentError(e: ApiError?) {
        // Transport and 1401 errors are handled the same way for every mode. Other errors depend
        // on the mode, so without a config nothing is shown.
        if (e is TransportError || e is ValueWrapper) {
            showServerError(e?.message, "action_retry_on_enrichment")
            return
        }
        if (e is BusinessError && e.statusCode == 1401) {
            showMobileTimeoutError(e.message)
            return
        }

        val msg = e?.message ?: appContext.getString(StringResources.ap_general_error_1200)
        val config = config ?: return
        when (config.registerMode) {
            // Modes that force enrichment cannot fall back, so a retry dialog keyed
            // action_retry_on_enrichment is shown.
            RegistrationConfig.RegisterMode.ForceEnrichmentSms, RegistrationConfig.RegisterMode.ForceEnrichment -> {
                showEnrichmentError(msg)
            }

            RegistrationConfig.RegisterMode.EitherEnrichmentOrSms, RegistrationConfig.RegisterMode.TryEnrichmentForceSms -> {
                // In Either or Try modes, status 1400 switches the screen to the editable SMS form
                // without any dialog, and other errors offer a retry.
                if (e is BusinessError && e.statusCode == 1400) {
                    // Silent Fallback to SMS
                    applyForceSms(config)
                } else {
                    showEnrichmentError(msg)
                }
            }

            else -> throw RuntimeException("enrichment error on ForceSms mode!")
        }

    }

    private fun handleRegisterResponse(res: RegisterResponse) {
        // onSubmit runs before the response is checked, whatever the outcome.
        repository.onSubmit()

        // Both repository.isSuccessful(res) and repository.isVerified must be true. Otherwise a
        // type 9 dialog keyed action_restart_registration_flow is shown.
        if (!(repository.isSuccessful(res) && repository.isVerified)) {
            setLoading(false)

            val title = appContext.getString(StringResources.ap_general_error_unknown)
            val body = appContext.getString(StringResources.ap_general_retry_description)
            val action = appContext.getString(StringResources.ap_general_retry)
            showDialog(title, body, action, "action_restart_registration_flow", type = 9)
            return
        }

        // The repository calls run in this fixed order, with appId, hasPassword (null treated as
        // false) and encMobile taken from the response.
        repository.onStart()
        repository.onResume()
        repository.setTimeout(res.appId)
        repository.setLoading(res.hasPassword ?: false)
        repository.resetFlow()
        repository.onCleared()
        repository.onCancel()
        repository.setPhone(res.encMobile)

        // The appearance config from the response is handed to the repository, and Sentry is given
        // appId as the user id.
        repository.handleResponse(res.appearanceConfig)

        SentryUserTracker.instance.setUserId(res.appId)
        repository.clearErrors()


        // Backup restore runs in viewModelScope, and loading stays on until it finishes.
        viewModelScope.launch {
            restoreBackup()
        }
    }

    fun handleRegisterError(adsError: ApiError?) {
        // Same mapping as handleVerifyError, except that status 1406 sends the user to the Profile
        // page instead of showing an error.
        if (adsError is TransportError || adsError is ValueWrapper) {
            showServerError(adsError?.message, "action_retry_register")
        } else if (adsError is BusinessError && adsError.statusCode == 1401) {
            showMobileTimeoutError(adsError.message)
        } else if (adsError is BusinessError && adsError.statusCode == 1406) {
            navigateTo(Page.Profile)
        } else {
            val title = appContext.getString(StringResources.ap_general_error)
            val msg = adsError?.message ?: appContext.getString(StringResources.ap_general_error_1200)
            val btn = appContext.getString(StringResources.ap_general_close)
            showDialog(title, msg, btn, "action_dismiss", type = 2)
        }
    }

    fun  handleApiError(error: ApiError?) {
        // Handles refreshStatus failures. Its retry key action_retry_on_send_activation_code is
        // the only thing that separates it from the other handlers.
        if (error is TransportError || error is ValueWrapper) {
            showServerError(error?.message, "action_retry_on_send_activation_code")
        } else if (error is BusinessError && error.statusCode == 1401) {
            showMobileTimeoutError(error.message)
        } else {
            val title = appContext.getString(StringResources.ap_general_error)
            val msg = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
            val btn = appContext.getString(StringResources.ap_general_close)
            showDialog(title, msg, btn, "action_dismiss", type = 2)
        }
    }

    // =================================================================
    // Navigation & Dialog & Helpers
    // =================================================================

    // UI Helpers
    private fun showMobileTimeoutError(message: String?) {
        val title = appContext.getString(StringResources.ap_general_error)
        // The server message is used when present. The dialog always carries
        // action_restart_registration_flow.
        val msg = message ?: appContext.getString(StringResources.ap_register_mobile_timeout_error)
        val btn = appContext.getString(StringResources.ap_general_ok)
        showDialog(title, msg, btn, "action_restart_registration_flow", type = 2)
    }

    private fun showServerError(message: String?, action: String) {
        val title = appContext.getString(StringResources.ap_general_error)
        // Every server error dialog is full-screen with a retry button. No type is passed, so type
        // stays null.
        val msg = message ?: appContext.getString(StringResources.ap_register_server_error_desc)
        val btn = appContext.getString(StringResources.ap_general_retry)
        showDialog(title, msg, btn, action, isFullScreen = true)
    }

    fun showEnrichmentError(errorMessage: String) {
        val title = appContext.getString(StringResources.ap_general_error)
        val btn = appContext.getString(StringResources.ap_general_retry)
        // Is used for enrichment failures in the forced modes and for non-1400 failures in Either
        // or Try.
        showDialog(title, errorMessage, btn, "action_retry_on_enrichment", type = 2)
    }

    fun showGenericError(error: ApiError?) {
        val title = appContext.getString(StringResources.ap_general_error)
        // A null error or null message falls back to the general 1200 error text with a close
        // button.
        val msg = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
        val btn = appContext.getString(StringResources.ap_general_close)
        showDialog(title, msg, btn, "action_dismiss", type = 2)
    }

    fun showDialog(
        title: String,
        body: String,
        action1: String,
        action: String,
        action2: String? = null,
        type: Int? = null,
        isFullScreen: Boolean = false
    ) {
        // action1 is the button label, action is the key that identifies the action, and action2
        // is an optional second label. DialogData receives them in a different order than the
        // parameters: title, body, type, action1, action2, action, type number.
        val dialogType = if (isFullScreen) DialogData.DialogType.FullScreenDialog else DialogData.DialogType.NewAppDialog
        sendEffect(NavEffect.ShowDialog(DialogData(title, body, dialogType, action1, action2, action, type)))
    }

    private fun setDescription(des: String?) {
        // A null description becomes an empty string. Any other text has its newlines normalized
        // before it is stored.
        val html = des?.let { normalizeNewlines(it) } ?: ""
        mutableUiState.update { it.copy(optionalDescription = html) }
    }

    suspend fun restoreBackup() {
        // On success, loading is left on while the home effect is sent. A failure switches loading
        // off and shows a dialog keyed action_go_home.
        setLoading(true)
        val result = backupRestoreService.refreshData()

        if (result is ApiResult.Success<*>) {
            navigateToNextScreen()
        } else if (result is ApiResult.Failure<*>) {
            setLoading(false)

            showBackupError()
        }
    }

    private fun navigateToNextScreen() {
        // One of two fixed ids is passed to resolveClass, depending on whether appearanceService
        // reports boardingSeen.
        val screen: Class<*> = if (appearanceService.current().boardingSeen)
            appNavigation.resolveClass(-1001)
        else
            appNavigation.resolveClass(-1034)

        // The resolved screen class travels in the GoToHome effect, and the UI performs the
        // navigation.
        viewModelScope.launch {
            eventChannel.send(NavEffect.GoToHome(screen))
        }
    }

    fun showBackupError() {
        val title = appContext.getString(StringResources.ap_general_error)
        val msg = appContext.getString(StringResources.ap_register_profile_backup_error_desc)
        val btn = appContext.getString(StringResources.ap_general_ok)
        showDialog(title, msg, btn, "action_go_home", type = 2)
    }

    fun showInfoDialog(activity: Activity) {
        val isFa = languageManager.isPersian()
        // The Persian or English agreement URL is chosen by language. A missing config, extraData
        // or blank URL makes the click do nothing.
        val url = config?.extraData?.let { if (isFa) it.agreementUrl else it.agreementUrlEn }

        if (!url.isNullOrBlank()) {
            BrowserLauncher.BrowserLauncherBuilder(activity).setUrl(url).build().openUrl()
        }
    }

    fun setLoading(isLoading: Boolean) {
        // Only isLoading changes, and callers pair true and false themselves around their
        // requests.
        mutableUiState.update { it.copy(isLoading = isLoading) }
    }


    private fun restartRegistration() {
        // Unlike resetFlowState, onPause is called only when hasNetwork is true, and the screen is
        // popped instead of reloaded.
        repository.onRetry()
        if (repository.hasNetwork()) repository.onPause()
        sendHomeEvent()
    }

    private fun resetFlowState() {
        repository.onRetry()
        // The state is reset and then config is reloaded. loadConfig still reuses a cached config
        // unless it is expired or missing.
        repository.onPause()
        clearMobileNumber()
        loadConfig()
    }

    /**
     * Sends the code request first, and navigation happens only after a successful refreshStatus.
     */
    fun navigateToDefaultPage(page : Page  = Page.SmsVerification) { requestActivationCode(page) }

    fun navigateTo(page: Page) {
        viewModelScope.launch {
            // State is read when the coroutine runs, so it includes the forceOtpDescription stored
            // just before the call.
            val state = mutableUiState.value
            // SmsVerification gets a null description as "" and is told whether the field was
            // editable. All other pages get a plain NavigateTo.
            if (page == Page.SmsVerification) {
                eventChannel.send(
                    NavEffect.NavigateWithForceOtp(
                        page = page,
                        forceOtpDesc = state.forceOtpDescription ?: "",
                        isMobileEditable = state.mobileNumberEnabled
                    )
                )
            } else {
                eventChannel.send(NavEffect.NavigateTo(page))
            }
        }
    }

    fun sendHomeEvent() {
        viewModelScope.launch {
            // Is the last step of restartRegistration and leaves the current screen.
            eventChannel.send(NavEffect.PopBackStack)
        }
    }

    fun navigateToSmsActivation() {
        requestActivationCode(Page.SMSActivation)
    }

    fun sendEffect(effect: NavEffect) {
        // Sending from a coroutine lets synchronous callers emit effects even when the buffer
        // would make send suspend.
        viewModelScope.launch {
            eventChannel.send(effect)
        }
    }

    fun setActivationCode(activationCode: String?) {
        // The code, or null, is passed to repository.showMessage, mirrored in state as
        // invitationCode, and logged as a referral code.
        repository.showMessage(activationCode)
        mutableUiState.update { it.copy(invitationCode = activationCode) }

        RegistrationAnalytics.logReferralCode(activationCode)
    }

    fun setCountryFromEnrichment(res: Enrichment) {
        // The dial code is taken from the enrichment as it is, while the names, flag and ISO come
        // from looking up its region in CountryCodesEnum.
        val countryCode = res.dialCode
        val countryEnum = CountryCodesEnum.findByIso(res.region)

        val data = CountryData(
            countryCode,
            countryEnum.countryName,
            countryEnum.countryNameEnglish,
            countryEnum.flagResourceId,
            countryEnum.iso
        )
        setCountry(data)
    }

        // --- Lifecycle ---
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            // Config is loaded only when no load is in progress and both repository.hasNetwork()
            // and repository.isLoading are false. Otherwise only the terms flag is refreshed from
            // the current config.
            if (!(inProgress || repository.hasNetwork() || repository.isLoading)) {
                loadConfig()
            } else {
                val isTerms = config?.extraData?.agreementUrl != null
                mutableUiState.update { it.copy(enableTerms = isTerms) }
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onCleared() {
            // Undoes the observeForever done in init before the ViewModel is torn down.
            selectedCountry.removeObserver(countryObserver)
            super.onCleared()
        }

}
