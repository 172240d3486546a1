/*
 * Works out whether the onboarding sheet must be shown and publishes the answer as a one-shot
 * event. The state starts as NOT_SPECIFIED. checkOnboardingSeen first calls refreshFlag(true) on
 * the injected dispatcher when isOptionC is false. It then reads current() and sets either
 * NOT_SEEN or ALREADY_SEEN.
 */
package ir.welvotra.android.dashboard.presentation.onboardingwizard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config5.ConfigStore
import app.lifecycle3.OneShotEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingWizardMainViewModel(private val appearanceService: ConfigStore,
                                    private val dispatcher: CoroutineDispatcher): ViewModel() {
    enum class OnboardingState(){
        NOT_SPECIFIED,
        ALREADY_SEEN,
        NOT_SEEN
    }

    /**
     * Each result gets a fresh OneShotEvent, which lets the activity consume it once.
     */
    private val state: MutableStateFlow<OneShotEvent<OnboardingState>> = MutableStateFlow(OneShotEvent(OnboardingState.NOT_SPECIFIED))
    val stateFlow: StateFlow<OneShotEvent<OnboardingState>> = state.asStateFlow()

    fun checkOnboardingSeen(fromDeepLink: Boolean) {
        viewModelScope.launch {
            val syncedBefore = appearanceService.flags.isOptionC
            if (!syncedBefore){
                // The suspend call waits for refreshFlag to return, so current() below is read
                // only after the refresh.
                withContext(dispatcher) {
                    appearanceService.refreshFlag(true)
                }
            }

            // A deep-link launch always yields NOT_SEEN. For example, fromDeepLink=true with
            // boardingSeen=true still shows the sheet.
            if (fromDeepLink || !appearanceService.current().boardingSeen){
                state.value = OneShotEvent(OnboardingState.NOT_SEEN)
            } else {
                state.value = OneShotEvent(OnboardingState.ALREADY_SEEN)
            }
        }
    }
}
