/*
 * Cached live-check state that Gson serializes under short JSON keys: creation time, validity end,
 * and the cache intervals used when online and offline.
 */
package ir.welvotra.android.core.health.impl.data.local

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class LiveCheckCache(
    @SerializedName("cat")
    val createTime: Long,
    @SerializedName("unt")
    val validTo: Long,
    @SerializedName("onl")
    val onlineCacheInterval: Long,
    @SerializedName("off")
    val offlineCacheInterval: Long
) : GsonSerialization
