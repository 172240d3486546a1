/*
 * Forwards each consumed loading event to the card host's loading state and ignores null events or
 * a missing host.
 */
package app.obmemex.ui

import kotlinx.coroutines.flow.collectLatest

internal class ToggleStateObserver(private val fragment: QrGeneratorFragment) {
    suspend operator fun invoke() {
        fragment.qrViewModel.loadingFlow.collectLatest { event ->
            event.consume()?.let { isLoading ->
                fragment.cardHost?.setLoading(isLoading)
            }
        }
    }
}
