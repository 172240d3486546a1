/*
 * Carries one Gson-read response, made up of package products and the type, duration and SIM-type
 * lists they refer to. It also holds device ids and the selected SIM type, which is 0 unless set.
 * Package3gProduct's title lookups take their type and duration lists from a list like this.
 */
package ir.welvotra.android.galrador.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.device.DeviceIds
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
class PackageProductList : GsonSerialization, Parcelable {
    @SerializedName("pd")
    var products: List<Package3gProduct>? = null
        private set

    @SerializedName("tl")
    var types: List<Package3gType>? = null
        private set

    @SerializedName("dl")
    var durations: List<Package3gDuration>? = null
        private set

    @SerializedName("di")
    var info: DeviceIds? = null
        private set

    @SerializedName("sml")
    var simTypes: List<SimType>? = null
        private set

    @SerializedName("csm")
    var selectedSimType: Int = 0
        private set

    override fun describeContents(): Int {
        return 0
    }

    companion object
}
