package app.crypto5

import java.security.Key

/**
 * Encrypts and decrypts bytes under a key; null when the operation fails.
 */
interface CipherWrapper {
    fun encrypt(data: ByteArray, key: Key): ByteArray?

    fun decrypt(data: ByteArray, key: Key): ByteArray?
}
