/*
 * Encrypts and decrypts with AES in GCM mode using the key and IV given at construction, building
 * a new cipher for each call. Decryption throws if the authentication tag does not match the data.
 */
package app.security

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class GcmCipher(val key: ByteArray, val initialVector: ByteArray) {
    fun encrypt(raw: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(initialVector))
        return cipher.doFinal(raw)
    }

    fun decrypt(encrypt: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(initialVector))
        return cipher.doFinal(encrypt)
    }
}
