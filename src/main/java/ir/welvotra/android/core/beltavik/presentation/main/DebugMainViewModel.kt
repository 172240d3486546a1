/*
 * Builds the list of debug menu sections and maps taps on them to one-shot effects that the
 * fragment acts on. State is a flow the screen reads, and refresh replaces it whole; effects go
 * through a channel exposed as a flow, so each effect reaches a single collector. A saved-state
 * flag decides whether all six sections or only the first two are listed.
 */
package ir.welvotra.android.core.beltavik.presentation.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.diagnostics.DebugSection
import app.resources17.ViewIds
import debug.DebugMainState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DebugMainViewModel(handle: SavedStateHandle) : ViewModel() {

    /**
     * Only an explicit true enables the full list; a missing key or false gives the short list.
     */
    val showAllSections = handle.get<Boolean>("show all environment sections") == true

    private val _state = MutableStateFlow(DebugMainState())
    val state: StateFlow<DebugMainState> = _state.asStateFlow()

    /**
     * Created without a capacity, so the channel is rendezvous: trySend succeeds only while the
     * fragment is suspended collecting, and otherwise the effect is dropped.
     */
    private val _effects = Channel<DebugMainEffect>()
    val effects: Flow<DebugMainEffect> = _effects.receiveAsFlow()

    init {
        refresh()
    }

    fun refresh() {
        _state.value = DebugMainState(
            sections = buildSections(showAllSections = showAllSections)
        )
    }

    fun onEvent(event: DebugMainEvent) {
        when (event) {
            is DebugMainEvent.SectionSelected -> {
                // An index past the visible list is ignored; for example, index 3 while only Logs
                // and Info are listed returns null, and nothing is sent.
                val section = _state.value.sections.getOrNull(event.index) ?: return
                // Dispatch is by title, not by index or id, so the titles built in buildSections
                // must match the strings in handleSectionClick exactly.
                handleSectionClick(section.title)
            }
            DebugMainEvent.BackPressed -> {
                _effects.trySend(DebugMainEffect.Finish)
            }
        }
    }

    private fun buildSections(showAllSections: Boolean): List<DebugSection> {
        val sections = listOf(
            DebugSection(
                0,
                "Logs",
                "Inspect and filter application logs, only the latest 200 logs"
            ),
            DebugSection(
                1,
                "Info",
                "App and device information"
            ),
            DebugSection(
                2,
                "Payment Cards",
                "Payment Cards' sync settings"
            ),
            DebugSection(
                3,
                "Hybrid",
                "Launch the local Hybrid page to verify JavaScript and native bridge communication."
            ),
            DebugSection(
                4,
                "Preferences",
                "Inspect, remove stored preferences"
            ),
            DebugSection(
                5,
                "Database",
                "Inspect, remove stored tables"
            )
        )

        if (showAllSections) {
            return sections
        }

        // Without the flag only the first two sections are shown
        return sections.take(2)
    }

    private fun handleSectionClick(title: String) {
        // A title with no branch sends nothing; with the short list, index 1 gives Info and a
        // Navigate effect to the info destination.
        when (title) {
            "Hybrid" -> {
                _effects.trySend(DebugMainEffect.OpenHybrid)
            }

            "Preferences" -> {
                _effects.trySend(
                    DebugMainEffect.Navigate(ViewIds.action_debugQaMainFragment_to_preferenceFragment)
                )
            }

            "Info" -> {
                _effects.trySend(
                    DebugMainEffect.Navigate(ViewIds.action_debugQaMainFragment_to_qaInfoFragment)
                )
            }

            "Logs" -> {
                _effects.trySend(
                    DebugMainEffect.Navigate(ViewIds.action_debugQaMainFragment_to_logsFragment)
                )
            }

            "Payment Cards" -> {
                _effects.trySend(
                    DebugMainEffect.Navigate(ViewIds.action_debugQaMainFragment_to_qaCardsFragment)
                )
            }

            "Database" -> {
                _effects.trySend(
                    DebugMainEffect.Navigate(ViewIds.action_debugQaMainFragment_to_databaseFragment)
                )
            }
        }
    }
}
