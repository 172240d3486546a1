package dorrato

import android.content.Context
import android.content.Intent
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfo
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem
import ir.welvotra.android.dorrato.domain.model.DorraToType
import ir.welvotra.android.dorrato.domain.model.DorraToVatConfigItem
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import reflection.ClassResolver

/**
 * Makes the payment intent for a SIM top-up the user picked: the product, its charge type, the
 * operator and number, and the optional VAT, source, server data and auto-charge button. Null when
 * no payment screen applies.
 */
interface DorraToIntentProvider {
    fun createIntent(
        context: Context,
        particleNavigation: ClassResolver,
        productItem: DorraToProductItem,
        chargeType: DorraToType,
        operator: MobileOperator,
        mobileNumber: String,
        vatConfig: DorraToVatConfigItem?,
        sourceType: SourceType?,
        serverData: String?,
        buttonInfo: AutoChargeButtonInfo?,
        isSelfCharge: Boolean
    ): Intent?
}
