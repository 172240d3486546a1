/*
 * Appends "Encryption" to the algorithm name, e.g. "SHA256WithRSAEncryption".
 */
package app.signing

fun SignatureAlgorithm.encryptionName(): String {
    return "${name}Encryption"
}
