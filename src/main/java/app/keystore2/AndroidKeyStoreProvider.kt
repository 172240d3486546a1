/*
 * Finds a private-key entry by alias in the Android key store and returns null when the alias is
 * absent.
 */
package app.keystore2

import java.security.KeyStore

class AndroidKeyStoreProvider : KeyStoreEntryFinder {

    override fun find(alias: String): KeyStore.PrivateKeyEntry? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
        if (keyStore.containsAlias(alias)) {
            // The cast throws ClassCastException if the alias holds a different kind of entry,
            // such as a secret key.
            return keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        }
        return null
    }
}
