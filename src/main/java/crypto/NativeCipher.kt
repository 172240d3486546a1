package crypto

import app.keystore.KeyStoreHelper
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.util2.decodeBase64
import app.util2.encodeBase64
import ir.welvotra.android.core.cipher.core.CipherNative

class NativeCipher : CipherContract {

    /**
     * Every method checks the native singleton first and turns any throwable into false or null,
     * so callers never see an exception.
     */
    override fun init(key: ByteArray): Boolean {
        val cipher = CipherNative

        // Check if the singleton is initialized
        if (!cipher.isInitialized) {
            return false
        }

        // UnsatisfiedLinkError is an Error, so the Exception clause alone would miss it; the last
        // clause covers all other Errors.
        return try {
            cipher.init(key)
        } catch (e: UnsatisfiedLinkError) {
            AppLogger.logException(e)
            Logger2.logException(e)
            false
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger2.logException(e)
            false
        } catch (e: Error) {
            AppLogger.logException(e)
            Logger2.logException(e)
            false
        }
    }

    override fun encrypt(raw: String): String? {
        val cipher = CipherNative

        // Check if the singleton is initialized
        if (!cipher.isInitialized) {
            return null
        }

        return try {
            // Plaintext goes in as UTF-8 bytes and comes back as Base64 text, which the non-legacy
            // decrypt path expects.
            val encryptedBytes = cipher.encrypt(raw.encodeToByteArray())
            // Only the input length is reported, not its content.
            if (encryptedBytes == null || encryptedBytes.isEmpty()) {
                KeyStoreHelper.reportEvent(
                    errorMessage = "Can not encrypt raw data, cipher native return empty or null.",
                    addition = mapOf("raw_length" to raw.length.toString())
                )
                null
            } else {
                encryptedBytes.encodeBase64()
            }
        } catch (e: UnsatisfiedLinkError) {
            AppLogger.logException(e)
            Logger2.logException(e)
            null
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger2.logException(e)
            null
        } catch (e: Error) {
            AppLogger.logException(e)
            Logger2.logException(e)
            null
        }
    }

    override fun decrypt(encrypted: String): String? {
        val cipher = CipherNative

        // Check if the singleton is initialized
        if (!cipher.isInitialized) {
            return null
        }

        return try {
            // Base64 output never contains "]", so the bracket marks legacy values, which are
            // passed to the native side as the raw string.
            if (encrypted.contains("]")) {
                val decodedBytes = cipher.legacyDecrypt(encrypted)
                // An empty result counts as failure, so a value whose plaintext was empty decrypts
                // to null.
                if (decodedBytes == null || decodedBytes.isEmpty()) {
                    KeyStoreHelper.reportEvent(
                        errorMessage = "Can not decrypt legacy data, cipher native return empty or null.",
                        addition = mapOf("value" to encrypted)
                    )
                    null
                } else {
                    decodedBytes.decodeToString()
                }
            } else {
                val decodedBytes = cipher.decrypt(encrypted.decodeBase64())
                // Same rule as the legacy path: empty output is reported and returns null.
                if (decodedBytes == null || decodedBytes.isEmpty()) {
                    KeyStoreHelper.reportEvent(
                        errorMessage = "Can not decrypt data, cipher native return empty or null.",
                        addition = mapOf("value" to encrypted)
                    )
                    null
                } else {
                    decodedBytes.decodeToString()
                }
            }
        } catch (e: UnsatisfiedLinkError) {
            AppLogger.logException(e)
            Logger2.logException(e)
            null
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger2.logException(e)
            null
        } catch (e: Error) {
            AppLogger.logException(e)
            Logger2.logException(e)
            null
        }
    }

    /**
     * Returns false without calling native code when the singleton was never initialized.
     */
    override fun cleanup(): Boolean {
        val cipher = CipherNative

        // Check if the singleton is initialized
        if (!cipher.isInitialized) {
            return false
        }

        return try {
            cipher.cleanup()
        } catch (e: UnsatisfiedLinkError) {
            AppLogger.logException(e)
            Logger2.logException(e)
            false
        } catch (e: Exception) {
            AppLogger.logException(e)
            Logger2.logException(e)
            false
        } catch (e: Error) {
            AppLogger.logException(e)
            Logger2.logException(e)
            false
        }
    }
}
