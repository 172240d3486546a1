package app.signing

/**
 * A key pair made for a certificate request: the keystore alias of the private key, the
 * X.509-encoded public key and the DER-encoded CSR (both Base64 without line breaks).
 */
data class KeyCsrResult(
    val keyAlias: String,
    val publicKey: String,
    val csr: String
)
