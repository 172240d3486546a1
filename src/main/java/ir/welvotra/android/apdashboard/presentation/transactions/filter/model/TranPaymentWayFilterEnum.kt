/*
 * Lists the payment methods a transaction list can be filtered by, each pairing a numeric id with
 * a string resource for its label, and parcels a constant by its name so the same enum instance
 * comes back on read.
 */
package ir.welvotra.android.apdashboard.presentation.transactions.filter.model

import android.os.Parcel
import android.os.Parcelable

import resources.StringResources

enum class TranPaymentWayFilterEnum(
    val id: Int,
    val stringResourceId: Int
) : Parcelable {

    CARD(0, StringResources.payment_way_bank_card),

    WALLET(1, StringResources.payment_way_wallet),

    TALI(2, StringResources.payment_way_apsan_credit),

    DIRECT_DEBIT(3, StringResources.payment_way_direct_debit);

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant's name is written, not id or stringResourceId, so renaming a constant
        // stops older parcels from matching.
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TranPaymentWayFilterEnum> =
            object : Parcelable.Creator<TranPaymentWayFilterEnum> {
                override fun createFromParcel(parcel: Parcel): TranPaymentWayFilterEnum {
                    // valueOf throws IllegalArgumentException for a name that matches no constant.
                    return TranPaymentWayFilterEnum.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TranPaymentWayFilterEnum?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
