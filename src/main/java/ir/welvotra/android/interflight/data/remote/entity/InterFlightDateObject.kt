/*
 * Holds three IDateObject values that Gson reads from the keys da1, da2 and da3; the fields can
 * still be reassigned after decoding.
 */
package ir.welvotra.android.interflight.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InterFlightDateObject(
    @SerializedName("da1")
    var dateObject1: IDateObject,
    @SerializedName("da2")
    var dateObject2: IDateObject,
    @SerializedName("da3")
    var dateObject3: IDateObject
) : GsonSerialization
