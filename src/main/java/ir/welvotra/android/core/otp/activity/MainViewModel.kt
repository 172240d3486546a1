/*
 * Runs the OTP flow for one screen: it loads the bank list from a synced config, picks the next
 * page and reports its choices and results through read-only LiveData pairs. A sync result arrives
 * through the observer registered in init and goes through onSyncResult and applyOtpConfig, which
 * fill banks and, when requestSync started that sync, call startFlow again. The screen must
 * register this object as a lifecycle observer so that onCreate starts the flow and onStop can
 * raise the lock screen. It must also pass every navigation change to onDestinationChanged, which
 * keeps currentPage up to date for showLockScreen. The OTP send in getOtpForService runs on the IO
 * dispatcher and posts its results back on the main thread.
 */
package ir.welvotra.android.core.otp.activity

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import com.google.gson.Gson
import ir.welvotra.android.core.legacy.sync.SyncDataResult
import ir.welvotra.android.core.otp.models.AuthenticationType
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Bank.FlowType
import ir.welvotra.android.core.otp.models.BankEnum
import ir.welvotra.android.core.otp.models.Mode
import ir.welvotra.android.core.otp.models.OtpType
import ir.welvotra.android.core.otp.models.Page
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.BankMapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.OtpConfig
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.sender.OtpSendResult
import ir.welvotra.android.core.otp.sender.OtpSenderFactory

/**
 * The constructor values are copied unchanged into every ArgumentWrapper built here. A null
 * otpType sends onCreate to continueFlow instead of startFlow.
 */
