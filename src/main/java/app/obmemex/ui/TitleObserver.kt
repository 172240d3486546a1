package app.obmemex.ui

import kotlinx.coroutines.flow.collectLatest

internal class TitleObserver(private val fragment: QrGeneratorFragment) {
    suspend operator fun invoke() {
        // Titles are written into the time counter view.
        fragment.viewModel.titles().collectLatest { title ->
            fragment.binding?.timeCounter?.text = title
        }
    }
}
