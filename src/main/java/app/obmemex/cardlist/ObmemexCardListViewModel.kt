/*
 * Loads the user's cards through a use case, sorts the default card to the front and publishes the
 * list, loading state and errors as one-shot LiveData events for the screen to consume once.
 * Removing a card deletes its token remotely, then deletes the local card, then reloads the list,
 * each step posting loading and error events. Card backgrounds are fetched per card, decoded from
 * Base64 into a drawable, published under a name-plus-digits key and written back through another
 * use case. Snackbar-style messages go out on a SharedFlow and the expand or collapse mode lives
 * in a StateFlow.
 */
package app.obmemex.cardlist

import app.emv.AnalyticsEvents
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.qrcard.FillCardsData
import app.qrcard.ObmemexCardInfo
import app.lifecycle.Logger2.debug
import ir.welvotra.android.obmemex.domain.model.ObmemexCardBackgroundResponse
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.model.ObmemexCardListMode
import java.util.Locale
import app.base.getFormattedString
import app.base.getStringForLocale
import app.logging.AppLogger
import app.resources.StringResources
import obmemex.usecase.BooleanRetryable
import obmemex.usecase.CardSuspendB
import obmemex.usecase.EnabledConsumer
import obmemex.usecase.EnabledFlagSupplier
import obmemex.usecase.FlagSetter
import obmemex.usecase.FlagSetterB
import obmemex.usecase.FourStringSuspend
import obmemex.usecase.LoadedSupplier
import obmemex.usecase.LongSender
import obmemex.usecase.LongStringSuspend
import obmemex.usecase.ReadySupplier
import obmemex.usecase.StringPairRequest
import obmemex.usecase.StringSender
import obmemex.usecase.ValidSupplier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Every coroutine here runs on the injected dispatcher inside viewModelScope, so it is cancelled
 * when the view model is cleared; LiveData is therefore updated with postValue rather than
 * setValue.
 */
class ObmemexCardListViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getObmemexCardListUseCase: BooleanRetryable,
    private val deleteObmemexCardUseCase: LongSender,
    private val deleteTokenUseCase: StringSender,
    private val setObmemexCardDefaultUseCase: CardSuspendB,
    private val getObmemexCardBackgroundUseCase: StringPairRequest,
    private val updateCardBackgroundImageByFileNameUseCase: FourStringSuspend,
    private val updateCardAliasUseCase: LongStringSuspend,
    private val setObmemexServiceEnabledUseCase: EnabledConsumer,
    private val isObmemexServiceEnabledUseCase: EnabledFlagSupplier,
    private val isObmemexOnlyInAppWorkUseCase: LoadedSupplier,
    private val setObmemexIntroShowedUseCase: FlagSetterB,
    private val isObmemexIntroShowedUseCase: ValidSupplier,
    private val setApCardPromotionShowedUseCase: FlagSetter,
    private val isApCardPromotionShowedUseCase: ReadySupplier,
) : ViewModel() {

    /**
     * These getters call their use case on every read, so each access gives the current stored
     * value, not one captured at construction.
     */
    val isApPromotionShowed get() = isApCardPromotionShowedUseCase()
    val isIntroShowed get() = isObmemexIntroShowedUseCase()
    val isServiceEnabled get() = isObmemexServiceEnabledUseCase()

    /**
     * Each value is wrapped in OneShotEvent so an observer that re-subscribes, for example after
     * rotation, is not meant to handle the same event twice.
     */
    private val mutableUpdates = MutableLiveData<OneShotEvent<() -> Unit>>()
    val updates: LiveData<OneShotEvent<() -> Unit>> = mutableUpdates

    private val mutableLoading = MutableLiveData<OneShotEvent<Boolean>>()
    val loading: LiveData<OneShotEvent<Boolean>> = mutableLoading

    private val mutableCardList = MutableLiveData<OneShotEvent<FillCardsData>>()
    val cardList: LiveData<OneShotEvent<FillCardsData>> = mutableCardList

    private val mutableError = MutableLiveData<OneShotEvent<String?>>()
    val error: LiveData<OneShotEvent<String?>> = mutableError

    private val mutableBackgrounds = MutableLiveData<OneShotEvent<Pair<String, ObmemexCardInfo?>>>()
    val backgrounds: LiveData<OneShotEvent<Pair<String, ObmemexCardInfo?>>> = mutableBackgrounds

    /**
     * A SharedFlow with no replay: a message emitted while nobody is collecting is dropped.
     */
    private val mutableMessages = MutableSharedFlow<Int>()
    val messages: SharedFlow<Int> = mutableMessages

    private val mutableListMode = MutableStateFlow(ObmemexCardListMode.COLLAPSED)
    val listMode: StateFlow<ObmemexCardListMode> = mutableListMode

    fun loadCards(firstLoad: Boolean = false) {
        viewModelScope.launch(dispatcher) {
            fetchCards(firstLoad)
        }
    }

    fun setDefaultCard(obmemexCard: ObmemexCard) {
        // The flag is set on the caller's object before the use case runs, so that instance
        // already reads as default even if the call fails.
        obmemexCard.isDefault = true
        viewModelScope.launch(dispatcher) {
            setObmemexCardDefaultUseCase.suspendCardB(obmemexCard)
            fetchCards(notifyAndCollapseCards = true)
        }
    }

    /**
     * Shared by loadCards, setDefaultCard and deleteCard; only a first load shows the spinner and
     * sends analytics, and notifyAndCollapseCards is passed through to the screen inside
     * FillCardsData.
     */
    private suspend fun fetchCards(firstLoad: Boolean = false, notifyAndCollapseCards: Boolean = false) {
        if (firstLoad)
            mutableLoading.postValue(OneShotEvent(true))
        (getObmemexCardListUseCase.retry(true) as Result<List<ObmemexCard>?>)
            .onSuccess {
                // The spinner is cleared on success even when it was never shown, which keeps a
                // leftover true from a previous load from staying up.
                mutableLoading.postValue(OneShotEvent(false))
                // Default card goes first
                (it ?: emptyList())
                    .sortedByDescending { obmemexCard -> obmemexCard.isDefault }
                    .let { obmemexCardList ->
                        mutableCardList.postValue(OneShotEvent(FillCardsData(notifyAndCollapseCards, obmemexCardList)))
                        // Analytics are sent only on the first load, so reloads after a delete or
                        // a default change do not log the list again.
                        if (firstLoad) {
                            // Last argument: 2 when the service works only inside the app, otherwise 1
                            if (obmemexCardList.isEmpty()) {
                                // An empty list still logs, with zero counts and empty bank
                                // fields.
                                AnalyticsEvents.logCardsList(
                                    0,
                                    0,
                                    "",
                                    "",
                                    "",
                                    if (isObmemexOnlyInAppWorkUseCase()) 2 else 1,
                                )
                            } else {
                                try {
                                    // The default card must come first for this to work; first {
                                    // isDefault } throws when no card is default, which lands in
                                    // the catch below instead of stopping the list update already
                                    // posted.
                                    AnalyticsEvents.logCardsList(
                                        obmemexCardList.size,
                                        obmemexCardList.first { card -> card.isDefault }.bankId.toInt(),
                                        getStringForLocale(obmemexCardList.first { card -> card.isDefault }.bankNameResId, Locale.ENGLISH),
                                        obmemexCardList.map { card -> card.bankId }.joinToString(","),
                                        obmemexCardList.joinToString(",") { card -> getStringForLocale(card.bankNameResId, Locale.ENGLISH) },
                                        if (isObmemexOnlyInAppWorkUseCase()) 2 else 1,
                                    )
                                } catch (e: Exception) {
                                    AppLogger.logException(e)
                                    AppLogger.logInfo("card list has items but does not have default item ${obmemexCardList.size}")
                                }
                            }
                        }
                    }
            }
            .onFailure {
                mutableLoading.postValue(OneShotEvent(false))
                // The use case's own message is preferred and the generic load-error string is
                // used only when the exception has none.
                mutableError.postValue(OneShotEvent(it.message ?: getFormattedString(StringResources.ap_obmemex_error_in_load_cards_from_db)))
            }
    }

    fun markApPromotionShown() {
        setApCardPromotionShowedUseCase.setFlag(true)
    }

    fun setListMode(listMode: ObmemexCardListMode) {
        mutableListMode.value = listMode
    }

    fun markIntroShown() {
        setObmemexIntroShowedUseCase.setFlagB(true)
    }

    fun enableService() {
        setObmemexServiceEnabledUseCase.setEnabled(true)
        AnalyticsEvents.logObmemexToggle(false, 2)
    }

    /**
     * A failure is reported to the user as a duplicate-alias message whatever its cause; onDone
     * runs on the dispatcher's thread, not necessarily the main thread.
     */
    fun updateCardAlias(cardId: Long, alias: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch(dispatcher) {
            (updateCardAliasUseCase.suspendLong(cardId, alias) as Result<*>).onFailure {
                mutableMessages.emit(StringResources.ap_obmemex_card_list_bottom_sheet_duplicate_alias_error)
                onDone(false)
            }.onSuccess {
                onDone(true)
            }
        }
    }

    /**
     * Suspending and public so that removeCard can chain it after token deletion inside its own
     * coroutine; on success it reloads the list without the first-load spinner or analytics.
     */
    suspend fun deleteCard(obmemexCard: ObmemexCard) {
        mutableLoading.postValue(OneShotEvent(true))
        val count = deleteObmemexCardUseCase.sendLong(obmemexCard.id) as Result<*>
        // The isSuccess check duplicates what onSuccess already does; the failure branch below
        // runs only on failure, so exactly one branch runs.
        if (count.isSuccess) {
            count.onSuccess {
                mutableLoading.postValue(OneShotEvent(false))
                fetchCards()
            }
        }
        count.onFailure {
            mutableLoading.postValue(OneShotEvent(false))
            mutableError.postValue(OneShotEvent(getFormattedString(StringResources.ap_obmemex_error_occurred_message)))
        }
    }

    fun removeCard(obmemexCard: ObmemexCard) {
        viewModelScope.launch(dispatcher) {
            mutableLoading.postValue(OneShotEvent(true))
            // The remote token is deleted first; the local card is removed only when that
            // succeeds, so a network failure leaves the card in place and shows a connection
            // error.
            val response = deleteTokenUseCase.send(obmemexCard.tokenUniqueReference) as Result<*>
            if (response.isSuccess) {
                response.onSuccess {
                    mutableLoading.postValue(OneShotEvent(false))
                    // The spinner is cleared here and set again by deleteCard, so the user sees it
                    // flicker off and on between the two steps.
                    deleteCard(obmemexCard)
                }
            }
            response.onFailure {
                mutableLoading.postValue(OneShotEvent(false))
                mutableError.postValue(OneShotEvent(getFormattedString(StringResources.ap_network_call_error_server_connection)))
            }
        }
    }

    /**
     * Results are posted asynchronously, so several cards can load at once and the screen matches
     * each event to its card by the key.
     */
    fun loadCardBackground(imageFileName: String, maskedPan: String, context: Context) {
        debug("kahrobabg", "getObmemexCardBackground $imageFileName start")
        viewModelScope.launch(dispatcher) {
            // Results are keyed by image file name plus the card's last four digits
            val key = "$imageFileName${maskedPan.takeLast(4)}"
            (getObmemexCardBackgroundUseCase.submitPair(imageFileName, maskedPan) as Result<ObmemexCardBackgroundResponse?>)
                .onSuccess {
                    try {
                        val backgroundImageBase64 = it?.responseContent
                        val cardNumberColor = it?.cardNumberColor
                        // Any decode failure here is caught below and posted as a null entry for
                        // the key, so the screen can fall back to a default look.
                        val decodedString = Base64.decode(backgroundImageBase64, Base64.NO_WRAP)
                        // BitmapFactory returns null for bytes that are not an image, which gives
                        // a null drawable while the colour can still be used.
                        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                        val backgroundDrawable = decodedByte?.let {
                            BitmapDrawable(context.resources, decodedByte)
                        }
                        debug("kahrobabg", "getObmemexCardBackground $imageFileName , ${backgroundDrawable != null} , $cardNumberColor")
                        mutableBackgrounds.postValue(OneShotEvent(key to ObmemexCardInfo(backgroundDrawable, cardNumberColor)))
                        // The result is persisted when at least one of image or colour came back;
                        // if both are null nothing is written.
                        if (backgroundImageBase64 != null || cardNumberColor != null) {
                            updateCardBackgroundImageByFileNameUseCase.suspendFour(imageFileName, maskedPan.takeLast(4), backgroundImageBase64, cardNumberColor)
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                        mutableBackgrounds.postValue(OneShotEvent(key to null))
                    }
                }
                .onFailure {
                    debug("kahrobabg", "getObmemexCardBackground failed: ${it.message}")
                    // Failure posts the same null entry as a decode error, so the screen handles
                    // both cases the same way.
                    mutableBackgrounds.postValue(OneShotEvent(key to null))
                }
        }
    }
}
