/*
 * Drives the re-verification screen: it loads an inquiry from the repository, turns the reply into
 * UI state, and walks the user through USSD or enrichment verification until a success triggers
 * resetAndRestart. UI input arrives through onEvent, which dispatches to the handlers. Each
 * repository call returns an ApiResult that is split into a success handler and a failure handler;
 * the failure handlers map BusinessError status codes, transport errors and everything else to
 * dialogs, wipes or navigation. Screen data lives in a MutableStateFlow exposed read-only, while
 * one-shot actions such as dialogs and navigation go through a buffered channel. The USSD command
 * is also kept in the SavedStateHandle so init can restore it.
 */
package ir.welvotra.android.registration.reverification.fragments

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.ApiError
import api.request.BusinessError
import api.request.TransportError
import api.request.ValueWrapper
import app.backup2.DataSource2
import app.config5.ConfigListener
import app.config5.ConfigStore
import sync.state.DataWiper
import sync.state.SyncState
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.registration.reverification.data.entity.InquiryReVerificationErrorResponse
import ir.welvotra.android.registration.reverification.data.entity.InquiryReVerificationResponse
import ir.welvotra.android.registration.reverification.data.entity.NationalIdMode
import ir.welvotra.android.registration.reverification.data.entity.VerificationMode
import ir.welvotra.android.registration.reverification.data.entity.VerificationMode.OnlyEnrichment
import ir.welvotra.android.registration.reverification.data.entity.VerificationMode.OnlyUssd
import ir.welvotra.android.registration.reverification.data.entity.VerificationMode.UssdOrEnrichment
import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer.Enrichment
import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer.Ussd
import ir.welvotra.android.registration.reverification.fragments.ReVerificationEvent.*
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.base.LanguageManager
import reflection.ClassResolver
import app.util2.NetworkUtils
import org.json.JSONObject
import di.module.SettingsStore
import app.pending.ClearableStore
import app.resources6.StringResources
import app.lifecycle2.ApiResult
import reverification.ReVerificationState
import app.reverification.ReverificationContract
import reverification2.SharedState

