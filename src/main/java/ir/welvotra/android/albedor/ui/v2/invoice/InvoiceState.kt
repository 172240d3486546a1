package ir.welvotra.android.albedor.ui.v2.invoice

import payment.InvoicePageContentModel

/**
 * What the invoice page shows: nothing yet, the loaded page content, an error the user may retry
 * (the payment-status check), an error to confirm (the page content), or the already-paid case.
 */
sealed class InvoiceState {
    data object Idle : InvoiceState()
    data object AlreadyPaid : InvoiceState()
    data class Loaded(val content: InvoicePageContentModel) : InvoiceState()
    data class Retryable(val message: String) : InvoiceState()
    data class Failed(val message: String) : InvoiceState()
}
