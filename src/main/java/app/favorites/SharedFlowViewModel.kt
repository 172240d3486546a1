package app.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SharedFlowViewModel : ViewModel() {
    /**
     * There is no replay or buffer, so values emitted while nothing collects are dropped.
     */
    private val _flow = MutableSharedFlow<Boolean>()
    val flow: SharedFlow<Boolean> = _flow

    fun emitValue(boolean: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _flow.emit(boolean)
        }
    }
}
