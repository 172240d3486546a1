package app.obmemex.ui

import kotlinx.coroutines.flow.collectLatest

internal class ToggleStateObserver(private val fragment: QrGeneratorFragment) {
    suspend operator fun invoke() {
        // Only events whose unhandled() returns non-null reach the host; a null host is skipped.
        fragment.viewModel.toggleState().collectLatest { event ->
            event.unhandled()?.let { isLoading ->
                fragment.host?.setLoading(isLoading)
            }
        }
    }
}
