/*
 * Backs a card screen. It checks that the device has a secure lock, loads the card list through a
 * retryable use case and caches the sorted result in memory. The selected card and tab index live
 * in the SavedStateHandle rather than in fields. Loading state goes out on a StateFlow, messages
 * and errors on SharedFlows, and the card list on LiveData. All work runs in viewModelScope on the
 * injected dispatcher.
 */
package app.obmemex.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.getString
import app.lifecycle3.OneShotEvent
import app.resources.StringResources
import app.security.BiometricHelper
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import obmemex.usecase.BooleanRetryable
import obmemex.viewmodel.ObmemexValidator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ObmemexCardViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val deviceLockManager: BiometricHelper,
    private val obmemexValidator: ObmemexValidator,
    private val getObmemexCardListUseCase: BooleanRetryable,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * These SharedFlows have no replay, so a message or error emitted while nothing is collecting
     * is dropped.
     */
    private val _messageFlow = MutableSharedFlow<String>()
    val messageFlow: SharedFlow<String> = _messageFlow
    private val _loadingFlow = MutableStateFlow(OneShotEvent(false))
    val loadingStateFlow: StateFlow<OneShotEvent<Boolean>> = _loadingFlow.asStateFlow()
    private val _errorFlow = MutableSharedFlow<String>()
    val errorFlow: SharedFlow<String> = _errorFlow
    private val _cardListData = MutableLiveData<OneShotEvent<List<ObmemexCard>>>()
    val cardsLiveData: LiveData<OneShotEvent<List<ObmemexCard>>> = _cardListData
    private var cardList = listOf<ObmemexCard>()

    /**
     * Stored under KEY_SELECTED_CARD in the handle, so the value is null until it is first set.
     */
    var selectedCard: ObmemexCard?
        get() = handle[KEY_SELECTED_CARD]
        set(value) { handle[KEY_SELECTED_CARD] = value }

    /**
     * Falls back to tab 0 when no index has been saved.
     */
    var selectedTabIndex: Int
        get() = handle[KEY_SELECTED_TAB_INDEX] ?: 0
        set(value) { handle[KEY_SELECTED_TAB_INDEX] = value }

    /**
     * Loading is shown around the lock check. A message is sent only when the keyguard is not
     * secure.
     */
    fun checkDeviceLock(context: Context) = viewModelScope.launch(dispatcher) {
        _loadingFlow.emit(OneShotEvent(true))

        if (!deviceLockManager.isKeyguardSecure(context)) {
            _messageFlow.emit(getString(StringResources.ap_obmemex_user_not_define_lock))
        }

        _loadingFlow.emit(OneShotEvent(false))
    }

    fun loadCards() = viewModelScope.launch(dispatcher) {
        // A non-empty cached list is posted again without calling the use case. postValue is used
        // because this code runs on the dispatcher rather than necessarily on the main thread.
        if (cardList.isNotEmpty()) {
            _cardListData.postValue(OneShotEvent(cardList))
            return@launch
        }

        // Loading is turned off in both the success branch and the failure branch, so the
        // indicator does not stay on after either outcome.
        _loadingFlow.emit(OneShotEvent(true))
        (getObmemexCardListUseCase.retry(true) as Result<List<ObmemexCard>?>).onSuccess {
            _loadingFlow.emit(OneShotEvent(false))
            // A null result becomes an empty list. Because the cache check only skips loading when
            // the list is non-empty, a later loadCards call fetches again.
            cardList = it?.sortedWith(CardComparator()) ?: listOf()
            _cardListData.postValue(OneShotEvent(cardList))
        }.onFailure {
            _loadingFlow.emit(OneShotEvent(false))
            // The exception's own message is preferred. The string resource is used only when the
            // message is null.
            _errorFlow.emit(it.message
                ?: getString(StringResources.ap_obmemex_error_in_load_cards_from_db)
            )
        }
    }

    /**
     * Delegates straight to the validator to start the service with the given context.
     */
    fun closeNotice(context: Context) {
        obmemexValidator.startObmemexService(context)
    }

    internal companion object {
        private const val KEY_SELECTED_CARD = "KEY_SELECTED_CARD"
        private const val KEY_SELECTED_TAB_INDEX = "KEY_SELECTED_TAB_INDEX"
    }
}
