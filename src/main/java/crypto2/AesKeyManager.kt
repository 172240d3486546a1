/*
 * Provides the app's symmetric key bytes. A key held in the KeyManager wraps bytes from the
 * KeyMaterialProvider, and the wrapped form is kept in SecureStorage under the same alias. init
 * reconciles the two stores, ensures the KeyManager key exists, then calls resolveEncryptedKey.
 * resolveEncryptedKey either decrypts the stored bytes or creates, wraps and stores new ones; it
 * returns the plain bytes, or null on any failure. run deletes both entries. The alias differs
 * when the flag source is enabled.
 */
package crypto2

import app.crypto5.CipherWrapper
import app.crypto5.KeyManager
import app.flags.FlagSource
import app.keystore.KeyStoreHelper
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.security.keystore.KeyMaterialProvider
import app.security.keystore.SecureStorage
import security.Initializer
import javax.crypto.SecretKey

class AesKeyManager(
    private val keyStoreWrapper: KeyManager,
    private val cipherWrapper: CipherWrapper,
    private val cipherReadWriteKey: SecureStorage,
    private val cipherKeyGenerator: KeyMaterialProvider,
    private val integratedTest: FlagSource
) : Initializer {

    /**
     * Deletes the KeyManager key before the stored copy. Any exception is logged to both loggers
     * and swallowed, so a failed first delete skips the second one.
     */
    override fun run() {
        try {
            val keyName = keyAlias()
            keyStoreWrapper.deleteKey(keyName)
            cipherReadWriteKey.delete(keyName)
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger2.logException(e)
        }
    }

    fun keyAlias(): String {
        if (integratedTest.isEnabled()) {
            return "cipherapsectestv3"
        }
        return "cipherapsecv3"
    }

    override fun init(): ByteArray? {

        try {
            val keyName = keyAlias()
            // This case is only logged; because no stored copy exists, resolveEncryptedKey will
            // create and store new bytes.
            if (keyStoreWrapper.contains(keyName) && !cipherReadWriteKey.exists(keyName)) {
                val msg = "Key changed, KeyStore contains key but Preference does not contains."
                KeyStoreHelper.log(msg)
            }
            // A stored copy whose wrapping key is gone cannot be decrypted, so the copy is deleted
            // and new bytes are created later.
            if (!keyStoreWrapper.contains(keyName) && cipherReadWriteKey.exists(keyName)) {
                val msg = "Key must changed, KeyStore does not contains key but Preference contains."
                KeyStoreHelper.log(msg)
                cipherReadWriteKey.delete(keyName)
            }

            keyStoreWrapper.ensureKey(keyName)

            // Even after ensureKey, a null key ends init with null before anything is read or
            // stored.
            val secretKey = keyStoreWrapper.getKey(keyName)

            if (secretKey == null) {
                KeyStoreHelper.log("Can not retrieve key from keystore when init cipher")
                return null
            }

            return resolveEncryptedKey(secretKey, keyName)

        } catch (e: Exception) {
            // Every failure inside init ends here, is logged three ways and yields null instead of
            // throwing.
            KeyStoreHelper.log("Retrieve key from keystore and preference failed. ${e.message ?: "NULL"}")
            Logger2.logException(e)
            AppLogger.logException(e)
            return null
        }

    }

    /**
     * Branches only on whether SecureStorage holds an entry for keyName; secretKey both decrypts
     * an existing entry and encrypts a new one.
     */
    fun resolveEncryptedKey(secretKey: SecretKey, keyName: String): ByteArray? {
        if (cipherReadWriteKey.exists(keyName)) {
            val encryptedBase64 = cipherReadWriteKey.read(keyName)
            if (encryptedBase64 == null) {
                KeyStoreHelper.log("Can not read encrypted persistent key from preference.")
                return null
            }
            val decryptedBase64 = cipherWrapper.decrypt(encryptedBase64, secretKey)
            // A decryption failure is logged but not returned early, so the caller still receives
            // null.
            if (decryptedBase64 == null) {
                KeyStoreHelper.log("Can not decrypt encrypted persistent key from preference.")
            }
            return decryptedBase64
        } else {
            val generatedKeyBin = cipherKeyGenerator.getSalt()
            val encryptedKeyBin = cipherWrapper.encrypt(generatedKeyBin, secretKey)
            if (encryptedKeyBin == null) {
                KeyStoreHelper.log("Can not encrypt generated aes key with cipher wrapper.")
                return null
            }
            // The plain bytes are returned only after the encrypted copy is stored, so the next
            // init decrypts the same bytes.
            val stored = cipherReadWriteKey.store(keyName, encryptedKeyBin)
            if (!stored) {
                KeyStoreHelper.log("Can not write generated encrypted aes key in preference.")
                return null
            }
            return generatedKeyBin
        }
    }
}
