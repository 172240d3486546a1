/*
 * Bundles every active transaction filter, meaning the chosen types, statuses, payment methods and
 * time range, into one Parcelable. writeToParcel emits each list as a count followed by its
 * entries, each written by the entry's own writeToParcel, then appends the time range. CREATOR
 * reads the same sequence back in the same order and hands each entry to that type's CREATOR. The
 * parcel carries no field tags, so both sides must stay in lockstep or later values are misread.
 */
package ir.welvotra.android.apdashboard.presentation.transactions.filter.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionFilterModel(
    val tranTypeFilterItems: ArrayList<TranTypeFilterEnum>,
    val tranStatusFilterItems: ArrayList<TranStatusFilterEnum>,
    val tranPaymentWayFilterItems: ArrayList<TranPaymentWayFilterEnum>,
    val tranTimeFilterItem: TranTimeFilterData
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {

        // The size goes first so the reader knows how many entries to pull back; an empty list
        // writes only 0.
        out.writeInt(tranTypeFilterItems.size)
        for (ttfe in tranTypeFilterItems) {
            ttfe.writeToParcel(out, flags)
        }

        out.writeInt(tranStatusFilterItems.size)
        for (tsfe in tranStatusFilterItems) {
            tsfe.writeToParcel(out, flags)
        }

        out.writeInt(tranPaymentWayFilterItems.size)
        for (tpwfe in tranPaymentWayFilterItems) {
            tpwfe.writeToParcel(out, flags)
        }

        // The time range comes last with no count, since it is a single non-null object.
        tranTimeFilterItem.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransactionFilterModel> =
            object : Parcelable.Creator<TransactionFilterModel> {
                override fun createFromParcel(parcel: Parcel): TransactionFilterModel {

                    // Must mirror the write order exactly: types, statuses, payment methods, then
                    // time. For example, two types and no statuses read as 2, two type entries,
                    // then 0 with nothing after it for statuses.
                    val tranTypeFilterEnumListSize = parcel.readInt()
                    val tranTypeFilterItems = ArrayList<TranTypeFilterEnum>(
                        tranTypeFilterEnumListSize
                    )
                    for (i in 0 until tranTypeFilterEnumListSize) {
                        tranTypeFilterItems.add(
                            TranTypeFilterEnum.CREATOR.createFromParcel(parcel)
                        )
                    }

                    val tranStatusFilterEnumListSize = parcel.readInt()
                    val tranStatusFilterItems = ArrayList<TranStatusFilterEnum>(
                        tranStatusFilterEnumListSize
                    )
                    for (i in 0 until tranStatusFilterEnumListSize) {
                        tranStatusFilterItems.add(
                            TranStatusFilterEnum.CREATOR.createFromParcel(parcel)
                        )
                    }

                    val tranPaymentWayFilterEnumListSize = parcel.readInt()
                    val tranPaymentWayFilterItems = ArrayList<TranPaymentWayFilterEnum>(
                        tranPaymentWayFilterEnumListSize
                    )
                    for (i in 0 until tranPaymentWayFilterEnumListSize) {
                        tranPaymentWayFilterItems.add(
                            TranPaymentWayFilterEnum.CREATOR.createFromParcel(parcel)
                        )
                    }

                    // Read after all three lists, matching the final write step.
                    val tranTimeFilterItem = TranTimeFilterData.CREATOR.createFromParcel(parcel)

                    return TransactionFilterModel(
                        tranTypeFilterItems,
                        tranStatusFilterItems,
                        tranPaymentWayFilterItems,
                        tranTimeFilterItem
                    )
                }

                override fun newArray(size: Int): Array<TransactionFilterModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
