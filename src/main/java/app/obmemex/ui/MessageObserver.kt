/*
 * Shows each message from the view model's message flow in the fragment's error dialog.
 */
package app.obmemex.ui

import kotlinx.coroutines.flow.collectLatest

internal class MessageObserver(private val fragment: QrGeneratorFragment) {
    suspend operator fun invoke() {
        fragment.qrViewModel.messageEventsFlow.collectLatest { message ->
            fragment.showErrorDialog(message)
        }
    }
}
