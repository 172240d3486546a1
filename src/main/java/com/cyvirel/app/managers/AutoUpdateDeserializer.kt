/*
 * Turns an update JSON object into an AutoUpdate, reading every field through getStringOrDefault
 * and parsing the result with toLong, toInt or toBoolean. The input keys (maxVolume, Checksum,
 * notifCount, maxRetry, androidAutoUpdateEnable) differ from AutoUpdate's serialized names, so
 * this class owns that key translation.
 */
package com.cyvirel.app.managers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import jsonutil.getStringOrDefault

@StabilityInferred(parameters = 1)
class AutoUpdateDeserializer : JsonDeserializer<AutoUpdate> {
    override fun deserialize(json: JsonElement?, type: Type?, jdc: JsonDeserializationContext?): AutoUpdate {
        // The cast throws when json is null or not an object, so callers must pass a JSON object.
        val jsonObj = json as JsonObject
        return AutoUpdate(
            allowedInternetVolume = jsonObj.getStringOrDefault("maxVolume", 100 * 1024 * 1024L).toLong(),
            url = jsonObj.getStringOrDefault("url", ""),
            version = jsonObj.getStringOrDefault("version", ""),
            digest = jsonObj.getStringOrDefault("Checksum", "N"),
            wifiMandatory = jsonObj.getStringOrDefault("isWifiMandatory", false).toBoolean(),
            notificationCount = jsonObj.getStringOrDefault("notifCount", 3).toInt(),
            notificationInterval = jsonObj.getStringOrDefault("notificationInterval", 24).toLong(),
            dialogCount = jsonObj.getStringOrDefault("dialogCount", 3).toInt(),
            dialogInterval = jsonObj.getStringOrDefault("dialogInterval", 24).toLong(),
            maxRetryCount = jsonObj.getStringOrDefault("maxRetry", 5).toInt(),
            cycleTime = jsonObj.getStringOrDefault("cycleTime", 168).toInt(),
            changeLog = jsonObj.getStringOrDefault("changeLog", ""),
            fileSize = jsonObj.getStringOrDefault("fileSize", ""),
            autoUpdateEnabled = jsonObj.getStringOrDefault("androidAutoUpdateEnable", true).toBoolean(),
            isDirect = jsonObj.getStringOrDefault("isDirect", false).toBoolean()
        )
    }

}
