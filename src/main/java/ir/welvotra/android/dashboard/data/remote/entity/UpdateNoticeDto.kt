/*
 * Holds an update notice's link and Android version string from JSON, and is compared and hashed
 * by both values.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class UpdateNoticeDto : GsonSerialization {

    @SerializedName("url")
    var url: String? = null
        private set

    @SerializedName("android_version")
    var androidVersion: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateNoticeDto) return false

        if (url != other.url) return false
        if (androidVersion != other.androidVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // With both fields null the hash is 0, and with only androidVersion set it equals that
        // string's hash.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (androidVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label reads "version" although the field is androidVersion.
        return "UpdateNoticeDto(url=$url, version=$androidVersion)"
    }

}