internal class ReVerificationViewModel(
    private val appContext: Context,
    private val repository: ReverificationContract,
    private val handle: SavedStateHandle,
    private val preference: SettingsStore,
    private val dataWiper: DataWiper,
    private val appNavigation: ClassResolver,
    private val configService: ConfigListener,
    private val appearanceService: ConfigStore,
    private val profileRepository: ClearableStore,
    private val languageManager: LanguageManager,
    private val backupRestoreService: DataSource2,
    private val sharedState: SharedState,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Single source of screen data; every change goes through update with copy, which applies each
     * change atomically even when it comes from coroutines on the injected dispatcher.
     */
    private val uiState = MutableStateFlow(ReVerificationState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Reads straight from the SavedStateHandle, so the value survives process recreation; it is
     * null until an inquiry reply has set it, and stays null if the server sent none.
     */
    val ussdCommand: String? get() = handle["ussd_command"]

    /**
     * Writes both the saved handle and uiState, keeping dialUssd (which reads the handle) and the
     * screen (which reads uiState) in step.
     */
    fun setUssdCommand(value: String?) {
        handle["ussd_command"] = value
        uiState.update { it.copy(ussdCommand = value) }
    }

    /**
     * BUFFERED lets send return without waiting while nobody is collecting, until the buffer
     * fills; receiveAsFlow hands each action to only one collector, so a dialog or navigation is
     * not delivered twice.
     */
    private val eventChannel = Channel<ReverificationAction>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Favorites are cleared first, then a command saved before process death is copied back into
     * uiState, because uiState itself starts from defaults.
     */
    init {
        clearFavoriteServices()
        handle.get<String>("ussd_command")?.let { command ->
            uiState.update { it.copy(ussdCommand = command) }
        }
    }

    /**
     * Launches in viewModelScope so it can be called from non-suspending code; if the scope is
     * cancelled before send completes, the action is not delivered.
     */
    fun emitEffect(action: ReverificationAction) {
        viewModelScope.launch {
            eventChannel.send(action)
        }
    }

    /**
     * Same body as emitEffect; onEvent uses it for the web view and toolbar actions.
     */
    fun sendEffectAsync(action: ReverificationAction) {
        viewModelScope.launch {
            eventChannel.send(action)
        }
    }

    /**
     * Maps each UI event to its handler; the three Retry events re-enter the same paths as the
     * first attempt, and Dismiss is accepted but changes nothing.
     */
    fun onEvent(event: ReVerificationEvent) {
        when (event) {
            is LoadInquiry -> loadInquiry()
            is DialUssdClicked -> dialUssd()
            is ActivateClicked -> startVerification()
            is ChangeNumberClicked -> emitEffect(ReverificationAction.ShowChangeNumberDialog)
            is ConfirmChangeNumber -> wipeData()
            is BackPressed -> exitFlow()
            is TransactionsClicked -> openPinScreen()
            is AboutClicked -> openPasswordScreen()
            is SupportClicked -> uiStateFlow.value.supportChatUrl?.let {
                // supportChatUrl is set only by handleInquirySuccess, when a mobile number exists
                // and the URL is non-empty, so before that this click is ignored; GuideClicked
                // below follows the same rule for infoUrl.
                sendEffectAsync(ReverificationAction.OpenWebView(it, isSupport = true))
            }

            is GuideClicked -> uiStateFlow.value.infoUrl?.let {
                sendEffectAsync(ReverificationAction.OpenWebView(it, isSupport = false))
            }

            is RetryInquiry -> loadInquiry()
            is RetryPingByEnrichment -> retryEnrichment()
            is RetryActivate -> startVerification()
            is Dismiss -> Unit
            is ToolbarLongClicked -> sendEffectAsync(ReverificationAction.ToolbarLongClicked)
        }
    }

    /**
     * The loading flag is set and cleared on the dispatcher, then the result is handled after
     * switching to Dispatchers.Main. The casts expect an InquiryReVerificationResponse on success
     * and an ApiError or null on failure; any other type throws ClassCastException.
     */
    private fun loadInquiry() {
        viewModelScope.launch(dispatcher) {
            showLoading()
            val result = repository.loadData()
            hideLoading()
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success<*> -> handleInquirySuccess(result.value as InquiryReVerificationResponse)
                    is ApiResult.Failure<*> -> handleInquiryFailure(result.error as ApiError?)
                }
            }
        }
    }

    /**
     * Mutates the response in place: a null verificationMode becomes UssdOrEnrichment and a null
     * nationalIdMode becomes None, so the checks below never see null.
     */
    fun handleInquirySuccess(response: InquiryReVerificationResponse) {
        if (response.verificationMode == null)
            response.verificationMode = VerificationMode.UssdOrEnrichment

        if (response.nationalIdMode == null)
            response.nationalIdMode = NationalIdMode.None

        uiState.update { it.copy(reverificationDesc = response.reverificationDesc) }

        setUssdCommand(response.ussdCommand)

        // The masked text, the USSD flag and both URLs are set only when the repository already
        // holds a mobile number; otherwise only the description and ussdCommand change.
        val mobile = repository.resultLiveData.value as String?
        if (mobile != null) {
            val displayMessage = buildMaskedMessage(mobile, response.verificationMode)
            uiState.update { it.copy(maskedMessage = displayMessage) }
            // Example: OnlyEnrichment gives showUssd = false; UssdOrEnrichment or OnlyUssd gives
            // true.
            val isVerificationModeAllowsUssd =
                response.verificationMode == VerificationMode.UssdOrEnrichment ||
                        response.verificationMode == VerificationMode.OnlyUssd
            uiState.update { it.copy(showUssd = isVerificationModeAllowsUssd) }

            // A null or empty URL is skipped rather than written, so an earlier non-empty URL is
            // kept.
            response.supportChatUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                uiState.update { it.copy(supportChatUrl = url) }
            }

            response.infoUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                uiState.update { it.copy(infoUrl = url) }
            }
        }
    }

    /**
     * BusinessError cases are picked by status code, and the method returns early only for the
     * handled ones. Anything left over falls through to the generic retry dialog: null, an
     * unmatched code, or 1102 without extra data.
     */
    fun handleInquiryFailure(error: ApiError?) {
        when (error) {
            is BusinessError -> when (error.statusCode) {
                // For 1102 the extra data is parsed into InquiryReVerificationErrorResponse;
                // errorCode 1 restarts the app flow, and any other errorCode returns with no UI
                // change.
                1102 -> error.failureExtraData?.let { jsonObject ->
                    val errorResponse = parseErrorResponse(jsonObject)
                    when (errorResponse.errorCode) {
                        1 -> resetAndRestart()
                    }
                    return
                }
                1104 -> {
                    dataWiper.wipe(SyncState.Complete)
                    return
                }
            }

            is ValueWrapper,
            is TransportError -> {
                // ValueWrapper and TransportError get a full-screen error tagged for retrying the
                // inquiry.
                emitEffect(
                    ReverificationAction.ShowFullScreenError(
                        message = error?.message.orEmpty(),
                        tag = ACTION_RETRY_INQUIRY
                    )
                )
                return
            }
        }

        // Generic fallback: the server message is preferred, else the ap_general_error_1200
        // string.
        val title = appContext.getString(StringResources.ap_general_error)
        val message = error?.message
            ?: appContext.getString(StringResources.ap_general_error_1200)
        val actionTitle = appContext.getString(StringResources.ap_general_retry)
        emitEffect(
            ReverificationAction.ShowNewAppDialog(
                dialogType = 2,
                title = title,
                message = message,
                action1 = actionTitle,
                tag = ACTION_RETRY_INQUIRY
            )
        )
    }

    /**
     * Example: for 09123456789 (11 characters), substring(0, 3) is 091 and the tail is 789, giving
     * 091*****789. The number must have at least eight characters, or substring throws.
     */
    fun buildMaskedMessage(
        mobileNumber: String,
        verificationMode: VerificationMode?
    ): Spannable {
        // Five characters before the last three digits are replaced by asterisks
        val formatted = "${mobileNumber.substring(0, mobileNumber.length - 8)}*****${
            mobileNumber.substring(
                mobileNumber.length - 3
            )
        }"

        // A null mode falls into else and uses the same combined text as UssdOrEnrichment.
        val body = when (verificationMode) {
            OnlyUssd -> appContext.getString(StringResources.ap_register_reverification_ussd_desc, formatted)
            OnlyEnrichment -> appContext.getString(StringResources.ap_register_reverification_enrichment_desc, formatted)
            else -> appContext.getString(StringResources.ap_register_reverification_ussd_or_enrichment_desc, formatted)
        }

        val spannableBuilder = SpannableStringBuilder(body)

        // The template must contain formatted verbatim; otherwise indexOf gives -1 and setSpan
        // throws.
        val start = body.indexOf(formatted)
        val end = start + formatted.length

        // Only the masked number is drawn 1.33 times larger and bold; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge unstyled.
        spannableBuilder.setSpan(
            RelativeSizeSpan(1.33f),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return SpannableString.valueOf(spannableBuilder)
    }

    /**
     * The cellular-data dialog appears only when repository.isLoading is true and mobile data is
     * unavailable. Otherwise the verification modes are fetched, and the result goes to
     * handlePingSuccess or handlePingFailure.
     */
    fun startEnrichment() {
        if (repository.isLoading && !NetworkUtils.isMobileDataAvailable(appContext)) {
            showCellularDataError()
            return
        }

        viewModelScope.launch(dispatcher) {
            showLoading()
            val result = repository.fetchVerificationModes()
            hideLoading()
            when (result) {
                is ApiResult.Success<*> -> handlePingSuccess()
                is ApiResult.Failure<*> -> handlePingFailure(result.error as ApiError?)
            }
        }
    }

    /**
     * Entry for RetryPingByEnrichment; it repeats both the mobile-data check and the fetch.
     */
    fun retryEnrichment() {
        startEnrichment()
    }

    /**
     * Raises the shared loading flag, then submits enrichment directly when no national ID is
     * needed; otherwise it requests the national ID page.
     */
    fun handlePingSuccess() {
        sharedState.setLoading(true)
        when (repository.nationalIdMode) {
            NationalIdMode.None -> verifyByEnrichment()
            else -> openNationalIdScreen()
        }
    }

    /**
     * Clears the shared loading flag first. For 1400 the national ID page wins, and USSD is the
     * fallback only when the mode allows both; with None and another mode, control drops to the
     * generic close dialog.
     */
    fun handlePingFailure(error: ApiError?) {
        sharedState.setLoading(false)
        when (error) {
            is BusinessError -> when (error.statusCode) {
                1400 -> {
                    if (repository.nationalIdMode != NationalIdMode.None) {
                        openNationalIdScreen()
                        return
                    }
                    if (repository.verificationMode == UssdOrEnrichment) {
                        verifyByUssd()
                        return
                    }
                }

                1401 -> {
                    // 1401 calls repository.onBack before the dialog, which carries
                    // ACTION_RETRY_INQUIRY.
                    repository.onBack()
                    val title = appContext.getString(StringResources.ap_general_error)
                    val message = error.message
                        ?: appContext.getString(StringResources.ap_general_error_1200)
                    val actionTitle = appContext.getString(StringResources.ap_general_ok)
                    emitEffect(
                        ReverificationAction.ShowNewAppDialog(
                            dialogType = 2,
                            title = title,
                            message = message,
                            action1 = actionTitle,
                            tag = ACTION_RETRY_INQUIRY
                        )
                    )
                    return
                }
            }

            is ValueWrapper,
            is TransportError -> {
                // Tagged with the enrichment-ping retry rather than the inquiry retry.
                emitEffect(
                    ReverificationAction.ShowFullScreenError(
                        message = error?.message ?: "",
                        tag = ACTION_RETRY_ON_PING_BY_ENRICHMENT
                    )
                )
                return
            }
        }

        // Unmatched cases get a close button tagged ACTION_DISMISS, unlike the inquiry path, which
        // offers retry.
        val title = appContext.getString(StringResources.ap_general_error)
        val message = error?.message
            ?: appContext.getString(StringResources.ap_general_error_1200)
        val actionTitle = appContext.getString(StringResources.ap_general_close)
        emitEffect(
            ReverificationAction.ShowNewAppDialog(
                dialogType = 2,
                title = title,
                message = message,
                action1 = actionTitle,
                tag = ACTION_DISMISS
            )
        )
    }

    /**
     * Submits Enrichment with a null second argument; success restarts the app flow and failure
     * goes to handleVerificationFailure.
     */
    fun verifyByEnrichment() {
        viewModelScope.launch(dispatcher) {
            showLoading()
            val result = repository.submitVerification(Enrichment, null)
            hideLoading()
            when (result) {
                is ApiResult.Success<*> -> resetAndRestart()
                is ApiResult.Failure<*> -> handleVerificationFailure(result.error as ApiError?)
            }
        }
    }

    /**
     * Differs from verifyByEnrichment only in sending the Ussd mode.
     */
    fun verifyByUssd() {
        viewModelScope.launch(dispatcher) {
            showLoading()
            val result = repository.submitVerification(Ussd, null)
            hideLoading()
            when (result) {
                is ApiResult.Success<*> -> resetAndRestart()
                is ApiResult.Failure<*> -> handleVerificationFailure(result.error as ApiError?)
            }
        }
    }

    /**
     * Same shape as handleInquiryFailure, plus 1406, which opens the national ID page; unmatched
     * cases end in the close dialog tagged ACTION_DISMISS.
     */
    fun handleVerificationFailure(error: ApiError?) {
        when (error) {
            is BusinessError -> when (error.statusCode) {
                1102 -> error.failureExtraData?.let { jsonObject ->
                    val errorResponse = parseErrorResponse(jsonObject)
                    when (errorResponse.errorCode) {
                        1 -> resetAndRestart()
                    }
                    return
                }

                1406 -> {
                    openNationalIdScreen()
                    return
                }
                1104 -> {
                    dataWiper.wipe(SyncState.Complete)
                    return
                }
            }

            is ValueWrapper,
            is TransportError -> {
                emitEffect(
                    ReverificationAction.ShowFullScreenError(
                        message = error?.message.orEmpty(),
                        tag = ACTION_RETRY_ON_REVERIFICATION
                    )
                )
                return
            }
        }

        val title = appContext.getString(StringResources.ap_general_error)
        val message = error?.message
            ?: appContext.getString(StringResources.ap_general_error_1200)
        val actionTitle = appContext.getString(StringResources.ap_general_close)
        emitEffect(
            ReverificationAction.ShowNewAppDialog(
                dialogType = 2,
                title = title,
                message = message,
                action1 = actionTitle,
                tag = ACTION_DISMISS
            )
        )
    }

    /**
     * Round-trips the JSONObject through its string form into the entity; the cast throws if Json
     * returns another type.
     */
    private fun parseErrorResponse(jsonObject: JSONObject) =
        Json.fromJsonString(
            jsonObject.toString(),
            InquiryReVerificationErrorResponse::class.java
        ) as InquiryReVerificationErrorResponse

    /**
     * Tagged with the enrichment-ping retry, matching startEnrichment, the only method that shows
     * it.
     */
    fun showCellularDataError() {
        val title = appContext.getString(StringResources.ap_general_error)
        val message =
            appContext.getString(StringResources.ap_register_reverification_error_use_cellular_data)
        val actionTitle = appContext.getString(StringResources.ap_general_retry)

        emitEffect(
            ReverificationAction.ShowNewAppDialog(
                dialogType = 2,
                title = title,
                message = message,
                action1 = actionTitle,
                tag = ACTION_RETRY_ON_PING_BY_ENRICHMENT
            )
        )
    }

    /**
     * Does nothing if no command is stored. Each # is percent-encoded because a raw # in a URI
     * starts the fragment and would cut the number; for example *123# becomes tel:*123%23.
     */
    fun dialUssd() {
        val code = ussdCommand ?: return
        val encodedHash = Uri.encode("#")
        val ussd = code.replace("#", encodedHash)
        val uri = Uri.parse("tel:$ussd")

        emitEffect(ReverificationAction.DialUssd(uri))
    }

    /**
     * Only uiState.isLoading changes here; the ping handlers set sharedState's loading flag
     * separately.
     */
    private fun showLoading() {
        uiState.update { it.copy(isLoading = true) }
    }

    private fun hideLoading() {
        uiState.update { it.copy(isLoading = false) }
    }

    /**
     * Runs on ConfirmChangeNumber, which follows the change-number dialog.
     */
    fun wipeData() {
        dataWiper.wipe(SyncState.Complete)
    }

    /**
     * The repository is notified before the UI is asked to finish.
     */
    private fun exitFlow() {
        repository.onBack()

        emitEffect(ReverificationAction.FinishActivity)
    }

    /**
     * Screen classes come from appNavigation by numeric key and are passed to the UI unchanged,
     * here and in openPasswordScreen.
     */
    fun openPinScreen() {
        val screenClass = appNavigation.resolveClass(-1003)
        emitEffect(ReverificationAction.NavigateTo(screenClass))
    }

    fun openPasswordScreen() {
        val screenClass = appNavigation.resolveClass(-1002)
        emitEffect(ReverificationAction.NavigateTo(screenClass))
    }

    /**
     * OnlyUssd skips the enrichment ping entirely. Both enrichment modes go through
     * startEnrichment, whose failure handler may still fall back to USSD for UssdOrEnrichment.
     */
    fun startVerification() {
        when (repository.verificationMode) {
            OnlyUssd -> when (repository.nationalIdMode) {
                NationalIdMode.None -> verifyByUssd()
                else -> openNationalIdScreen()
            }

            OnlyEnrichment, UssdOrEnrichment -> startEnrichment()
        }
    }

    fun openNationalIdScreen() {
        emitEffect(ReverificationAction.GoToNationalIdPage)
    }

    /**
     * Runs after a successful verification or an errorCode 1 reply. The need_verification flag and
     * the repository state are cleared before any refresh starts.
     */
    private fun resetAndRestart() {
        preference.putBoolean("need_verification", false)
        preference.hasKey("key_password_use_biometric")
        preference.hasKey("password_for_biometric")
        repository.dismiss()
        repository.clearState()

        // The three refreshes run at once on the dispatcher. supervisorScope keeps one failing
        // child from cancelling the others, and each await has its own try, so every child has
        // finished before navigation.
        viewModelScope.launch { supervisorScope {
            val configDeferred = async(dispatcher) {
                configService.refresh(true)
            }
            val preferenceDeferred = async(dispatcher) {
                appearanceService.refreshFlag(true)
            }
            val backupDeferred = async(dispatcher) {
                // Backup data is refreshed only when the fetch succeeded.
                val result = backupRestoreService.fetchData()
                if (result is ApiResult.Success<*>)
                    backupRestoreService.refreshData()
            }

            // A failed refresh does not stop the navigation below
            try {
                configDeferred.await()
            } catch (e: Exception) {
            }
            try {
                preferenceDeferred.await()
            } catch (e: Exception) {
            }
            try {
                backupDeferred.await()
            } catch (e: Exception) {
            }

            // Profile data is cleared only after all three refreshes have finished.
            profileRepository.clear()

            // boardingSeen is read after the appearance refresh has completed; true resolves
            // -1001, false resolves -1034.
            val screenClass = if (appearanceService.current().boardingSeen) {
                appNavigation.resolveClass(-1001)
            } else {
                appNavigation.resolveClass(-1034)
            }
            emitEffect(ReverificationAction.GoToHome(screenClass))
        } }
    }

    /**
     * Only the current language's key is removed: fa clears favorite_services_fa, and any other
     * language clears favorite_services_en.
     */
    fun clearFavoriteServices() {
        val key =
            if (languageManager.currentLanguage == "fa") "favorite_services_fa"
            else "favorite_services_en"

        preference.remove(key)
    }

    /**
     * Tags attached to dialogs and full-screen errors; each names the operation the error came
     * from, or a plain dismissal.
     */
    companion object {
        private const val ACTION_RETRY_INQUIRY = "action_retry_on_inquiry_reverification"
        private const val ACTION_RETRY_ON_PING_BY_ENRICHMENT =
            "action_retry_on_ping_by_enrichment"
        private const val ACTION_RETRY_ON_REVERIFICATION = "action_retry_on_reverification"
        private const val ACTION_DISMISS = "action_dismiss"
    }
}
