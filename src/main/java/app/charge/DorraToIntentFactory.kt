/*
 * Builds the Intent that starts a mobile charge purchase. It maps the DorraTo type to a charge
 * type, an opcode and a message code. It then fills a ChargeRequest with the amounts, VAT text,
 * mobile number, operator and any server data, and logs a payment summary. Last, it writes the
 * request into an Intent aimed at the class that appNavigation resolves.
 */
package app.charge

import android.content.Context
import android.content.Intent
import analytics.charge.ChargeAnalytics
import api.request.RequestType
import com.cyvirel.app.models.charge.ChargeExtraMessage
import com.cyvirel.app.models.common.MobileChargeType
import com.cyvirel.app.models.profile.charge.ChargeRequest
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem
import ir.welvotra.android.dorrato.domain.model.DorraToType
import ir.welvotra.android.dorrato.domain.model.DorraToVatConfigItem
import reflection.ClassResolver
import dorrato.DorraToIntentProvider

class DorraToIntentFactory : DorraToIntentProvider {
    override fun createIntent(
        ctx: Context,
        appNavigation: ClassResolver,
        operatorProduct: DorraToProductItem,
        dorraToType: DorraToType,
        mobileOperator: MobileOperator,
        mobileNumber: String,
        vatConfig: DorraToVatConfigItem?,
        sourceType: SourceType?,
        serverData: String?,
        buttonInfo: AutoChargeButtonInfo?,
        logSummary: Boolean
    ): Intent? {
        // Each branch of the when below assigns this. It is later paired with the VAT text in
        // ChargeExtraMessage.
        var finalTxMessageCode: String
        val request = ChargeRequest()

        // Any type other than PIN and WONDERFUL falls back to DIRECT.
        val chargeType = when (dorraToType) {
            DorraToType.PIN -> {
                finalTxMessageCode = "TFF"
                MobileChargeType.PIN
            }
            DorraToType.WONDERFUL -> {
                finalTxMessageCode = "FFT"
                MobileChargeType.WONDERFUL
            }
            else -> {
                finalTxMessageCode = "FTF"
                MobileChargeType.DIRECT
            }
        }

        request.vatPercent = vatConfig?.percent
        request.chargeType = chargeType
        // Only PIN uses the pin-charge opcode; WONDERFUL and DIRECT both go out as direct charges.
        if (request.chargeType == MobileChargeType.PIN) {
            request.opcode = RequestType.PurchasePinCharge
        } else {
            request.opcode = RequestType.PurchaseDirectCharge
        }


        // The product's own appliedAmount takes precedence; it is recalculated below only when it
        // is null and the VAT percent is positive.
        var amountVat = operatorProduct.appliedAmount
        var extraDetails = vatConfig?.message

        // A null or zero percent skips both the VAT sum and the placeholder filling, so the
        // message is passed on unchanged.
        if ((vatConfig?.percent ?: 0) > 0) {
            if (amountVat == null) {
                // Requires a non-null amount, since !! throws otherwise. For example, amount 10000
                // with percent 9 gives 10000 + 90000 / 100 = 10900.
                amountVat = operatorProduct.amount!! + (operatorProduct.amount!! * vatConfig?.percent!!) / 100
            }

            // Fills the {amount}, {vat} and {amountVat} placeholders using Rial formatting; a null
            // formatted value becomes an empty string.
            if (vatConfig?.message != null && operatorProduct.amount != null) {
                extraDetails =
                    extraDetails?.replace("{amount}", CurrencyUtils.formatRial(ctx, operatorProduct.amount) ?: "")
                extraDetails = extraDetails?.replace("{vat}", vatConfig?.percent?.toString() ?: "")
                extraDetails =
                    extraDetails?.replace("{amountVat}", CurrencyUtils.formatRial(ctx, amountVat) ?: "")
            }
        }

        request.extraAmountDetails = ChargeExtraMessage(extraDetails, finalTxMessageCode)
        request.mobileNumber = mobileNumber


        // A missing source defaults to USER.
        request.sourceType = sourceType ?: SourceType.USER
        request.amount = operatorProduct.amount
        request.appliedAmount = amountVat
        request.mobileOperator = mobileOperator

        if (serverData != null) {
            request.setServerData(serverData)
        }

        if (buttonInfo != null) {
            request.autoChargeButtonInfo = buttonInfo
        }

        ChargeAnalytics.logPaymentSummary(
            request.amount, request.mobileOperator?.code,
            request.chargeType?.toString(), logSummary
        )


        // putIntoIntent stores the filled request in the Intent, so it must come after all the
        // setters above.
        val intent = Intent(ctx, appNavigation.resolveClass(-1000))
        request.putIntoIntent(intent)
        return intent;
    }
}
