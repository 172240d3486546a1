/*
 * Loads, toggles, updates and deletes saved frequent entries for one input category, fixed at
 * creation from the saved state, and publishes the current list through a state flow. Each public
 * action launches a coroutine on the injected dispatcher and routes by category: mobile and
 * merchant entries use their own use cases, while ADSL, bill and plate share the common use cases,
 * which also receive the category. Every update or delete is followed by a full reload, so the
 * flow holds the list as read back after the change rather than a locally patched copy.
 */
package ir.welvotra.android.apdashboard.presentation.setting.frequently

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.AllCommonUseCase
import usecase.AllMerchantsUseCase
import usecase.AllMobileUseCase
import usecase.DeleteCommonUseCase
import usecase.DeleteMerchantUseCase
import usecase.DeleteMobileUseCase
import usecase.UpdateCommonUseCase
import usecase.UpdateMerchantUseCase
import usecase.UpdateMobileUseCase
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyCommon
import ir.welvotra.android.frequently.entity.FrequentlyMerchant
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FrequentlyViewModel(
    savedStateHandle: SavedStateHandle,
    private val allMobileUseCase: AllMobileUseCase,
    private val allCommonUseCase: AllCommonUseCase,
    private val allMerchantsUseCase: AllMerchantsUseCase,
    private val deleteMobileUseCase: DeleteMobileUseCase,
    private val deleteCommonUseCase: DeleteCommonUseCase,
    private val deleteMerchantUseCase: DeleteMerchantUseCase,
    private val updateMobileUseCase: UpdateMobileUseCase,
    private val updateCommonUseCase: UpdateCommonUseCase,
    private val updateMerchantUseCase: UpdateMerchantUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Read once at construction; when the key is absent, MOBILE is used, so a screen opened
     * without this argument shows mobile entries. All later routing depends on this value.
     */
    val inputType =
        savedStateHandle.get<FrequentlyInputType>("frequently_input_type") ?: FrequentlyInputType.MOBILE

    /**
     * Null means nothing has loaded yet, which differs from an empty list returned by a use case;
     * only this class writes it.
     */
    private val mutableItems = MutableStateFlow<List<FrequentlyInput>?>(null)
    val items = mutableItems.asStateFlow()

    init {
        // Starts the first load as soon as the view model is created, so collectors see null until
        // that coroutine finishes.
        getAllFrequentlyItems()
    }

    /**
     * The flag is flipped in place on the caller's object before saving, so the caller's instance
     * already shows the new state; saving then takes the same path as an explicit update,
     * including the reload.
     */
    fun toggleFrequentlyItem(frequentlyItem: FrequentlyInput) {
        frequentlyItem.isEnabled = frequentlyItem.isEnabled.not()
        updateFrequentlyItem(frequentlyItem)
    }

    /**
     * The item must match the category: a FrequentlyMobile for MOBILE, a FrequentlyMerchant for
     * MERCHANT, otherwise a FrequentlyCommon; a mismatched item makes the cast throw inside the
     * launched coroutine. Any other category value does nothing.
     */
    fun deleteFrequentlyItem(frequentlyItem: FrequentlyInput) {
        viewModelScope.launch(dispatcher) {
            when (inputType) {
                FrequentlyInputType.MOBILE -> deleteMobileItem(frequentlyItem as FrequentlyMobile)
                FrequentlyInputType.ADSL -> deleteCommonItem(frequentlyItem as FrequentlyCommon)
                FrequentlyInputType.BILL -> deleteCommonItem(frequentlyItem as FrequentlyCommon)
                FrequentlyInputType.PLATE -> deleteCommonItem(frequentlyItem as FrequentlyCommon)
                FrequentlyInputType.MERCHANT -> deleteMerchantItem(frequentlyItem as FrequentlyMerchant)
                else -> {}
            }
        }
    }

    /**
     * Same routing and cast rule as delete; the reload after saving replaces the whole list in the
     * flow.
     */
    fun updateFrequentlyItem(frequentlyItem: FrequentlyInput) {
        viewModelScope.launch(dispatcher) {
            when (inputType) {
                FrequentlyInputType.MOBILE -> updateMobileItem(frequentlyItem as FrequentlyMobile)
                FrequentlyInputType.ADSL -> updateCommonItem(frequentlyItem as FrequentlyCommon)
                FrequentlyInputType.BILL -> updateCommonItem(frequentlyItem as FrequentlyCommon)
                FrequentlyInputType.PLATE -> updateCommonItem(frequentlyItem as FrequentlyCommon)
                FrequentlyInputType.MERCHANT -> updateMerchantItem(frequentlyItem as FrequentlyMerchant)
                else -> {}
            }
        }
    }

    /**
     * Each call starts its own coroutine, so overlapping loads or edits may finish in any order
     * and whichever assigns last sets the list.
     */
    fun getAllFrequentlyItems() {
        viewModelScope.launch(dispatcher) {
            when (inputType) {
                FrequentlyInputType.MOBILE -> getMobileItems()
                FrequentlyInputType.ADSL -> getCommonItems()
                FrequentlyInputType.BILL -> getCommonItems()
                FrequentlyInputType.PLATE -> getCommonItems()
                FrequentlyInputType.MERCHANT -> getMerchantItems()
                else -> {}
            }
        }
    }

    /**
     * The common entries are shared by ADSL, bill and plate, so the category is passed to the
     * update, and the reload uses the same category.
     */
    private suspend fun updateCommonItem(frequentlyCommon: FrequentlyCommon) {
        updateCommonUseCase.invoke(inputType, frequentlyCommon)
        getCommonItems()
    }

    private suspend fun updateMobileItem(frequentlyMobile: FrequentlyMobile) {
        updateMobileUseCase.invoke(frequentlyMobile)
        getMobileItems()
    }

    private suspend fun updateMerchantItem(frequentlyMerchant: FrequentlyMerchant) {
        updateMerchantUseCase.invoke(frequentlyMerchant)
        getMerchantItems()
    }

    private suspend fun deleteCommonItem(frequentlyCommon: FrequentlyCommon) {
        deleteCommonUseCase.invoke(frequentlyCommon)
        getCommonItems()
    }

    private suspend fun deleteMobileItem(frequentlyMobile: FrequentlyMobile) {
        deleteMobileUseCase.invoke(frequentlyMobile)
        getMobileItems()
    }

    private suspend fun deleteMerchantItem(frequentlyMerchant: FrequentlyMerchant) {
        deleteMerchantUseCase.invoke(frequentlyMerchant)
        getMerchantItems()
    }

    /**
     * The result replaces the flow value whole; an empty list moves the state out of null just
     * like a full one.
     */
    private suspend fun getCommonItems() {
        mutableItems.value = allCommonUseCase.invoke(inputType)
    }

    private suspend fun getMobileItems() {
        mutableItems.value = allMobileUseCase.invoke()
    }

    private suspend fun getMerchantItems() {
        mutableItems.value = allMerchantsUseCase.invoke()
    }

    companion object
}
