/*
 * Gathers an installed app's version, installer package and signing-certificate fingerprint into
 * an ApplicationInfo. The fingerprint is a SHA-1 digest of the first signing certificate, written
 * as uppercase hex pairs split by colons. getInfo reads the version and installer for
 * applicationId but the signature for the context's own package.
 */
package app.security

import android.content.Context
import android.os.Build
import android.content.pm.PackageManager
import di.module.SettingsStore
import java.security.MessageDigest

class ApplicationInfoProvider constructor(
    private val context: Context,
    private val preference: SettingsStore,
    val applicationId: String
) {

    fun getInfo(): ApplicationInfo {
        val packageName = applicationId
        // getPackageInfo throws NameNotFoundException if applicationId is not installed.
        val info = context.packageManager.getPackageInfo(packageName, 0)
        val packageInstaller = context.packageManager.getInstallerPackageName(packageName)
        val signatureDigest = getSignatureDigest(context)
        return ApplicationInfo(
            version = info.versionName ?: "",
            packageName = packageName,
            packageInstaller = packageInstaller,
            signatureFingerprint = signatureDigest ?: "",
            signatureFingerprintAlgorithm = "SHA-1"
        )
    }

    companion object {
        /**
         * Example: bytes 0x0A and 0xFF give "0AFF", then "0A:FF"; an empty array gives an empty
         * string.
         */
        fun toHex(buf: ByteArray): String {
            val HEX_CHARS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
            val result = CharArray(2 * buf.size)

            var i = 0
            var byte: Byte
            var octet: Int
            var index: Int

            val size = buf.size
            while (i < size) {
                byte = buf[i]
                // Masking with 255 undoes sign extension, so byte -1 becomes 255 and maps to "FF"
                // rather than a negative index.
                octet = byte.toInt() and 255
                index = octet ushr 4
                result[2 * i] = HEX_CHARS[index]
                octet = octet and 15
                index = 2 * i + 1
                result[index] = HEX_CHARS[octet]
                i += 1
            }

            val sb = StringBuilder()
            val strSignature = String(result)

            i = 0
            val length = strSignature.length
            while (i < length) {
                // A colon goes before every even index after the first, which puts one between
                // each pair of hex digits.
                if (i > 0 && i % 2 == 0) {
                    sb.append(":")
                }
                sb.append(strSignature[i])
                i += 1
            }

            return sb.toString()
        }

        fun getSignatureDigest(context: Context): String? {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES)
            // Android P and later read the first entry of the signing-certificate history, while
            // older versions take the first signature. A missing signing info or signatures array
            // gives null.
            val signature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.signingInfo?.let { it.signingCertificateHistory[0] }?.toByteArray() else packageInfo.signatures?.get(0)?.toByteArray()
            return digestSha1(signature)
        }

        internal fun digestSha1(sig: ByteArray?): String? {
            // A null signature yields null, which getInfo turns into an empty fingerprint.
            return sig?.let {
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(sig)
                val digestSig = digest.digest()
                toHex(digestSig)
            }
        }
    }
}
