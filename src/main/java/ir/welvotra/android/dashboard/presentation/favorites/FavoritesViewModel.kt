/*
 * Backs the favourites screen. On creation it loads all services into a state flow. saveFavorites
 * sends a chosen id array to the save handler, after possibly adding one bundled default service
 * id. Both operations run on the IO dispatcher and bracket their use-case call with true and false
 * progress events. A failed save surfaces as a one-off localized message.
 */
package ir.welvotra.android.dashboard.presentation.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import app.base.getString
import app.lifecycle2.ApiResult
import app.resources5.StringResources
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dashboard.domain.model.ServiceData
import app.dashboard3.DashboardDataSource
import app.dashboard4.GetAllServicesUseCase
import app.dashboard4.IdArrayHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dashboard.model.AllServicesPack
import ir.welvotra.android.core.sync.domain.model.RequestMode

class FavoritesViewModel(
    private val getAllServiceUseCase: GetAllServicesUseCase,
    private val setFavoritesServiceUseCase: IdArrayHandler,
    private val designConfig: DashboardDataSource
) : ViewModel() {

    private val servicesState = MutableStateFlow<List<AllServicesPack>>(emptyList())
    val services: StateFlow<List<AllServicesPack>> = servicesState

    /**
     * After a successful save this holds the Boolean returned by the save handler.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Read from the design data source on every access rather than cached.
     */
    val favoriteLimit: Int get() = designConfig.getColumnCount()

    val loading: StateFlow<Boolean> = loadingState

    /**
     * Created without replay or buffer, so an emit is dropped when no collector is active;
     * otherwise it suspends until the active collectors take it.
     */
    private val progressEvents = MutableSharedFlow<Boolean>()
    val progress = progressEvents.asSharedFlow()

    private val messageEvents = MutableSharedFlow<String>()
    val messages = messageEvents.asSharedFlow()

    init {
        loadServices()
    }

    /**
     * Appends the id of the first bundled service that is not yet in [fav],
     * unless every service is already included. On any failure [fav] is returned unchanged.
     */
    private fun ensureFavoriteIncluded(fav: Array<Int>): Array<Int> {
        return try {
            // The anonymous TypeToken subclass keeps the List<ServiceData> element type, which a
            // plain class literal would lose to erasure.
            val type = object : TypeToken<List<ServiceData>>() {}.type
            val services = Json.getGson().fromJson<List<ServiceData>>(
                getString(StringResources.default_favorite_service),
                type
            )
            // Nothing is added when every bundled service id is already present in fav.
            if (services.all { service -> fav.any { f -> service.id == f } }) return fav

            // Example: bundled ids 3 and 7 with fav [7] yield [7, 3]; at most one id is added per
            // call.
            val favoriteDataService = services.firstOrNull { service -> fav.none { f -> service.id == f } }
            if (favoriteDataService != null) {
                fav + favoriteDataService.id
            } else {
                fav
            }
        } catch (_: Exception) {
            fav
        }
    }

    fun saveFavorites(serviceIds: Array<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            progressEvents.emit(true)

            val idsToSave = ensureFavoriteIncluded(serviceIds)

            val result = setFavoritesServiceUseCase.handleIds(idsToSave)
            // Progress is turned off before the result is inspected, so the error message below
            // comes after the indicator is hidden.
            progressEvents.emit(false)
            when (result) {
                is ApiResult.Success<*> -> {
                    loadingState.value = result.data as Boolean
                }

                is ApiResult.Failure<*> -> {
                    messageEvents.emit(getString(StringResources.ap_general_error_unknown_description))
                }
            }
        }
    }

    fun loadServices() {
        viewModelScope.launch(Dispatchers.IO) {
            progressEvents.emit(true)
            val result = getAllServiceUseCase.getAllServices(RequestMode.DEFAULT)
            progressEvents.emit(false)
            when (result) {
                is ApiResult.Success -> {
                    servicesState.value = result.data
                }

                else -> {}
            }
        }
    }
}
