/*
 * Carries an update offer's settings as nullable properties. AutoUpdateDeserializer builds it from
 * JSON whose keys differ from these, while the SerializedName keys here repeat the property names,
 * so Gson's default mapping writes and reads these names instead.
 */
package com.cyvirel.app.managers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Only isDirect is var, so it alone can change after construction; every other property stays as
 * built.
 */
@StabilityInferred(parameters = 0)
data class AutoUpdate(
    @SerializedName("allowedInternetVolume") val allowedInternetVolume: Long?,
    @SerializedName("url") val url: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("digest") val digest: String?,
    @SerializedName("wifiMandatory") val wifiMandatory: Boolean?,
    @SerializedName("notificationCount") val notificationCount: Int?,
    @SerializedName("notificationInterval") val notificationInterval: Long?,
    @SerializedName("dialogCount") val dialogCount: Int?,
    @SerializedName("dialogInterval") val dialogInterval: Long?,
    @SerializedName("maxRetryCount") val maxRetryCount: Int?,
    @SerializedName("cycleTime") val cycleTime: Int?,
    @SerializedName("changeLog") val changeLog: String?,
    @SerializedName("fileSize") val fileSize: String?,
    @SerializedName("autoUpdateEnabled") val autoUpdateEnabled: Boolean?,
    @SerializedName("isDirect") var isDirect: Boolean?
) : GsonSerialization
