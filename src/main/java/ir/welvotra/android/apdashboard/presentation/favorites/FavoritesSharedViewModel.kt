/*
 * Relays a favorite flag to whoever is collecting. favoritesSet emits the value on the IO
 * dispatcher, and favoriteSet exposes it read-only. The flow keeps no replay, so values emitted
 * before anyone collects are lost.
 */
package ir.welvotra.android.apdashboard.presentation.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class FavoritesSharedViewModel : ViewModel() {
    private var mutableFavoriteSet: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val favoriteSet: SharedFlow<Boolean> = mutableFavoriteSet

    fun favoritesSet(favorite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableFavoriteSet.emit(favorite)
        }
    }
}
