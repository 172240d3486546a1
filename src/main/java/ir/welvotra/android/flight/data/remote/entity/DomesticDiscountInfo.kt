/*
 * Groups discount details by passenger type, adult, child and infant, read from the JSON keys
 * "ainf", "cinf" and "iinf"; any of the three may be null.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DomesticDiscountInfo(
    @SerializedName("ainf") val adultDiscountInfo: DomesticDiscountInfoDetails?,
    @SerializedName("cinf") val childDiscountInfo: DomesticDiscountInfoDetails?,
    @SerializedName("iinf") val infantDiscountInfo: DomesticDiscountInfoDetails?
) : Parcelable, GsonSerialization
