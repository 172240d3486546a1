/*
 * Holds key attestation results: hardware backing, security level, encoded certificates and
 * optional fingerprint.
 */
package app.security

class AttestationInfo(
    val hardwareBacked: Boolean,
    val level: SecurityLevel,
    val encodedCerts: Array<String>,
    val fingerprint: String? = null
)
