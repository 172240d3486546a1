/*
 * Sends one feature-flag update that enables voice calling, and reports it through three state
 * flows: a progress flag held up during the call, a one-shot event on success and a separate
 * one-shot event on failure.
 */
package ir.welvotra.android.voip.presentation.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ux.FeaturesFlagRequest
import app.lifecycle3.OneShotEvent as Event
import xx.FeaturesFlagService

class VoipActivationViewModel(private val featuresFlagService: FeaturesFlagService, private val dispatcher: CoroutineDispatcher) : ViewModel() {

    /**
     * Starts as an event carrying false and becomes an event carrying true only when the update
     * succeeds.
     */
    private val activationResult = MutableStateFlow(Event(false))
    val activationResultFlow: StateFlow<Event<Boolean>> = activationResult.asStateFlow()

    private val progress = MutableStateFlow(false)
    val progressFlow: StateFlow<Boolean> = progress.asStateFlow()


    /**
     * Becomes an event carrying true when the update reports failure, so observers tell the
     * outcomes apart by which flow fires.
     */
    private val configResult = MutableStateFlow(Event(false))
    val configResultFlow: StateFlow<Event<Boolean>> = configResult.asStateFlow()

    fun sendVoipActivationConfig() {
        // Runs on the injected dispatcher inside viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch(dispatcher) {
            progress.value = true

            val voipConfig = FeaturesFlagRequest(
                FeaturesName.VOICE_CALL, true, true
            )

            val success = featuresFlagService.updateFlag(voipConfig)

            if(success) {
                activationResult.value = Event(true)
            } else {
                configResult.value = Event(true)
            }
            progress.value = false
        }
    }
}
