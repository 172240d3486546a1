/*
 * Renders each QR result from the view model into a round-cornered image, then updates the amount
 * section and starts the countdown. The fragment's generateQr makes the bitmap, and Coil loads it
 * into the QR view with 12 dp corners. The sync time, amount views and countdown change only after
 * that request is enqueued.
 */
package app.obmemex.ui

import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.ui.extensions.gone
import app.ui.extensions.show
import ir.welvotra.android.core.currency.CurrencyFormatter
import kotlinx.coroutines.flow.collectLatest
import app.resources.StringResources
import app.util2.DimenUtils

internal class ResultBitmapObserver(private val fragment: QrGeneratorFragment) {
    suspend operator fun invoke() {
        fragment.qrViewModel.qrDataFlow.collectLatest { result ->
            val qrBitmap = fragment.generateQr(result.qrData) ?: return@collectLatest

            // If the binding or QR view is missing, the rest is skipped and the countdown does not
            // start.
            fragment.binding?.ivQr?.let { image ->
                image.context.imageLoader.enqueue(
                    ImageRequest.Builder(image.context)
                        .data(qrBitmap)
                        .target(image)
                        .transformations(RoundedCornersTransformation(DimenUtils.dpToPx(12).toFloat()))
                        .build()
                )
            } ?: return@collectLatest

            fragment.qrViewModel.setSyncTime(result.amount)

            // Without an amount only the "add amount" entry is shown; otherwise the editable amount
            if (result.amount == null) {
                fragment.binding?.tvAmount?.show()
                fragment.binding?.ivAmountArrow?.show()
                fragment.binding?.tvEditAmountTitle?.gone()
                fragment.binding?.tvEditAmountValue?.gone()
                fragment.binding?.ivEditAmount?.gone()
                fragment.binding?.ivDeleteAmount?.gone()
                // Clearing the hidden value keeps no earlier amount in it.
                fragment.binding?.tvEditAmountValue?.text = ""
            } else {
                fragment.binding?.tvAmount?.gone()
                fragment.binding?.ivAmountArrow?.gone()
                fragment.binding?.tvEditAmountTitle?.show()
                fragment.binding?.tvEditAmountValue?.show()
                fragment.binding?.ivEditAmount?.show()
                fragment.binding?.ivDeleteAmount?.show()
                // For example, an amount is shown as the formatter's output, then a space, then
                // the rial currency string.
                fragment.binding?.tvEditAmountValue?.text =
                    CurrencyFormatter.getInstance().format(result.amount) +
                            " " + fragment.getString(StringResources.ap_general_currency_rial)
            }
            fragment.qrViewModel.startCountdown()
        }
    }
}
