/*
 * Builds a DeviceInfo snapshot from OS and model strings, screen size class, Android ID, install
 * time, Play services and WebView versions, a stored advertising id and three flags from
 * deviceAnalyzer. The advertising id is only read from preferences. When it is absent, fetchAdId
 * queries AdvertisingIdClient and writes the id back, so only a later collection sees it. An
 * AtomicBoolean stops overlapping fetches. encode packs three fields into one Base64 string.
 */
package app.security

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.util.Base64
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import di.module.SettingsStore
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class DeviceInfoCollector(
    context: Context,
    private val preferences: SettingsStore,
    private val deviceAnalyzer: Playback
) {
    private val application = context.applicationContext as Application
    private val fetchingAdId = AtomicBoolean(false)

    companion object {
        // The fields are joined with '|', so a null advertising id appears as the text null:
        // androidId abc, no ad id and install time 0 give abc|null|0 before encoding. Flag 0 is
        // Base64.DEFAULT, which wraps long output into lines and ends it with a newline.
        fun encode(deviceInfo: DeviceInfo): String {
            val input = "${deviceInfo.androidId}|${deviceInfo.advertisingId}|${deviceInfo.firstInstallTime}"
            val bytes = input.toByteArray(Charsets.UTF_8)
            return Base64.encodeToString(bytes, 0)
        }
    }

    fun collectDeviceInfo(): DeviceInfo {
        val osVersion =
            java.lang.String.format(
                Locale.US,
                "Android %s (%s)",
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT
            )
        val deviceModel = java.lang.String.format(
            Locale.US, "%s(%s)",
            Build.MODEL,
            Build.MANUFACTURER
        )
        // This is true only for the large and xlarge layout size classes; small, normal and
        // undefined stay false.
        var screenSize = false
        val config = application.resources.configuration
        if ((config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_XLARGE
        ) {
            screenSize = true
        } else if ((config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_LARGE
        ) {
            screenSize = true
        }
        val deviceName = Build.DEVICE
        val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)

        // A missing stored advertising id starts a fetch; this call still reports null
        val adIdFromPrefs = preferences.observeChanges()?.getString("adId")
        if (adIdFromPrefs == null) {
            fetchAdId()
        }

        // A failed lookup is reported as 0 instead of an install time.
        val firstInstallTime = try {
            application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0L
        }
        // A device without Google Play services throws here, giving 0.
        val gmsVersion = try {
            val packageinfo = application.packageManager.getPackageInfo(
                "com.google.android.gms",
                0
            )
            PackageInfoCompat.getLongVersionCode(packageinfo)
        } catch (e: Exception) {
            0L
        }
        val webViewVersion = getWebViewVersion()

        val dInfo = DeviceInfo(
            osVersion, deviceModel, screenSize, deviceName,
            androidId,
            firstInstallTime, adIdFromPrefs,
            deviceAnalyzer.isRunning(),
            deviceAnalyzer.isReady(),
            "", gmsVersion,
            webViewVersion,
            deviceAnalyzer.isPaused()
        )

        return dInfo
    }

    fun getWebViewVersion(): String {
        return try {
            application.packageManager
                .getPackageInfo("com.google.android.webview", 0)
                .versionName ?: "-1"
        } catch (e: Exception) {
            return "-1"
        }
    }

    fun fetchAdId() {
        // getAndSet returns the previous value, so a caller arriving during a fetch returns at
        // once. The finally block clears the flag even on error, so a later call can retry.
        if (fetchingAdId.getAndSet(true)) return
        var adInfo: AdvertisingIdClient.Info? = null
        try {
            try {
                // Every failure here, including a call made on the main thread, is swallowed and
                // leaves nothing stored.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
            } catch (ignored: Exception) {
            }
            if (adInfo != null) {
                val adId = adInfo.id
                if (adId != null) {
                    preferences.observeChanges()?.putString("adId", adId)
                }
            }
        } finally {
            fetchingAdId.set(false)
        }
    }
}
