package app.favorites

import androidx.lifecycle.ViewModel
import app.dashboard.drawer.DrawerAction2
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

    /**
     * Drawer events sent by the home page's host flags, handed on to the home view model while the
     * home page is started. One event is buffered, so a send before collection starts is kept.
     */
    private val _drawerEvents = MutableSharedFlow<DrawerAction2>(replay = 1)
    val drawerEvents: SharedFlow<DrawerAction2> = _drawerEvents

    fun sendEvent(event: DrawerAction2) {
        _drawerEvents.tryEmit(event)
    }
}
