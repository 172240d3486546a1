/*
 * Lets the user put a chosen service into one slot of the favourites list, then saves the
 * resulting id order. The starting list and selection come from saved state. Changes are published
 * on the state StateFlow, while one-off outcomes go out on a channel as NotifyStates events, each
 * received by a single collector.
 */
package app.favorites

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard4.IdArrayHandler
import app.lifecycle2.ApiResult
import ir.welvotra.android.dashboard.domain.model.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FavoritesEditViewModel(
    private val setFavoritesServiceUseCase: IdArrayHandler, savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _state = MutableStateFlow(FavoritesEditUiState())
    val state = _state.asStateFlow()
    /**
     * This default rendezvous channel makes send suspend until a collector receives, so events
     * wait rather than being dropped while nothing collects.
     */
    private val _eventChannel = Channel<NotifyStates>()
    val eventFlow = _eventChannel.receiveAsFlow()

    init {
        val favoritesServices: List<Service> =
            savedStateHandle.get<ArrayList<Service>>("argFavouriteServices") ?: emptyList()
        val selectedFavoritesServices: Service? =
            savedStateHandle.get<Service>("argFavouriteSelectedService")
        _state.update {
            it.copy(
                favoriteServices = favoritesServices,
                selectedService = selectedFavoritesServices
            )
        }
    }

    fun updateFavoriteService(selectedItem: Int) {
        val service = state.value.selectedService ?: return
        val favorites = state.value.favoriteServices.toMutableList()
        // This replaces rather than inserts: [A, B, C] with selection D and index 1 becomes [A, D,
        // C], and an index outside the list throws.
        favorites[selectedItem] = service
        // The new list goes into state before the save, so on failure the replaced list stays
        // shown with error set.
        _state.update {
            it.copy(
                favoriteServices = favorites, loading = true, error = false, success = false
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Ids are sent in list order, giving [a, d, c] for the example above.
            val result = setFavoritesServiceUseCase.handleIds(favorites.map { it.id }.toTypedArray())
            when (result) {
                is ApiResult.Success<*> -> {
                    _state.update {
                        it.copy(
                            loading = false, success = true
                        )
                    }
                    // The success payload is cast to Boolean and forwarded for the shared view
                    // model.
                    _eventChannel.send(NotifyStates.NotifySharedViewModel(result.data as Boolean))
                }

                is ApiResult.Failure<*> -> {
                    _state.update { it.copy(loading = false, error = true) }
                }
            }
        }
    }

    fun onEvent(event: FavoritesEditEvent) {
        when (event) {
            is FavoritesEditEvent.ServiceClicked -> {
                updateFavoriteService(event.index)
            }

            FavoritesEditEvent.Dismiss -> {
                viewModelScope.launch {
                    _eventChannel.send(NotifyStates.NotifyIdle.instance)
                }
            }
        }
    }
}
