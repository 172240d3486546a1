/*
 * Guesses whether the app runs on an emulator. isEmulatorBuild is a yes/no match of Build fields
 * against known emulator names. isEmulator adds weighted points from Build fields,
 * isEmulatorBuild, the Android ID, telephony, sensors, build tags and installed packages found
 * through hasAnyPackage, and answers true at 50 or more. The two Build checks overlap, so one
 * matching field can score twice.
 */
package app.security

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

object EmulatorDetector {
    /**
     * Apart from the nox checks, matching is case-sensitive on the raw Build values, so a
     * fingerprint starting with Generic does not match here.
     */
    fun isEmulatorBuild(): Boolean {
        return ((Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") || Build.DEVICE.startsWith("generic")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")
                || Build.BOARD.lowercase(Locale.ROOT).contains("nox")
                || Build.BOOTLOADER.lowercase(Locale.ROOT).contains("nox")
                || Build.HARDWARE.lowercase(Locale.ROOT).contains("nox")
                || Build.PRODUCT.lowercase(Locale.ROOT).contains("nox")))
    }

    fun isEmulator(context: Context): Boolean {
        // Points add up to 210 at most, because each check adds its weight once however many of
        // its conditions hold.
        var score = 0
        val fingerprint = Build.FINGERPRINT.lowercase(Locale.ROOT)
        val model = Build.MODEL.lowercase(Locale.ROOT)
        val brand = Build.BRAND.lowercase(Locale.ROOT)
        val device = Build.DEVICE.lowercase(Locale.ROOT)
        val product = Build.PRODUCT.lowercase(Locale.ROOT)
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        val hardware = Build.HARDWARE.lowercase(Locale.ROOT)


        // --- 1. System properties ---
        if (fingerprint.contains("generic") || fingerprint.contains("unknown")) score += 20
        if (model.contains("google_sdk") || model.contains("emulator") || model.contains("android sdk built for x86") || model.contains("sdk built for x86")) score += 25
        if (brand.startsWith("generic") || device.startsWith("generic") || product.contains("sdk")) score += 20
        if (manufacturer.contains("genymotion") || manufacturer.contains("unknown") || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")) score += 25
        // A fingerprint starting with generic earns 20 above and 25 here, 45 in all. One more
        // signal, such as a blank operator name (10), brings it to 55, and the result is true.
        if (EmulatorDetector.isEmulatorBuild()) score += 25


        // --- 2. Unique Device Identifiers missing ---
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId.isNullOrBlank()) score += 15


        // --- 3. TelephonyManager heuristics ---
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (tm.phoneType == TelephonyManager.PHONE_TYPE_NONE) score += 10
        // A null operator name becomes empty and so counts as blank.
        val networkOperator = tm.networkOperatorName?.lowercase(Locale.ROOT).orEmpty()
        if (networkOperator.isBlank() || networkOperator == "android") score += 10


        // --- 4. Sensor availability ---
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Sensor types are compared, so several sensors of one type count once. The 15 points need
        // two of the three key types to be absent.
        val allSensors = sensorManager.getSensorList(Sensor.TYPE_ALL).map { it.type }.toSet()
        val keySensors = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD)
        if (keySensors.count { it !in allSensors } >= 2) score += 15 // 2+ key sensors missing


        // --- 5. Board and build tags ---
        val board = Build.BOARD.lowercase(Locale.ROOT)
        if (board.contains("goldfish") || board.contains("ranchu")) score += 20
        // Steps 3 to 5 alone stay low: test-keys with no phone type and a blank operator give 30,
        // which is below 50.
        if (Build.TAGS.lowercase(Locale.ROOT).contains("test-keys")) score += 10


        // --- 6. Emulator apps/packages detection ---
        val knownEmulatorPackages = listOf("com.bluestacks", "com.genymotion.superuser", "com.nox.mopen.app", "com.vphone.launcher")
        if (hasAnyPackage(context, knownEmulatorPackages)) score += 15

        // A score of 50 or more means a likely emulator
        return score >= 50
    }

    /**
     * Returns true at the first package that resolves. Any exception, not only a missing package,
     * counts as absent, and an empty list gives false.
     */
    fun hasAnyPackage(context: Context, packages: List<String>): Boolean {
        val pm = context.packageManager
        for (pkg in packages) {
            try {
                pm.getPackageInfo(pkg, 0)
                return true
            } catch (e: Exception) {
                // Not found, do nothing
            }
        }
        return false
    }
}
