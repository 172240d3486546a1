/*
 * Mirrors the view model's countdown-running events onto the QR screen. A consumed true shows the
 * new-generate button and hides the timer, share and regenerate controls, and false does the
 * reverse. A true value also loads a blurred placeholder into the QR image.
 */
package app.obmemex.ui

import coil.imageLoader
import coil.request.ImageRequest
import app.ui.extensions.setVisibleOrGone
import kotlinx.coroutines.flow.collectLatest
import app.resources.DrawableIds

internal class ImageVisibilityObserver(private val fragment: QrGeneratorFragment) {
    suspend operator fun invoke() {
        // Events whose consume() returns null change nothing.
        fragment.qrViewModel.countdownRunningFlow.collectLatest { event ->
            event.consume()?.let { isVisible ->
                fragment.binding?.btnNewGenerateQr.setVisibleOrGone(isVisible)
                fragment.binding?.tvTimeCounter.setVisibleOrGone(!isVisible)
                // When retry is disabled, the share button keeps the visibility it already had.
                if (fragment.qrViewModel.getIsRetryEnabled()) {
                    fragment.binding?.ibShareQr.setVisibleOrGone(!isVisible)
                }
                fragment.binding?.ibReGenerateQr.setVisibleOrGone(!isVisible)

                // While the generate button is shown, the QR image shows a blurred placeholder
                if (isVisible) {
                    fragment.binding?.ivQr?.let { image ->
                        image.context.imageLoader.enqueue(
                            ImageRequest.Builder(image.context).data(DrawableIds.qr_blur).target(image).build()
                        )
                    }
                }
            }
        }
    }
}
