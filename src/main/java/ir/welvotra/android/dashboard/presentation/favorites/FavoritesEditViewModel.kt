/*
 * Saves favourite service ids and reports the outcome through the loading, error and result state
 * flows. saveFavorites raises loading, then on the IO dispatcher adds one missing favorite_service
 * option to the ids and hands them to the use case. Success clears loading and publishes its data,
 * and Empty clears loading and sets error.
 */
package ir.welvotra.android.dashboard.presentation.favorites

import C5.DataResult

import P9.DashboardStrings

import aa.SetFavoriteServicesUseCase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken

import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dashboard.domain.model.ServiceData

import java.lang.reflect.Type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import t7.readRawString

class FavoritesEditViewModel(
    private val setFavoritesServiceUseCase: SetFavoriteServicesUseCase
) : ViewModel() {

    /**
     * Starts as false, then holds the use case's success data, so its type is left open.
     */
    private val mutableResult: MutableStateFlow<Any?> = MutableStateFlow(false)
    val result: StateFlow<Any?> = mutableResult

    private val mutableError = MutableStateFlow(false)
    val error: StateFlow<Boolean> = mutableError

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    private fun Array<Int>.addMissedItemIn3Column(): Array<Int> {
        try {
            val listType: Type = object : TypeToken<List<ServiceData>>() {}.type
            val options: List<ServiceData> =
                Json.gson().fromJson(DashboardStrings.favorite_service.readRawString(), listType)
            // Equal counts leave the ids unchanged. Otherwise the first option whose id is absent
            // is appended, so ids [1, 2] checked against options 1 to 4 give [1, 2, 3].
            if (size == options.size) return this
            val serviceData = options.find { s -> none { it == s.id } }
            if (serviceData != null) {
                return plus(serviceData.id)
            }
        } catch (e: Exception) {
            // On any failure the ids are kept as given
        }
        return this
    }

    fun saveFavorites(serviceIds: Array<Int>) {
        mutableLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val r = setFavoritesServiceUseCase.execute(serviceIds.addMissedItemIn3Column())
            if (r is DataResult.Success) {
                mutableLoading.value = false
                mutableResult.value = r.data
            } else if (r is DataResult.Empty) {
                mutableLoading.value = false
                mutableError.emit(true)
            }
        }
    }
}
