/*
 * Holds one snapshot of device properties as an immutable data class. Only the advertising ID and
 * the Wi-Fi MAC address are nullable.
 */
package app.security

data class DeviceInfo(
    val os: String,
    val model: String,

    val isTablet: Boolean,
    val deviceName: String,
    val androidId: String,

    val firstInstallTime: Long,
    val advertisingId: String?,
    val isRoot: Boolean,
    val isEmulator: Boolean,

    val wifiMacAddress: String?,
    val playServicesVersion: Long,
    val webViewVersion: String,

    val isDeveloperOptionsEnabled: Boolean

)
