package app.changelog2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.changelog.ListProcessor
import app.lifecycle3.OneShotEvent
import ir.welvotra.android.changelog.domain.model.ChangelogSlideData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Fetches slide data for a list of ids through ListProcessor on the injected dispatcher and
 * publishes the result as a OneShotEvent in a StateFlow. The flow starts with an event wrapping an
 * empty list. Each loadSlides call launches its own coroutine in viewModelScope, so the last one
 * to finish sets the value.
 */
class ChangelogViewModel(
    private val getChangeLogSlidesUseCase: ListProcessor,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {


    private val mutableState: MutableStateFlow<OneShotEvent<List<ChangelogSlideData>>> =
        MutableStateFlow(OneShotEvent(emptyList()))
    val state: StateFlow<OneShotEvent<List<ChangelogSlideData>>> = mutableState

    fun loadSlides(slideIdList: List<String>) {
        viewModelScope.launch(dispatcher) {
            getChangeLogSlidesUseCase.process(slideIdList).also {
                // The processor's result is cast to List<ChangelogSlideData> before it is wrapped,
                // so each load emits a new OneShotEvent.
                mutableState.value = OneShotEvent(it as List<ChangelogSlideData>)
            }
        }
    }
}
