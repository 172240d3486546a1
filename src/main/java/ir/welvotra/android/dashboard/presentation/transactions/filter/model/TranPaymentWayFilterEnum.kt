/*
 * Parcelable payment-way filter options, each pairing a numeric id with a string resource id that
 * LocalizedLabel users read through getStringResourceId.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.model

import android.os.Parcelable
import app.labels.LocalizedLabel
import app.resources5.StringResources
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TranPaymentWayFilterEnum(val id: Int, private val labelId: Int) :
    Parcelable, LocalizedLabel {
    /**
     * Ids run 0 to 3 in declaration order, equal to each ordinal; reordering entries would break
     * that match.
     */
    CARD(0, StringResources.ap_payment_way_bank_card_label),
    WALLET(1, StringResources.ap_payment_way_wallet_label),
    TALI(2, StringResources.ap_payment_way_apsan_credit_label),
    DIRECT_DEBIT(3, StringResources.ap_payment_way_direct_debit_label);

    override fun getStringResourceId(): Int = labelId
}
