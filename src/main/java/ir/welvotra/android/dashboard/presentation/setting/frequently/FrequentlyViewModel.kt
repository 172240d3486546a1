package ir.welvotra.android.dashboard.presentation.setting.frequently

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyCommon
import ir.welvotra.android.frequently.entity.FrequentlyMerchant
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.frequently.entity.FrequentlyPhone

import app.dashboard.frequently.FrequentlyState

import app.frequently3.FrequentlyCommitter
import app.frequently3.FrequentlyCommonListener
import app.frequently3.FrequentlyInputTypeHandler
import app.frequently3.FrequentlyMerchantListener
import app.frequently3.FrequentlyMerchantSubmitter
import app.frequently3.FrequentlyMobileListener
import app.frequently3.FrequentlyMobileSubmitter
import app.frequently3.FrequentlyPhoneListener
import app.frequently3.FrequentlyPhoneSubmitter
import app.frequently3.ItemsClearer
import app.frequently3.ItemsLoader
import app.frequently3.ItemsRefresher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FrequentlyViewModel(
    savedStateHandle: SavedStateHandle,
    private val allMobileUseCase: ItemsRefresher,
    private val allCommonUseCase: FrequentlyInputTypeHandler,
    private val allMerchantsUseCase: ItemsLoader,
    private val allPhonesUseCase: ItemsClearer,
    private val deleteMobileUseCase: FrequentlyMobileListener,
    private val deleteCommonFrequentlyUseCase: FrequentlyCommonListener,
    private val deleteMerchantUseCase: FrequentlyMerchantListener,
    private val deletePhoneUseCase: FrequentlyPhoneListener,
    private val updateMobileUseCase: FrequentlyMobileSubmitter,
    private val updateCommonFrequentlyUseCase: FrequentlyCommitter,
    private val updateMerchantUseCase: FrequentlyMerchantSubmitter,
    private val updatePhoneUseCase: FrequentlyPhoneSubmitter,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    //type of frequently items to load, MOBILE when none was saved
    val inputType = savedStateHandle.get<FrequentlyInputType>("frequently_input_type")
        ?: FrequentlyInputType.MOBILE

    /**
     * The list starts as null so "not loaded yet" differs from an empty list. The type is fixed
     * for the life of this ViewModel.
     */
    private val mutableState = MutableStateFlow(FrequentlyState(null, inputType))
    val state: StateFlow<FrequentlyState> = mutableState.asStateFlow()

    /**
     * Holds the latest message until clearEvent. A StateFlow does not emit a value equal to the
     * current one, so a repeated equal message shows again only after a clear.
     */
    private val mutableEvent = MutableStateFlow<FrequentlyMessage?>(null)
    val event: StateFlow<FrequentlyMessage?> = mutableEvent.asStateFlow()

    init {
        // Runs once per ViewModel, so the list loads when it is created and is not reloaded on
        // later collection.
        loadItems()
    }

    //clear the current message
    fun clearEvent() {
        // Resetting to null lets the next message, even an equal one, be emitted again.
        mutableEvent.value = null
    }

    //turn an event into the matching message
    fun onEvent(event: FrequentlyEvent) {
        when (event) {
            is FrequentlyEvent.ErrorEvent -> {
                mutableEvent.value = FrequentlyMessage.ErrorMessage(event.item)
            }

            is FrequentlyEvent.DismissEvent -> {
                mutableEvent.value = FrequentlyMessage.DismissMessage(event.item)
            }

            is FrequentlyEvent.SuccessEvent -> {
                mutableEvent.value = FrequentlyMessage.SuccessMessage(event.item)
            }
        }
    }

    //flip the default flag of the item and commit it
    fun toggleFavorite(frequentlyItem: FrequentlyInput) {
        // This changes the caller's item in place before the commit runs, so the flag stays
        // flipped even if the commit fails.
        frequentlyItem.isDefault = !frequentlyItem.isDefault
        updateItem(frequentlyItem)
    }

    //commit frequently used data
    fun updateItem(frequentlyItem: FrequentlyInput) {
        // Calls launch separately on the injected dispatcher, so overlapping updates or deletes
        // can finish in any order. The last reload to finish sets the state.
        viewModelScope.launch(dispatcher) {
            // Dispatch follows the saved inputType, not the item's own class, so an item whose
            // type differs from inputType fails its cast with ClassCastException.
            when (inputType) {
                // Each update commits first and then reloads the whole list, so the state shows
                // the stored data rather than the edited object.
                FrequentlyInputType.MOBILE -> updateMobile(frequentlyItem as FrequentlyMobile)
                FrequentlyInputType.BILL -> updateCommon(frequentlyItem as FrequentlyCommon)
                FrequentlyInputType.MERCHANT -> updateMerchant(frequentlyItem as FrequentlyMerchant)
                FrequentlyInputType.PHONE -> updatePhone(frequentlyItem as FrequentlyPhone)
                else -> Unit
            }
        }
    }

    //Remove frequently used data
    fun deleteItem(frequentlyItem: FrequentlyInput) {
        viewModelScope.launch(dispatcher) {
            when (inputType) {
                FrequentlyInputType.MOBILE -> deleteMobile(frequentlyItem as FrequentlyMobile)
                FrequentlyInputType.BILL -> deleteCommon(frequentlyItem as FrequentlyCommon)
                FrequentlyInputType.MERCHANT -> deleteMerchant(frequentlyItem as FrequentlyMerchant)
                FrequentlyInputType.PHONE -> deletePhone(frequentlyItem as FrequentlyPhone)
                else -> Unit
            }
        }
    }

    //load frequently based on inputType
    private fun loadItems() {
        // For input types outside these four branches nothing loads, and the state keeps its null
        // list.
        viewModelScope.launch(dispatcher) {
            when (inputType) {
                FrequentlyInputType.MOBILE -> loadMobiles()
                FrequentlyInputType.BILL -> loadCommon()
                FrequentlyInputType.MERCHANT -> loadMerchants()
                FrequentlyInputType.PHONE -> loadPhones()
                else -> Unit
            }
        }
    }

    //commit frequently used data(common type) and reload data
    private suspend fun updateCommon(frequentlyCommon: FrequentlyCommon) {
        // Only the common use case gets inputType. Here that is always BILL, because this branch
        // is only reached for BILL.
        updateCommonFrequentlyUseCase.submitCommon(inputType, frequentlyCommon)
        loadCommon()
    }

    //commit frequently used data(merchant type) and reload data
    private suspend fun updateMerchant(frequentlyMerchant: FrequentlyMerchant) {
        updateMerchantUseCase.submitMerchant(frequentlyMerchant)
        loadMerchants()
    }

    //commit frequently used data(mobile type) and reload data
    private suspend fun updateMobile(frequentlyMobile: FrequentlyMobile) {
        updateMobileUseCase.submitMobile(frequentlyMobile)
        loadMobiles()
    }

    //commit frequently used data(phone type) and reload data
    private suspend fun updatePhone(frequentlyPhone: FrequentlyPhone) {
        updatePhoneUseCase.submitPhone(frequentlyPhone)
        loadPhones()
    }

    //Remove frequently used data of common type and reload data
    private suspend fun deleteCommon(frequentlyCommon: FrequentlyCommon) {
        deleteCommonFrequentlyUseCase.onCommon(frequentlyCommon)
        loadCommon()
    }

    //Remove frequently used data of Merchant type and reload data
    private suspend fun deleteMerchant(frequentlyMerchant: FrequentlyMerchant) {
        deleteMerchantUseCase.onMerchant(frequentlyMerchant)
        loadMerchants()
    }

    //Remove frequently used data of mobile type and reload data
    private suspend fun deleteMobile(frequentlyMobile: FrequentlyMobile) {
        deleteMobileUseCase.onMobile(frequentlyMobile)
        loadMobiles()
    }

    //Remove frequently used data of phone type and reload data
    private suspend fun deletePhone(frequentlyPhone: FrequentlyPhone) {
        deletePhoneUseCase.onPhone(frequentlyPhone)
        loadPhones()
    }

    //load frequently used data of common type into the state
    private suspend fun loadCommon() {
        // Each load replaces the whole state with a new list and the same inputType.
        allCommonUseCase.submitInputType(inputType).let { list ->
            mutableState.value = FrequentlyState(list as List<FrequentlyInput>?, inputType)
        }
    }

    //load frequently used data of merchant type into the state
    private suspend fun loadMerchants() {
        allMerchantsUseCase.load().let { list ->
            mutableState.value = FrequentlyState(list as List<FrequentlyInput>?, inputType)
        }
    }

    //load frequently used data of mobile type into the state
    private suspend fun loadMobiles() {
        allMobileUseCase.refresh().let { list ->
            mutableState.value = FrequentlyState(list as List<FrequentlyInput>?, inputType)
        }
    }

    //load frequently used data of phone type into the state
    private suspend fun loadPhones() {
        // The list returned by clear() becomes the phone list in the state.
        allPhonesUseCase.clear().let { list ->
            mutableState.value = FrequentlyState(list as List<FrequentlyInput>?, inputType)
        }
    }


    companion object

}
