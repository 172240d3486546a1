package device

import android.os.Build
import app.security.AttestationInfo
import kotlin.random.Random

internal fun AttestationInfo.toDeviceInfoMap(): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    map["success"] = hardwareBacked
    map["level"] = securityLevel.level()

    var certificates = certificates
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
