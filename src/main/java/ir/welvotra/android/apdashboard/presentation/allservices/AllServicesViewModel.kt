/*
 * Exposes all-services screen state as StateFlows: the service list loaded once at construction,
 * categories loaded per syncId on request, and an expanded flag set by the UI. Loads run on the IO
 * dispatcher inside viewModelScope, so they stop when the ViewModel is cleared. An error result
 * leaves the previous value, which is initially an empty list. Search-analytics calls are passed
 * to AllServicesAnalyticManager, which holds the pending query.
 */
package ir.welvotra.android.apdashboard.presentation.allservices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import categories.CategoryItem

import config.DesignConfig

import ir.welvotra.android.apdashboard.domain.model.ServiceData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import result.DataResult

import services.ServiceItem

import usecase.GetAllServiceUseCase
import usecase.GetCategoryUseCase

class AllServicesViewModel(
    private val getAllServiceUseCase: GetAllServiceUseCase,
    private val getCategoryUseCase: GetCategoryUseCase,
    private val designConfig: DesignConfig
) : ViewModel() {

    private val mutableServices = MutableStateFlow(emptyList<ServiceItem>())
    val services: StateFlow<List<ServiceItem>> = mutableServices

    private val mutableCategories = MutableStateFlow(emptyList<CategoryItem>())
    val categories: StateFlow<List<CategoryItem>> = mutableCategories

    /**
     * Starts collapsed (false).
     */
    private var mutableExpanded = MutableStateFlow(false)
    val expanded = mutableExpanded.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // On error, services stays empty; no retry happens.
            val response = getAllServiceUseCase.invoke()
            when(response){
                is DataResult.Success -> {
                    mutableServices.value = response.data
                }
                is DataResult.Error -> {}
            }
        }
    }

    /**
     * Read from designConfig on each call, not cached.
     */
    fun getColumnCount(): Int = designConfig.getColumn()

    /**
     * Each call launches its own load, so with overlapping calls the last one to finish sets
     * categories.
     */
    fun getCategory(syncId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = getCategoryUseCase.invoke(syncId)
            when(response){
                is DataResult.Success -> {
                    mutableCategories.value = response.data
                }
                is DataResult.Error -> {

                }
            }
        }
    }

    /**
     * Reports the pending search query together with the chosen service.
     **/
    fun onServiceSelected(service: ServiceData) {
        // Logs only if a query from logSearch is still cached.
        AllServicesAnalyticManager.logSearchResult(service)
    }

    fun clearSearch() {
        // Discards the cached query so a later selection is not counted as a successful search.
        AllServicesAnalyticManager.clearSearch()
    }

    fun setExpanded(it: Boolean) {
        mutableExpanded.value = it
    }
}
