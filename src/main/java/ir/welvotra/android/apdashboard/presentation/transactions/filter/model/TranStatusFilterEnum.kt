/*
 * Enumerates the transaction outcomes offered as filter choices, each with an id and a label
 * string resource, and parcels a constant as its name string.
 */
package ir.welvotra.android.apdashboard.presentation.transactions.filter.model

import android.os.Parcel
import android.os.Parcelable

import app.resources5.StringResources

enum class TranStatusFilterEnum(
    val id: Int,
    val stringResourceId: Int
) : Parcelable {

    SUCCESS(0, StringResources.filter_type_success),
    FAILED(1, StringResources.filter_type_unsuccess),
    UNKNOWN(2, StringResources.filter_type_unknwon);

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reader looks this name up with valueOf, so writer and reader agree only while the
        // constant names stay unchanged.
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TranStatusFilterEnum> =
            object : Parcelable.Creator<TranStatusFilterEnum> {
                override fun createFromParcel(parcel: Parcel): TranStatusFilterEnum {
                    // A null string fails at the non-null assertion before valueOf runs.
                    return TranStatusFilterEnum.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TranStatusFilterEnum?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
