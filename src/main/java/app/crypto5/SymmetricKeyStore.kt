/*
 * Looks up, checks and removes secret keys by alias in a KeyStore, and asks a KeyMaterialProvider
 * for a 128-bit key when ensureKey finds the alias absent. getKey returns null both for a missing
 * alias and for an entry that is not a secret-key entry.
 */
package app.crypto5

import app.keystore.KeyStoreHelper
import app.security.keystore.KeyMaterialProvider
import java.security.KeyStore
import javax.crypto.SecretKey

internal class SymmetricKeyStore(
    private val keyGenerator: KeyMaterialProvider,
    private val keyStore: KeyStore
) : KeyManager {

    override fun getKey(alias: String): SecretKey? {
        if (contains(alias).not()) {
            KeyStoreHelper.logError("Keystore not contains target alias.")
            return null
        }
        val entry = keyStore.getEntry(alias, null)
        val secretEntry = entry as? KeyStore.SecretKeyEntry
        return secretEntry?.secretKey
    }

    override fun deleteKey(alias: String) {
        if (contains(alias)) {
            keyStore.deleteEntry(alias)
        }
    }

    override fun ensureKey(alias: String) {
        if (contains(alias).not())
            createKey(alias)
    }

    override fun contains(alias: String): Boolean {
        return keyStore.containsAlias(alias)
    }

    /**
     * If deriveKey throws or returns null, the alias is deleted before the failure is rethrown, so
     * contains no longer reports it. The derived key is not kept by this class.
     */
    private fun createKey(alias: String) {
        val secretKey = try {
            keyGenerator.deriveKey(alias, 128)
        } catch (ex: Exception) {
            deleteKey(alias)
            KeyStoreHelper.logError("Create symmetric key has error, " + ex)
            throw ex
        }
        if (secretKey == null) {
            deleteKey(alias)
            KeyStoreHelper.logError("KeyStore can not create symmetric key.")
            throw IllegalStateException("Secret key is null after try to create it.")
        }
    }
}
