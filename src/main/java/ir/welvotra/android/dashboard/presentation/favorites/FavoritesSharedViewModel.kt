/*
 * Relays boolean favorite events to collectors of events. Each call launches an IO coroutine to
 * emit, because emit on this unbuffered flow suspends until every subscriber has taken the value.
 */
package ir.welvotra.android.dashboard.presentation.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class FavoritesSharedViewModel : ViewModel() {
    private val _events = MutableSharedFlow<Boolean>()
    val events: SharedFlow<Boolean> = _events

    fun emitFavorite(value: Boolean) {
        viewModelScope.launch ( Dispatchers.IO ) {
            _events.emit(value)
        }
    }
}
