/*
 * Non-null payment status result produced by toPaymentStatusModel.
 */
package payment

data class PaymentStatusModel(
    val status: PaymentStatus,
    val amount: Int,
    val description: String,
    val serverBackData: String
)
