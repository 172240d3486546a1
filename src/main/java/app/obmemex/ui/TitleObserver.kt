/*
 * Writes each countdown text from the view model into the timer label while a binding exists.
 */
package app.obmemex.ui

import kotlinx.coroutines.flow.collectLatest

internal class TitleObserver(private val fragment: QrGeneratorFragment) {
    suspend operator fun invoke() {
        fragment.qrViewModel.countdownEventsFlow.collectLatest { title ->
            fragment.binding?.tvTimeCounter?.text = title
        }
    }
}
