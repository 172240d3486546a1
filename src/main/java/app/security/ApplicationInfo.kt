/*
 * Immutable record of an app's version, package, installer and signing fingerprint.
 */
package app.security

data class ApplicationInfo(
    val version: String,
    val packageName: String,
    val packageInstaller: String?,
    val signatureFingerprint: String,
    val signatureFingerprintAlgorithm: String
)
