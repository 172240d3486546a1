/*
 * Holds one optional string that Gson writes under the JSON key "hsd"; it is only settable through
 * setHarimServerData.
 */
package ir.welvotra.android.core.legacy.network

import com.google.gson.annotations.SerializedName

open class BaseRequestExtraData : IRequestExtraData {

    @SerializedName("hsd")
    private var harimServerData: String? = null

    fun setHarimServerData(harimServerData: String?) {
        this.harimServerData = harimServerData
    }
}
