/*
 * Signs a string with the key-store entry found under an alias. The key finder runs first, and the
 * signer runs only when an entry comes back. Any exception from either step is logged and turned
 * into a null result.
 */
package app.keystore2

import app.logging.AppLogger
import app.signing.SignatureAlgorithm
import java.security.KeyStore

class SigningService(
    private val signatureApi: KeyStoreSigner,
    private val privateKeyApi: KeyStoreEntryFinder
) : KeyedStringTransformer {

    override fun transform(
        value: String,
        alias: String,
        signAlgorithm: SignatureAlgorithm
    ): String? {
        val privateKeyEntry: KeyStore.PrivateKeyEntry? = try {
            privateKeyApi.find(alias)
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }

        // A missing alias, a failed lookup and a failed signature all give null, so callers cannot
        // tell these cases apart.
        return privateKeyEntry?.let {
            try {
                signatureApi.sign(value, it, signAlgorithm)
            } catch (e: Exception) {
                AppLogger.logException(e)
                null
            }
        }
    }
}
