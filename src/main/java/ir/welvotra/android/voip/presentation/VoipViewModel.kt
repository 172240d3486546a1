/*
 * Checks the voice-call feature flag on the injected dispatcher and publishes the outcome through
 * two state flows. A null check result raises a one-shot error event. Any other result is
 * published and, if not yet verified, saved back as verified.
 */
package ir.welvotra.android.voip.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ux.CallResult
import app.lifecycle3.OneShotEvent as Event
import xx.FeaturesFlagService

internal class VoipViewModel(
    private val featuresFlagService: FeaturesFlagService,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val _result = MutableStateFlow<CallResult?>(null)
    val result = _result.asStateFlow()

    /**
     * Starts as an event holding false, so collectors see no error until a check returns null.
     */
    private val _featureFlow = MutableStateFlow(Event(false))
    val featureFlow = _featureFlow.asStateFlow()

    fun checkFeatureIsEnabled() {
        viewModelScope.launch(dispatcher) {
            val result = featuresFlagService.checkFeature(FeaturesName.VOICE_CALL)
            if (result == null) {
                _featureFlow.value = Event(true)
            } else {
                _result.value = result
                // The stored copy is marked verified, while the published result keeps its
                // original flag.
                if (result.isVerified.not()) {
                    featuresFlagService.saveResult(result.copy(isVerified = true))
                }
            }
        }
    }
}
