/*
 * Pairs a title with a permission type and makes the pair Parcelable by writing both as strings.
 */
package ir.welvotra.android.voip.core

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsOnBoardingData(
    val title: String,
    val permissionType: AnalyticsOnBoardingPermissionType,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(permissionType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<AnalyticsOnBoardingData> {
        override fun createFromParcel(parcel: Parcel): AnalyticsOnBoardingData {
            // Reads in the same order as writeToParcel; valueOf throws if the stored name matches
            // no constant, and !! throws on a null string.
            return AnalyticsOnBoardingData(parcel.readString()!!,AnalyticsOnBoardingPermissionType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AnalyticsOnBoardingData?> {
            return arrayOfNulls(size)
        }
    }
}
