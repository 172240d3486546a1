/*
 * Parcelable passenger counts that default to one adult. The model provides a summed total and a
 * localized summary string.
 */
package ir.welvotra.android.common.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dorlerio.aspardproject.app.R.string as CommonStrings
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerPack(
        var adultCount: Int = 1,
        var childCount: Int = 0,
        var infantCount: Int = 0
) : Parcelable {
    val totalCount: Int
        get() = adultCount + childCount + infantCount

    /**
     * Joins only the nonzero counts with ", ", each followed by its label. The isNotBlank check
     * keeps a comma from leading. For example, 2 adults, 0 children and 1 infant gives "2 <adult
     * label>, 1 <baby label>"; all zeros gives an empty string.
     */
    fun toDisplayString(context: Context): String {
        var result = ""
        if (adultCount > 0) {
            result = "$adultCount ${context.getString(CommonStrings.ap_tourism_adult_label)}"
        }
        if (childCount > 0) {
            if (result.isNotBlank()) {
                result += ", "
            }
            result += "$childCount ${context.getString(CommonStrings.ap_tourism_child_label)}"
        }
        if (infantCount > 0) {
            if (result.isNotBlank()) {
                result += ", "
            }
            result += "$infantCount ${context.getString(CommonStrings.ap_tourism_baby_label)}"
        }
        return result
    }
}
