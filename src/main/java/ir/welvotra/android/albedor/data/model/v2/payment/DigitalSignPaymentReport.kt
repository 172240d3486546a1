/*
 * Builds the report for a digital-signature payment, whose title puts the header text on one line
 * and the amount description on the next, with no specific rows.
 */
package ir.welvotra.android.albedor.data.model.v2.payment

import android.content.Context
import app.resources10.StringResources
import ir.welvotra.android.appayment.core.base.AbsReport

internal class DigitalSignPaymentReport(
    context: Context,
    request: DigitalSignPaymentRequest
) : AbsReport<DigitalSignPaymentRequest, DigitalSignPaymentResponse>(
    context,
    request
) {
    override fun getTitle(): String = "$headerText\n$amountDescription"

    override fun getHeaderText(): CharSequence = context.getString(StringResources.ap_digital_sign_title)

    override fun getSpecificRows(): List<Any> = arrayListOf()
}
