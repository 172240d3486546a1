/*
 * Turns payment DTOs, whose fields may be null, into non-null UI models using empty or zero
 * defaults.
 */
package payment

import ir.welvotra.android.albedor.data.entities.v2.InvoicePageContentDto
import ir.welvotra.android.albedor.data.entities.v2.PaymentStatusResponseDto

/**
 * A missing about or pros section yields empty strings. Null entries inside points are dropped, so
 * pros never holds null.
 */
fun InvoicePageContentDto.toInvoicePageContentModel(): InvoicePageContentModel {
    val firstBoxTitle = this.about?.title ?: ""
    val firstBoxContent = this.about?.content ?: ""
    val secondBoxTitle = this.pros?.title ?: ""
    val prosList = this.pros?.points?.filterNotNull() ?: emptyList()

    return InvoicePageContentModel(
        firstBoxTitle = firstBoxTitle,
        firstBoxContent = firstBoxContent,
        secondBoxTitle = secondBoxTitle,
        pros = prosList
    )
}

fun PaymentStatusResponseDto.toPaymentStatusModel(): PaymentStatusModel {
    // The raw status is matched against each PaymentStatus code. For example, 1731 gives
    // NeedToPay, while null or any unlisted value gives Unknown.
    val paymentStatus = when (this.status) {
        PaymentStatus.AlreadyPayed.code -> PaymentStatus.AlreadyPayed
        PaymentStatus.NeedToPay.code -> PaymentStatus.NeedToPay
        else -> PaymentStatus.Unknown
    }

    // A missing amount becomes 0 and missing text becomes "", so the model cannot tell absent from
    // empty.
    val amountValue = this.amount ?: 0
    val descriptionValue = this.description ?: ""
    val serverBackDataValue = this.serverBackData ?: ""

    return PaymentStatusModel(
        status = paymentStatus,
        amount = amountValue,
        description = descriptionValue,
        serverBackData = serverBackDataValue
    )
}
