/*
 * Encrypts and decrypts byte arrays with AES in GCM mode under a caller-supplied key, and binds a
 * fixed additional-authenticated-data string to each message. encrypt packs the tag length, IV and
 * ciphertext into one delimited hex text that decrypt splits apart again, so the two methods must
 * keep to the same format. Both methods log any exception and return null.
 */
package app.crypto5

import app.keystore.KeyStoreHelper
import app.lifecycle.Logger2
import app.logging.AppLogger
import app.util2.bytesToHex
import app.util2.hexToBytes
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class AesGcmCipher : CipherWrapper {
    companion object {
        /**
         * Passed to updateAAD on both paths, so changing it makes earlier ciphertexts fail tag
         * verification in decrypt.
         */
        private const val GCM_TAGS = "apmetadatatag"
    }

    override fun encrypt(data: ByteArray, key: Key): ByteArray? {
        return try {
            val c: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            c.init(Cipher.ENCRYPT_MODE, key)
            c.updateAAD(GCM_TAGS.toByteArray())
            val encodedBytes = c.doFinal(data)
            // The IV and tag length are read back because init without a spec lets the provider
            // choose them. A 12-byte IV gives, for example, "128]", then 24 hex chars, "]", then
            // the hex of the ciphertext with the tag appended.
            val spec = c.parameters.getParameterSpec(GCMParameterSpec::class.java)
            (spec.tLen.toString() + "]" + spec.iv.bytesToHex() + "]" + encodedBytes.bytesToHex()).toByteArray()
        } catch (ex: Exception) {
            Logger2.logException(ex)
            AppLogger.logException(ex)
            KeyStoreHelper.logError("There is a error in encrypt generated key with secret key. " + (ex.message ?: ex.toString()))
            null
        }
    }

    override fun decrypt(data: ByteArray, key: Key): ByteArray? {
        return try {
            val c = Cipher.getInstance("AES/GCM/NoPadding")
            val iv = data.toString(charset = Charsets.UTF_8).split(regex = Regex("]"))
            // Only exactly three fields are accepted. A non-numeric first field throws in toInt
            // and ends in the catch.
            if (iv.size != 3) {
//There was no IV specified with it.
                KeyStoreHelper.logError("Passed data is incorrect. There was no IV specified with it.")
                return null
            }

            val t = iv[0].toInt()
            val ivBase64 = iv[1].hexToBytes()
            val encryptedBase64 = iv[2].hexToBytes()

            val spec = GCMParameterSpec(t, ivBase64)
            c.init(Cipher.DECRYPT_MODE, key, spec)

            c.updateAAD(GCM_TAGS.toByteArray())
            c.update(encryptedBase64)
            c.doFinal()
        } catch (ex: Exception) {
            Logger2.logException(ex)
            AppLogger.logException(ex)
            KeyStoreHelper.logError("There is a error in decrypt generated key with secret key. " + (ex.message ?: ex.toString()))
            null
        }
    }
}
