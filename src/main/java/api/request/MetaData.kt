/*
 * Device and app details sent along with API requests. create builds an instance from
 * ApplicationInfo and DeviceInfo, and toJson writes it out under short wire keys. xlon is the only
 * mutable field; create sets it to 0, and callers may change it before serializing.
 */
package api.request

import android.os.Build
import app.security.ApplicationInfo
import app.security.DeviceInfo
import org.json.JSONObject

/**
 * Device metadata attached to API requests.
 */
data class MetaData(
    val networkType: String?,
    val networkClass: String?,
    val googlePlayVersion: String?,
    val webViewVersion: String?,
    val installerPackageName: String?,
    val osVersion: String?,
    val isRoot: Boolean?,
    val sourceId: Int?,
    val isEmulator: Boolean,
    val isDeveloperOptionEnabled: Boolean,
    var xlon: Long = 0L
) {
    /**
     * Serializes device metadata to the wire JSON format.
     */
    fun toJson(): JSONObject {
        // JSONObject.put with a null value removes the key, so null fields such as isRoot are left
        // out rather than written as null.
        return JSONObject().apply {
            put("ntn", networkType)
            put("ncn", networkClass)
            put("gpv", googlePlayVersion)
            put("wvv", webViewVersion)
            put("inp", installerPackageName)
            put("os", osVersion)
            // "sis" is always this fixed text; no field feeds it.
            put("sis", "not_available")
            put("root", isRoot)
            put("sr", sourceId)
            put("emu", isEmulator)
            put("devo", isDeveloperOptionEnabled)
            put("xlon", xlon)
        }
    }

    companion object {
        fun create(appInfo: ApplicationInfo, deviceInfo: DeviceInfo, sourceId: Int?): MetaData {
            // networkType is always an empty string and networkClass always "unknown". A null
            // sourceId becomes 99; for example, create(app, device, null) serializes "sr": 99.
            return MetaData(
                networkType = "",
                networkClass = "unknown",
                googlePlayVersion = deviceInfo.playServicesVersion.toString(),
                webViewVersion = deviceInfo.webViewVersion,
                installerPackageName = appInfo.packageInstaller,
                osVersion = Build.VERSION.RELEASE,
                isRoot = deviceInfo.isRoot,
                sourceId = sourceId ?: 99,
                isEmulator = deviceInfo.isEmulator,
                isDeveloperOptionEnabled = deviceInfo.isDeveloperOptionsEnabled,
                xlon = 0L
            )
        }
    }
}
