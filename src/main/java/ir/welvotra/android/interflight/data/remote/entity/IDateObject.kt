/*
 * Holds one date as two nullable strings, an English form under en and a Persian form under fa.
 */
package ir.welvotra.android.interflight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class IDateObject (
    @SerializedName("en") val enDate: String?,
    @SerializedName("fa") val faDate: String?
): Parcelable, GsonSerialization {
    /**
     * Returns the Persian form when asked, otherwise the English one; a missing form comes back as
     * an empty string, not null.
     */
    fun getDate(isPersianCal: Boolean) = if (isPersianCal) faDate.orEmpty() else enDate.orEmpty()
}