class MainViewModel(
    private val app: Application,
    private val otpType: OtpType?,
    private val bankCode: String?,
    private val reference: String?,
    private val skipAuth: Boolean,
    private val userPasswordKeeper: OtpCache,
    private val otpRepository: OtpRepository,
    private val mode: Mode?
) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Each private MutableLiveData is written only on the main thread and is exposed through the
     * read-only getter that follows it.
     */
    private val _loading = MutableLiveData<Resource<Boolean>>()
    val loadingLive: LiveData<Resource<Boolean>> get() = _loading
    private val _invalidInput = MutableLiveData<Resource<Boolean>>()
    val invalidInputLive: LiveData<Resource<Boolean>> get() = _invalidInput
    private val _navigation = MutableLiveData<Resource<NavigationEvent>>()
    val navigationLive: LiveData<Resource<NavigationEvent>> get() = _navigation
    private val _remainingSeconds = MutableLiveData<Resource<Long>>()
    val remainingSecondsLive: LiveData<Resource<Long>> get() = _remainingSeconds
    private val _resendTime = MutableLiveData<Resource<Long>>()
    val resendTimeLive: LiveData<Resource<Long>> get() = _resendTime
    private val _argumentData = MutableLiveData<Resource<ArgumentWrapper>>()
    val argumentDataLive: LiveData<Resource<ArgumentWrapper>> get() = _argumentData
    private val _serviceOtp = MutableLiveData<Resource<ArgumentWrapper>>()
    val serviceOtpLive: LiveData<Resource<ArgumentWrapper>> get() = _serviceOtp
    private val _bankOtp = MutableLiveData<Resource<ArgumentWrapper>>()
    val bankOtpLive: LiveData<Resource<ArgumentWrapper>> get() = _bankOtp
    private val _trackedOtp = MutableLiveData<Resource<ArgumentWrapper>>()
    val trackedOtpLive: LiveData<Resource<ArgumentWrapper>> get() = _trackedOtp
    private val _errorMessage = MutableLiveData<Resource<String>>()
    val errorMessageLive: LiveData<Resource<String>> get() = _errorMessage

    /**
     * The list stays empty until a sync succeeds, so startFlow and handleBankOtp treat an empty
     * list as not synced yet.
     */
    private val banks = arrayListOf<Bank>()
    /**
     * Stays null until the first onDestinationChanged call. A null value passes the page check in
     * showLockScreen.
     */
    private var currentPage: Page? = null
    /**
     * Set only by requestSync. While it is true, a failed sync is shown to the user and a
     * successful one calls startFlow again.
     */
    private var awaitingSync = false
    /**
     * The observer is kept in a field so that onCleared can remove the same instance it
     * registered.
     */
    private val syncObserver = Observer<SyncDataResult> { onSyncResult(it) }
    private val secureRandom = SecureRandom()

    init {
        // observeForever needs no lifecycle owner, so this subscription stays active until
        // onCleared removes it.
        otpRepository.syncResultLiveData().observeForever(syncObserver)
        // The repository receives the stored mobile number under the "mo" key, or an empty string
        // when none is saved.
        otpRepository.setMobileNumber(PreferenceManager.getDefaultSharedPreferences(app).getString("mo", ""))
    }

    private fun onSyncResult(result: SyncDataResult) {
        // Loading is cleared on every result, including results of syncs that requestSync did not
        // start.
        _loading.value = Resource(false)
        when {
            // On success, the JSON carried in the sync data is parsed into an OtpConfig and
            // applied.
            result.isSuccess -> {
                val otpConfig =
                    Gson().fromJson(result.syncData?.data, OtpConfig::class.java) as OtpConfig
                applyOtpConfig(otpConfig)
            }
            // Failures are reported only for syncs started by requestSync. Failures of the plain
            // sync calls in onCreate and handleBankOtp are dropped without a message.
            awaitingSync -> {
                _errorMessage.value = Resource(
                    result.errorMessage ?: app.getString(R.string.otp_sync_error)
                )
                awaitingSync = false
            }
        }
    }

    /**
     * Entry decision: with no banks yet, it syncs first and runs again from applyOtpConfig. In
     * token mode it goes straight to the mode's action only when a password is saved, skipAuth is
     * false and the last authentication has not timed out; otherwise it asks for the credential.
     * Outside token mode it shows onboarding.
     */
    fun startFlow() {
        if (banks.isEmpty()) {
            _loading.value = Resource(true)
            requestSync()
        } else if (isTokenMode()) {
            if (userPasswordKeeper.hasPassword() && !skipAuth && !isTokenExpired()) {
                dispatchByMode()
            } else {
                showTakeAuth()
            }
        } else {
            showOnboarding()
        }
    }

    /**
     * Register leads to the bank page and GetOtp to the service OTP request. A null mode or any
     * other mode does nothing.
     */
    fun dispatchByMode() {
        when (mode) {
            Mode.Register -> handleBankOtp()
            Mode.GetOtp -> getOtpForService()
            else -> { }
        }
    }

    /**
     * Unlike startFlow, this never checks whether banks are loaded. It only chooses between
     * credential entry and onboarding.
     */
    fun continueFlow() {
        if (isTokenMode()) {
            showTakeAuth()
        } else {
            showOnboarding()
        }
    }

    /**
     * The timeout is converted from seconds to milliseconds. For example, a last authentication at
     * 1,000,000 ms with a 60 s timeout expires once the clock passes 1,060,000 ms. With a timeout
     * of 0, any time after lastAuthTime counts as expired.
     */
    fun isTokenExpired() = userPasswordKeeper.lastAuthTime() +
            otpRepository.timeoutSeconds() * 1000 < System.currentTimeMillis()

    fun isOtpTypeMissing() = otpType == null

    fun showChooseAuth() {
        val argumentWrapper = ArgumentWrapper(
            otpType = otpType,
            bin = bankCode,
            last4 = reference,
            skipAuth = skipAuth,
            mode = mode
        )
        _navigation.value = Resource(NavigationEvent(argumentWrapper, Page.ChooseAuth))
    }

    /**
     * With banks loaded, NESHAAN uses the NESHAN bank entry and other types look up the bank by
     * bankCode, using an empty code when bankCode is null. A bank that was found and is not marked
     * comingSoon goes to SMS verification; anything else goes to the bank OTP page.
     */
    fun handleBankOtp() {
        if (banks.isNotEmpty()) {
            val bank = if (otpType == OtpType.NESHAAN)
                banks.firstOrNull { it.bankId == BankEnum.NESHAN.bankId }
            else {
                val bankEnum = BankEnum.fromCode(bankCode ?: "")
                banks.firstOrNull { it.bankId == bankEnum.bankId }
            }
            if (bank != null && !bank.comingSoon) {
                showSmsVerification(bank)
            } else {
                showBankOtp()
            }
        } else {
            // This sync does not set awaitingSync, so its result only refreshes banks and does not
            // call this method again.
            otpRepository.sync()
        }
    }

    /**
     * Publishes to resendTimeLive; nothing is posted when the timeout is zero or negative.
     */
    fun publishRemainingSeconds() {
        // No idle timeout is kept (timeoutSeconds is 0): the lock screen is not scheduled by idling,
        // else it would cover the OTP list at once, again after each login.
        if (otpRepository.timeoutSeconds() > 0) _resendTime.value = Resource(otpRepository.timeoutSeconds().toLong())
    }

    /**
     * Publishes the repository's remaining seconds to remainingSecondsLive.
     */
    fun publishResendTime() {
        _remainingSeconds.value = Resource(otpRepository.remainingSeconds().toLong())
    }

    fun showBankOtp() {
        val wrapper = ArgumentWrapper(
            otpType = otpType,
            bin = bankCode,
            last4 = reference,
            skipAuth = skipAuth,
            mode = mode
        )
        // Goes out on bankOtpLive rather than navigationLive, so the screen handles it separately
        // from page navigation.
        _bankOtp.value = Resource(wrapper)
    }

    fun onOtpTrackReceived(otpTrack: OtpTrack) {
        // The bank can be null when the track's bankId is not in the current list.
        val bank = banks.firstOrNull { it.bankId == otpTrack.bankId }
        // nextInt(899999) returns 0 to 899998, so the code ranges from 100000 to 999998 and always
        // has six digits. For example, a draw of 0 gives "100000".
        val code = (100000 + secureRandom.nextInt(999999 - 100000)).toString()
        val wrapper = ArgumentWrapper(
            otpType = OtpType.Companion.fromId(otpTrack.otpType),
            bin = otpTrack.bin,
            last4 = otpTrack.last4,
            skipAuth = skipAuth,
            mode = mode,
            bank = bank,
            otp = code
        )
        _trackedOtp.value = Resource(wrapper)
    }

    fun showServiceOtp() {
        val wrapper = ArgumentWrapper(
            otpType = otpType,
            bin = bankCode,
            last4 = reference,
            skipAuth = skipAuth,
            mode = mode
        )
        // Goes out on serviceOtpLive. getOtpForService uses it when no OTP track is available.
        _serviceOtp.value = Resource(wrapper)
    }

    /** A touch restarts the delay after which the lock screen shows. */
    fun onUserInteraction() = publishRemainingSeconds()

    /**
     * The lock screen was passed and its page closes: nothing of it is kept here (the covered
     * page's currentPage comes back through onDestinationChanged).
     */
    fun clearInput() {}

    fun clearState() {}

    fun setArgumentData(argumentData: ArgumentWrapper) {
        _argumentData.value = Resource(argumentData)
    }

    fun showTakeAuth() {
        val wrapper = ArgumentWrapper(
            otpType = otpType,
            bin = bankCode,
            last4 = reference,
            skipAuth = skipAuth,
            mode = mode
        )
        // Any type other than Password leads to the pattern page.
        val page = if (getAuthenticationType() == AuthenticationType.Password)
            Page.TakePassword else Page.TakePattern
        _navigation.value = Resource(NavigationEvent(wrapper, page))
    }

    fun showOnboarding() {
        val wrapper = ArgumentWrapper(
            otpType = otpType,
            bin = bankCode,
            last4 = reference,
            skipAuth = skipAuth,
            mode = mode
        )
        _navigation.value = Resource(NavigationEvent(wrapper, Page.Onboarding))
    }

    /**
     * Each of the three flow types goes to the same SMS verification page. The chosen bank is
     * carried in the wrapper.
     */
    fun showSmsVerification(bank: Bank) {
        val wrapper = ArgumentWrapper(
            otpType = otpType,
            bin = bankCode,
            last4 = reference,
            skipAuth = skipAuth,
            mode = mode,
            bank = bank
        )
        when (bank.flowType) {
            FlowType.Neshaan -> _navigation.value = Resource(
                NavigationEvent(wrapper, Page.SmsVerification)
            )
            FlowType.CardBase -> _navigation.value = Resource(
                NavigationEvent(wrapper, Page.SmsVerification)
            )
            FlowType.CustomerBase -> _navigation.value = Resource(
                NavigationEvent(wrapper, Page.SmsVerification)
            )
        }
    }

    /**
     * Does nothing outside token mode. The page check below comes before the lock-screen decision.
     */
    fun showLockScreen(onDestinationChanged: Boolean) {
        if (!isTokenMode()) return
        // Pages that already ask for the credential never get the lock screen on top
        if (currentPage == Page.RegisterPassword ||
            currentPage == Page.RegisterPattern ||
            currentPage == Page.TakePattern ||
            currentPage == Page.TakePassword ||
            currentPage == Page.LockScreenPattern ||
            currentPage == Page.LockScreenPassword ||
            currentPage == Page.SuccessRegisterCredentialBottomSheet
        ) return
        // From onStop (false) the lock screen is shown on any page that passed the check. From a
        // destination change it is shown only on the OTP list.
        if (!onDestinationChanged || currentPage == Page.Otps) {
            val wrapper = ArgumentWrapper(
                otpType = otpType,
                bin = bankCode,
                last4 = reference,
                skipAuth = skipAuth,
                mode = mode
            )
            when (getAuthenticationType()) {
                AuthenticationType.Password -> _navigation.value = Resource(
                    NavigationEvent(wrapper, Page.LockScreenPassword)
                )
                AuthenticationType.Pattern -> _navigation.value = Resource(
                    NavigationEvent(wrapper, Page.LockScreenPattern)
                )
            }
        }
    }

    /**
     * Records which page is showing so that showLockScreen can decide. Reaching the OTP list also
     * publishes the timeout again.
     */
    fun onDestinationChanged(destination: NavDestination) {
        when (destination.id) {
            R.id.otpsFragment -> {
                currentPage = Page.Otps
                publishRemainingSeconds()
            }
            R.id.passwordFragment -> {
                currentPage = Page.TakePassword
            }
            R.id.patternFragment -> {
                currentPage = Page.TakePattern
            }
            R.id.registerPatternFragment -> {
                currentPage = Page.RegisterPattern
            }
            R.id.registerPasswordFragment -> {
                currentPage = Page.RegisterPassword
            }
            R.id.banksFragment -> {
                currentPage = Page.Banks
            }
            R.id.smsCodeVerificationFragment -> {
                currentPage = Page.SmsVerification
            }
            R.id.chooseAuthenticationTypeBottomSheet -> {
                currentPage = Page.ChooseAuth
            }
            R.id.onBoardingFragment -> {
                currentPage = Page.Onboarding
            }
            R.id.qrFragment -> {
                currentPage = Page.QR
            }
            R.id.settingsFragment -> {
                currentPage = Page.Settings
            }
            R.id.tokenCodeFragment -> {
                currentPage = Page.Token
            }
            R.id.twoPartTokenCodesFragment -> {
                currentPage = Page.TwoPartToken
            }
            R.id.emptyFragment -> {
                currentPage = Page.Empty
            }
            R.id.successfulRegisterCredentialBottomSheet -> {
                currentPage = Page.SuccessRegisterCredentialBottomSheet
            }
            R.id.selectCardFragment -> {
                currentPage = Page.SelectCard
            }
            R.id.wipeDataMessageFragment -> {
                currentPage = Page.WipeDataMessage
            }
            // Every destination must map to a page.
            else -> error("all of pages must be covered. page: ${destination.label}")
        }
    }

    override fun onCleared() {
        // Without this call the repository LiveData would keep a reference to this view model and
        // keep calling onSyncResult after it is cleared.
        otpRepository.syncResultLiveData().removeObserver(syncObserver)
        super.onCleared()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Input is accepted when otpType is missing, when it is NESHAAN, or when both bankCode and
        // reference are present. getOtpForService relies on this for its non-null assertions.
        if (isOtpTypeMissing() || otpType == OtpType.NESHAAN || (bankCode != null && reference != null)) {
            // This plain sync does not set awaitingSync. If banks are still empty, startFlow then
            // issues a second sync through requestSync.
            otpRepository.sync()
            if (isOtpTypeMissing()) continueFlow()
            else startFlow()
        } else {
            _invalidInput.value = Resource(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Stopping the observed lifecycle asks for the lock screen, subject to the token-mode and
        // page checks in showLockScreen.
        showLockScreen(false)
    }

    private fun applyOtpConfig(
        otpConfig: OtpConfig
    ) {
        // The config is saved to the repository before the bank list is rebuilt from it.
        otpRepository.saveOtpConfig(otpConfig)

        // Clearing first means each sync replaces the list instead of adding duplicate banks.
        banks.clear()
        banks.addAll(BankMapper.map(otpConfig, app))

        if (awaitingSync) {
            // The flag is cleared before startFlow, so if the mapped list is empty, startFlow's
            // requestSync sets it again and waits for the next sync.
            awaitingSync = false
            startFlow()
        }
    }

    /**
     * Marks this sync as awaited so that onSyncResult reports its failure and applyOtpConfig
     * restarts the flow on success.
     */
    fun requestSync() {
        awaitingSync = true
        _loading.value = Resource(true)
        otpRepository.sync()
    }

    fun getAuthenticationType(): AuthenticationType {
        return otpRepository.getAuthenticationType()
    }

    private fun isTokenMode(): Boolean {
        return otpRepository.isTokenModeEnabled()
    }

    /**
     * Looks up a stored OTP track and sends it through a sender chosen by the track's flowType.
     * Main-thread steps go through withContext(Dispatchers.Main), because LiveData.setValue must
     * run on the main thread. Success leads to onOtpTrackReceived, a failure posts its message or
     * a generic error, and having no track at all shows the service OTP page.
     */
    private fun getOtpForService() {
        _loading.value = Resource(true)
        viewModelScope.launch(Dispatchers.IO) {
            val otpTrack: OtpTrack?
            if (otpType == OtpType.NESHAAN) {
                val tracks = otpRepository.getOtpTracks(OtpType.NESHAAN)
                if (tracks.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        _loading.value = Resource(false)
                        showServiceOtp()
                    }
                    return@launch
                }
                // Only the first NESHAAN track is used.
                otpTrack = tracks[0]
                val sender = OtpSenderFactory.create(
                    otpTrack.flowType,
                    otpRepository,
                    userPasswordKeeper,
                    app
                )
                val result = sender.send(otpTrack)
                if (result is OtpSendResult.Success) {
                    withContext(Dispatchers.Main) {
                        _loading.value = Resource(false)
                        onOtpTrackReceived(otpTrack)
                    }
                } else if (result is OtpSendResult.Failure) {
                    withContext(Dispatchers.Main) {
                        _loading.value = Resource(false)
                        _errorMessage.value = Resource(result.message ?: app.getString(R.string.ap_general_error_unknown))
                    }
                }
            } else {
                // The assertion on otpType relies on onCreate calling startFlow only when otpType
                // is present.
                otpTrack = otpRepository.getOtpTrack(
                    otpType!!,
                    bankCode,
                    reference
                )
                if (otpTrack == null) {
                    // When no exact track matches, it falls back to a bank-level CustomerBase
                    // track, found from the bank id for bankCode.
                    val fallback = otpRepository.getBankOtpTrack(
                        BankEnum.fromCode(bankCode!!).bankId,
                        FlowType.CustomerBase,
                        otpType
                    )
                    if (fallback == null) {
                        withContext(Dispatchers.Main) {
                            _loading.value = Resource(false)
                            showServiceOtp()
                        }
                        return@launch
                    }
                    // The sender comes from the fallback track's own flowType, not from the
                    // CustomerBase value used in the lookup.
                    val sender = OtpSenderFactory.create(
                        fallback.flowType,
                        otpRepository,
                        userPasswordKeeper,
                        app
                    )
                    val result = sender.send(fallback)
                    if (result is OtpSendResult.Success) {
                        withContext(Dispatchers.Main) {
                            _loading.value = Resource(false)
                            onOtpTrackReceived(fallback)
                        }
                    } else if (result is OtpSendResult.Failure) {
                        withContext(Dispatchers.Main) {
                            _loading.value = Resource(false)
                            _errorMessage.value = Resource(result.message ?: app.getString(R.string.ap_general_error_unknown))
                        }
                    }
                } else {
                    // An exact match is sent with the sender for its own flowType.
                    val sender = OtpSenderFactory.create(
                        otpTrack.flowType,
                        otpRepository,
                        userPasswordKeeper,
                        app
                    )
                    val result =
                        sender.send(otpTrack)
                    if (result is OtpSendResult.Success) {
                        withContext(Dispatchers.Main) {
                            _loading.value = Resource(false)
                            onOtpTrackReceived(otpTrack)
                        }
                    } else if (result is OtpSendResult.Failure) {
                        withContext(Dispatchers.Main) {
                            _loading.value = Resource(false)
                            _errorMessage.value = Resource(result.message ?: app.getString(R.string.ap_general_error_unknown))
                        }
                    }
                }
            }
        }
    }
}
