package app.security

import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * Wraps small secrets (the per-request AES key) for the server with its RSA public key, using
 * OAEP with SHA-256 and MGF1/SHA-1, as app.crypto4.RsaCipher.encryptOaep does.
 */
class RsaEncryptor(private val publicKey: PublicKey) {
    fun encrypt(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            publicKey,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        )
        return cipher.doFinal(data)
    }
}
