/*
 * Runs a screen's sync, PIN login and password checks by calling injected function objects. Sync
 * text arrives from a one-off fetch in checkSyncStatus or through syncListener once
 * subscribeToSync hands it over, and both paths go to processSyncData. That method parses the
 * text, stores the count, replaces stored public keys when the parsed version is newer, and sets
 * the EMV app name. Results go out on different channels: state for fetched models, events for key
 * replacement while enrolled, the two callbacks for PIN login, and resultLiveData for password
 * errors. The callbacks must be set before loginByPin runs, or its outcome is lost.
 */
package obmemex.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.getStringForLocale
import app.data.items.ItemRepository
import app.domain.ObservableValue
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.lifecycle.logException
import app.payment.CardException
import app.resources.StringResources
import app.service.Service2
import app.service.SyncDataResult
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel
import obmemex.parseSyncData
import obmemex.usecase.FlagSupplier
import obmemex.usecase.IntConsumer
import obmemex.usecase.IntPredicate
import obmemex.usecase.IntSupplier
import obmemex.usecase.StringCheck
import obmemex.usecase.StringCheckB
import obmemex.usecase.StringConsumer
import obmemex.usecase.StringDigestCallback
import obmemex.usecase.StringDigestCallbackB
import obmemex.usecase.StringHasher
import obmemex.usecase.VisibleSupplier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import sync2.SyncRequests

class ObmemexViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val isOnboardingShowedUseCase: FlagSupplier,
    private val isAppEnrolledInTspUseCase: VisibleSupplier,
    private val loginByPinSdkUseCase: StringHasher,
    private val storeSukCountUntilReplenishmentUseCase: IntPredicate,
    private val obmemexValidator: ObmemexValidator,
    private val syncService: ItemRepository,
    private val setObmemexSmpPkUseCase: StringDigestCallback,
    private val setObmemexTspPkUseCase: StringDigestCallbackB,
    private val setObmemexPkVersionUseCase: IntConsumer,
    private val getObmemexPkVersionUseCase: IntSupplier,
    private val isObmemexSmpPkFingerPrintEqualUseCase: StringCheck,
    private val isObmemexTspPkFingerPrintEqualUseCase: StringCheckB,
    private val setEmvAppNameUseCase: StringConsumer
) : ViewModel() {

    /**
     * Carries only password-length error messages; postValue lets validatePassword be called from
     * any thread.
     */
    private val _resultLiveData = MutableLiveData<OneShotEvent<String>>()
    val resultLiveData: LiveData<OneShotEvent<String>> = _resultLiveData

    /**
     * Set by the view; while null, loginByPin's loading and result signals are dropped without
     * error.
     */
    var loadingCallback: ((Boolean) -> Unit)? = null
    var resultCallback: ((Boolean, String?) -> Unit)? = null

    /**
     * A null payload means the fetch failed or the text could not be parsed.
     */
    private val _state = MutableStateFlow<OneShotEvent<ObmemexSyncDataModel?>>(OneShotEvent(null))
    val state = _state.asStateFlow()

    /**
     * Has no replay or buffer, so emit waits for current collectors and an event emitted with none
     * is lost.
     */
    private val _events = MutableSharedFlow<Unit>()
    val events = _events.asSharedFlow()

    /**
     * Holds the last parsed model; a later parse that returns null leaves it unchanged.
     */
    var syncData: ObmemexSyncDataModel? = null
        private set

    private val syncListener: ObservableValue.ValueObserver<SyncDataResult> =
        object : ObservableValue.ValueObserver<SyncDataResult> {
            // Null values are ignored; isOnChangeData = true applies side effects without
            // publishing to state.
            override fun onChanged(value: SyncDataResult?) {
                value?.let {
                    viewModelScope.launch {
                        processSyncData(it.data, true)
                    }
                }
            }
        }

    fun checkSyncStatus() {
        viewModelScope.launch {
            val request = SyncRequests.createRequest(Service2.Obmemex)
            when (val result = syncService.fetchPage(request)) {
                is ApiResult.Success<*> -> processSyncData((result.value as SyncDataResult).data, isOnChangeData = false)
                is ApiResult.Failure<*> -> {
                    // Failure publishes an empty event so the observer can show that no data was
                    // fetched.
                    _state.emit(OneShotEvent(null))
                }
            }
        }
    }

    fun isOnboardingShowed(): Boolean {
        return isOnboardingShowedUseCase()
    }

    fun isAppEnrolledInTsp(): Boolean {
        return isAppEnrolledInTspUseCase()
    }

    fun isObmemexValid(context: Context): Boolean = obmemexValidator.isValid(context)

    /**
     * Loading is reported on the caller's thread before the coroutine starts; hashing runs on the
     * injected dispatcher, and both callbacks are switched back to Main.
     */
    fun loginByPin(pin: String) {
        loadingCallback?.invoke(true)
        viewModelScope.launch(dispatcher) {
            (loginByPinSdkUseCase.hash(pin) as Result<String>)
                .onSuccess {
                    withContext(Dispatchers.Main) {
                        loadingCallback?.invoke(false)
                        resultCallback?.invoke(true, it)
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        loadingCallback?.invoke(false)
                        // CardException maps to the invalid-PIN text; other failures use their own
                        // message or the generic fallback.
                        if (it is CardException) {
                            resultCallback?.invoke(
                                false,
                                getStringForLocale(StringResources.ap_obmemex_error_pin_not_valid_message)
                            )
                        } else {
                            resultCallback?.invoke(
                                false,
                                it.message
                                    ?: getStringForLocale(StringResources.ap_obmemex_error_occurred_message)
                            )
                        }
                    }
                }
        }
    }

    /**
     * Null or empty data returns at once with no state emission, so a successful fetch with empty
     * data publishes nothing.
     */
    suspend fun processSyncData(data: String?, isOnChangeData: Boolean) {
        data?.let {
            if (data.isNotEmpty()) {
                try {
                    val parsedData = data.parseSyncData()

                    if (parsedData == null) {
                        _state.emit(OneShotEvent(null))
                        return
                    } else {
                        syncData = parsedData
                    }

                    syncData?.sukCountUntilReplenishment?.let {
                        // The return value of test is not used.
                        storeSukCountUntilReplenishmentUseCase.test(it.toInt())
                    }

                    val latestObmemexPkVersion = getObmemexPkVersionUseCase()

                    // Keys change only on a strictly newer version: stored 3 and parsed 3 does
                    // nothing, parsed 4 continues. If either key is blank, nothing is stored and
                    // the version stays, so a later sync tries again.
                    if (parsedData.pkVersion > latestObmemexPkVersion) {
                        if (!parsedData.smpPublicKey.isNullOrBlank() && !parsedData.tspPublicKey.isNullOrBlank()) {
                            if (!isAppEnrolledInTsp()) {
                                // Not enrolled: both keys are overwritten without an event, and
                                // the version is written last, after both keys.
                                setObmemexTspPkUseCase(parsedData.tspPublicKey)
                                setObmemexSmpPkUseCase(parsedData.smpPublicKey)
                                setObmemexPkVersionUseCase.accept(parsedData.pkVersion)
                            } else {
                                // Enrolled: keys are replaced only if either fingerprint differs;
                                // when both match, the stored version is not raised, so the same
                                // check runs again on later syncs.
                                val isObmemexSmpPkFingerPrintEqual =
                                    isObmemexSmpPkFingerPrintEqualUseCase(parsedData.smpPublicKey)
                                if (!isObmemexSmpPkFingerPrintEqual ||
                                    !isObmemexTspPkFingerPrintEqualUseCase(parsedData.tspPublicKey)
                                ) {
                                    // Stored keys no longer match: replace them and notify subscribers
                                    setObmemexTspPkUseCase(parsedData.tspPublicKey)
                                    setObmemexSmpPkUseCase(parsedData.smpPublicKey)
                                    setObmemexPkVersionUseCase.accept(parsedData.pkVersion)
                                    _events.emit(Unit)
                                }
                            }
                        }
                    }

                    // Runs on every successful parse, whatever the version.
                    setEmvAppNameUseCase(parsedData.emvAppName)

                    // Only the fetch path publishes the model to state.
                    if (!isOnChangeData) _state.emit(OneShotEvent(parsedData))
                } catch (e: Exception) {
                    // Exceptions from parsing or any use case are logged and swallowed; earlier
                    // steps stay applied and no state is emitted.
                    e.logException()
                }
            }
        }
    }

    /**
     * Passes the shared listener to the repository for Service2.Obmemex; unsubscribeFromSync
     * passes the same instance.
     */
    fun subscribeToSync() = syncService.replace(Service2.Obmemex, syncListener)
    fun unsubscribeFromSync() = syncService.update(Service2.Obmemex, syncListener)

    fun validatePassword(pass: String): Boolean {
        // Only length is checked: 5 characters returns false and posts the message, 6 returns true
        // and posts nothing.
        return if (pass.length < 6) {
            _resultLiveData.postValue(OneShotEvent(getStringForLocale(StringResources.ap_obmemex_password_validation_error_pass_length)))
            false
        } else {
            true
        }
    }
}
