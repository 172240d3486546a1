package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.security.AttestationInfo
import kotlin.random.Random

/**
 * The device's identity for the app: its Android id, read once when the application starts, and
 * the device record sent with a key attestation.
 */
object DeviceInfo {

    /**
     * The Android id; empty until [init] runs or when the system gives none.
     */
    @JvmStatic
    var deviceId: String = ""
        private set

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun init(context: Context) {
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    @JvmStatic
    fun toDeviceInfoMap(attestation: AttestationInfo): Map<String, Any?> = attestation.toDeviceInfoMap()
}

internal fun AttestationInfo.toDeviceInfoMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    map["success"] = hardwareBacked
    map["level"] = level.name

    var certificates = encodedCerts
    if (certificates.isNotEmpty()) {
        // In 999 of 1000 calls only the first certificate is kept; the full chain goes out only
        // when the draw is 100.
        if (Random.nextInt(0, 1000) != 100) {
            certificates = arrayOf(certificates[0])
        }
    }

    map["cert"] = certificates

    if (!fingerprint.isNullOrEmpty()) {
        map["error"] = fingerprint
    }

    map["manufacturer"] = Build.MANUFACTURER
    map["model"] = Build.MODEL
    map["brand"] = Build.BRAND
    map["device"] = Build.DEVICE
    map["version"] = Build.VERSION.SDK_INT

    return map
}
