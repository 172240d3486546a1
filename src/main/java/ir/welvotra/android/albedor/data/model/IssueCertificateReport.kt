/*
 * Builds the receipt text for a certificate issuance and takes the owner name from the request
 * passed to the AbsReport base.
 */
package ir.welvotra.android.albedor.data.model

import android.content.Context
import app.payment.rows.PaymentInfoRow
import app.resources21.StringIds
import ir.welvotra.android.appayment.core.base.AbsReport

class IssueCertificateReport(
    context: Context,
    request: IssueCertificateRequest?
) :
    AbsReport<IssueCertificateRequest, IssueCertificateResponse>(context, request) {

    override fun getTitle(): String {
        // The title stacks the header above the amount description, separated by a newline.
        return "${getHeaderText()}\n${getAmountDescription()}"
    }

    override fun getHeaderText(): CharSequence {
        // The cast needs a non-null request, so a null request throws here and in getExtraRows.
        return context.getString(StringIds.digital_signature_digital_signature) + "\n" +
                context.getString(StringIds.ap_digital_sign_certificate_report_name_label, (request as IssueCertificateRequest).ownerName)
    }

    override fun getExtraRows(): List<PaymentInfoRow>? {
        val list = ArrayList<PaymentInfoRow>()

        list.add(
            PaymentInfoRow(
                context.getString(StringIds.ap_card_transfer_receipt_holder_name) + ":",
                (request as IssueCertificateRequest).ownerName
            )
        )

        return list
    }

    override fun getSpecificRows(): List<PaymentInfoRow>? {
        // There are no specific rows, because the owner name is shown only among the extra rows.
        return ArrayList()
    }
}
