/*
 * Loads all services for display and saves the favorites a user selects, reporting results through
 * flows. The init block fetches services once and sets loading to true before the call and false
 * after it. setFavoriteServices merges the selection with stored favorite data, saves the result,
 * then either sets favoriteSaved or emits an error message. Loading and errors are shared flows
 * without replay, so only collectors that are already active see them.
 */
package ir.welvotra.android.apdashboard.presentation.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.GetAllServiceUseCase
import usecase.SetFavoritesServiceUseCase
import com.google.gson.Gson
import ir.welvotra.android.apdashboard.domain.model.ServiceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import design.DesignConfig
import localization.StringResolver
import resources.StringResources
import common.Resource
import ui.ServiceItem

class FavoritesViewModel(
    private val getAllServiceUseCase: GetAllServiceUseCase,
    private val setFavoritesServiceUseCase: SetFavoritesServiceUseCase,
    private val designConfig: DesignConfig,
) : ViewModel() {
    private val mutableServices = MutableStateFlow<List<ServiceItem>>(listOf())
    val services: StateFlow<List<ServiceItem>> = mutableServices

    private val mutableFavoriteSaved = MutableStateFlow<Boolean>(false)
    val favoriteSaved: StateFlow<Boolean> = mutableFavoriteSaved

    private val mutableLoading = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> = mutableLoading.asSharedFlow()


    private val mutableError = MutableSharedFlow<String>()
    val errors: SharedFlow<String> = mutableError.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.emit(true)
            val result = getAllServiceUseCase.execute()
            mutableLoading.emit(false)
            // Any result that is not a success leaves services as the empty initial list and emits
            // no error.
            when (result) {
                is Resource.Success -> {
                    mutableServices.value = result.data
                }
                else -> {

                }
            }
        }

    }

    // Adds the first stored service that is not yet a favorite, unless all stored services are already favorites.
    private fun mergeStoredFavorites(fav: Array<Int>): Array<Int> {
        try {
            val r = Gson()
                .fromJson(
                    StringResolver.get(StringResources.favorite_service),
                    ServiceListTypeToken().type
                ) as List<ServiceData>

            // When the sizes are equal, the selection is returned unchanged. For example, three
            // selected ids and three stored services add nothing.
            if (fav.size == r.size){
                return fav
            }
           // Otherwise the id of the first stored service missing from fav is appended: fav [1,2]
           // with stored ids 1, 2 and 5 gives [1,2,5]. If no stored id is missing, the elvis
           // return gives back fav as it is.
           return  fav.plus(r.firstOrNull{
                fav.firstOrNull { favItem-> favItem == it.id } == null
            }?.id ?:  return fav)

        }catch (ignored: Exception){
            // Any failure in lookup or parsing falls back to the selection without merging.
            return fav
        }
    }

    fun setFavoriteServices(serviceIds: Array<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.emit(true)
            val fav = mergeStoredFavorites(serviceIds)
            val result = setFavoritesServiceUseCase.execute(fav)
            // Loading is cleared before the result is handled, so it turns false on every outcome.
            mutableLoading.emit(false)

            when (result) {
                is Resource.Success -> {
                    mutableFavoriteSaved.value = result.data
                }
                is Resource.Error -> {
                    // Shows a generic localized message, not the details of the error.
                    mutableError.emit(StringResolver.get(StringResources.error_unknown_error))
                }
                else -> {

                }
            }
        }

    }

    fun getColumn(): Int {
        return designConfig.getColumn()
    }
}
