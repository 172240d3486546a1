package app.obmemex.ui

import coil.imageLoader
import coil.request.ImageRequest
import app.ui.extensions.setVisibleOrGone
import kotlinx.coroutines.flow.collectLatest
import app.resources.DrawableIds

internal class ImageVisibilityObserver(private val fragment: QrGeneratorFragment) {
    suspend operator fun invoke() {
        // The generate button is always set opposite to the time counter, share and regenerate
        // buttons. A null binding silently skips each view.
        fragment.viewModel.imageVisibility().collectLatest { event ->
            event.unhandled()?.let { isVisible ->
                fragment.binding?.generateQrButton.setVisibleOrGone(isVisible)
                fragment.binding?.timeCounter.setVisibleOrGone(!isVisible)
                // When sharing is disabled, the share button's visibility is left as it was.
                if (fragment.viewModel.isShareEnabled()) {
                    fragment.binding?.shareQrButton.setVisibleOrGone(!isVisible)
                }
                fragment.binding?.reGenerateQrButton.setVisibleOrGone(!isVisible)

                // While the generate button is shown, the QR image shows a blurred placeholder
                if (isVisible) {
                    fragment.binding?.qrImage?.let { image ->
                        image.context.imageLoader.enqueue(
                            ImageRequest.Builder(image.context).data(DrawableIds.qr_blur).target(image).build()
                        )
                    }
                }
            }
        }
    }
}
