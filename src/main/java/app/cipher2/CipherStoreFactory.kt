/*
 * Builds a KeyManager by wrapping the given KeyMaterialProvider in a SymmetricKeyStore backed by
 * the key store KeyStoreHelper loads.
 */
package app.cipher2

import app.crypto5.KeyManager
import app.crypto5.SymmetricKeyStore
import app.keystore.KeyStoreHelper
import app.security.keystore.KeyMaterialProvider

class CipherStoreFactory {
    fun createCipherStore(cipherKeyGenerator: KeyMaterialProvider): KeyManager =
        SymmetricKeyStore(
            keyGenerator = cipherKeyGenerator,
            keyStore = KeyStoreHelper.loadKeyStore(),
        )
}
