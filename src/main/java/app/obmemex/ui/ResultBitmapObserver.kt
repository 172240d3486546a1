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
        // If no bitmap is made or the image view is gone, the result is dropped: the amount, the
        // amount views and onQrShown stay untouched.
        fragment.viewModel.resultBitmap().collectLatest { result ->
            val qrBitmap = fragment.createQrBitmap(result.qrData) ?: return@collectLatest

            fragment.binding?.qrImage?.let { image ->
                image.context.imageLoader.enqueue(
                    ImageRequest.Builder(image.context)
                        .data(qrBitmap)
                        .target(image)
                        .transformations(RoundedCornersTransformation(DimenUtils.dpToPx(12)))
                        .build()
                )
            } ?: return@collectLatest

            fragment.viewModel.updateAmount(result.amount)

            // Without an amount only the "add amount" entry is shown; otherwise the editable amount
            if (result.amount == null) {
                fragment.binding?.amountText?.show()
                fragment.binding?.amountArrow?.show()
                fragment.binding?.editAmountTitle?.gone()
                fragment.binding?.editAmountValue?.gone()
                fragment.binding?.editAmountIcon?.gone()
                fragment.binding?.deleteAmountIcon?.gone()
                // Clear the old text so a removed amount does not linger in the hidden field.
                fragment.binding?.editAmountValue?.text = ""
            } else {
                fragment.binding?.amountText?.gone()
                fragment.binding?.amountArrow?.gone()
                fragment.binding?.editAmountTitle?.show()
                fragment.binding?.editAmountValue?.show()
                fragment.binding?.editAmountIcon?.show()
                fragment.binding?.deleteAmountIcon?.show()
                // For example: the formatted amount, a space, then the rial label.
                fragment.binding?.editAmountValue?.text =
                    CurrencyFormatter.default.format(result.amount) +
                            " " + fragment.getString(StringResources.ap_general_currency_rial)
            }
            // Coil's enqueue returns before the image is drawn, so this runs once the request is
            // queued, not once the image is visible.
            fragment.viewModel.onQrShown()
        }
    }
}
