/*
 * Loads changelog slides for a given list of slide IDs and exposes them as a state flow of
 * one-shot events. loadSlides runs the use case on the injected dispatcher inside viewModelScope.
 * Each result replaces the state with a new event. Until the first load finishes, observers see an
 * event wrapping an empty list.
 */
package ir.welvotra.android.changelog.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.changelog.domain.model.ChangelogSlideData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecase.GetChangelogSlidesUseCase
import app.lifecycle3.OneShotEvent as Event

class ChangelogViewModel(
    private val getChangeLogSlidesUseCase: GetChangelogSlidesUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val mutableState =
        MutableStateFlow<Event<List<ChangelogSlideData>>>(
            Event(data = emptyList())
        )

    val state: StateFlow<Event<List<ChangelogSlideData>>> = mutableState

    fun loadSlides(slideIdList: List<String>) {
        viewModelScope.launch(dispatcher) {
            val slides = getChangeLogSlidesUseCase(slideIdList)
            mutableState.value = Event(data = slides)
        }
    }

}
