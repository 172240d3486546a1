package app.security

import app.crypto4.RsaCipher
import java.security.PublicKey

/**
 * Wraps small secrets (the per-request AES key) for the server with its RSA public key, using
 * RsaCipher's OAEP (SHA-256, MGF1/SHA-1).
 */
class RsaEncryptor(private val publicKey: PublicKey) {
    fun encrypt(data: ByteArray): ByteArray = RsaCipher.encryptOaep(publicKey, data)
}
