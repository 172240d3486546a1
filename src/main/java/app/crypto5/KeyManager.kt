package app.crypto5

import javax.crypto.SecretKey

/**
 * Keeps symmetric keys under aliases in a key store.
 */
interface KeyManager {
    fun getKey(alias: String): SecretKey?

    fun deleteKey(alias: String)

    fun ensureKey(alias: String)

    fun contains(alias: String): Boolean
}
