/*
 * Gets or creates an AES key under an alias in the Android keystore and uses it for AES/CBC with
 * PKCS7 padding. Encryption lets the keystore pick a fresh IV on each call and stores it in iv.
 * Decryption is set up once in the constructor with the IV passed in, so decrypting needs an
 * instance built with the IV saved from encryption. Without that IV, decryptCipher is never
 * initialised.
 */
package app.security

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

class KeystoreCipher(keyAlias: String, iv: ByteArray? = null, userAuthenticationRequired: Boolean = false, unlockedDeviceRequired: Boolean = false) {
    private lateinit var encryptCipher: Cipher
    private lateinit var decryptCipher: Cipher
    private lateinit var key: Key
    var iv: ByteArray? = null

    init {
        this.iv = iv
        encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
            // An existing key under the alias is reused as it is, so the authentication and unlock
            // flags only take effect when the key is first generated.
            key = when {
                keyStore.containsAlias(keyAlias) -> {
                    keyStore.getKey(keyAlias, null)
                }
                else -> {
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                        .run {
                            val builder = KeyGenParameterSpec.Builder(keyAlias,
                                KeyProperties.PURPOSE_ENCRYPT or
                                        KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .setUserAuthenticationRequired(userAuthenticationRequired)
                            // setUnlockedDeviceRequired exists only from API 28, so on older
                            // versions that flag is dropped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                builder.setUnlockedDeviceRequired(unlockedDeviceRequired)
                            }
                            init(builder.build())
                            generateKey()
                        }
                }
            }
            encryptCipher.init(Cipher.ENCRYPT_MODE, key)
            this.iv?.let {
                decryptCipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(it))
            }
        } catch (e: KeyPermanentlyInvalidatedException) {
            throw e
        } catch (e: UnrecoverableKeyException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException("Cannot access keystore: ${e.message}")
        }
    }

    fun encrypt(raw: ByteArray): ByteArray {
        // Each call needs a fresh IV, so the cipher is set up again before use.
        encryptCipher.init(Cipher.ENCRYPT_MODE, key)
        val encodeBytes = encryptCipher.doFinal(raw)
        // The caller must keep this IV with the ciphertext to decrypt later, and the next encrypt
        // call overwrites it.
        this.iv = encryptCipher.iv
        return encodeBytes
    }

    fun decrypt(encrypt: ByteArray): ByteArray {
        // Uses the IV fixed at construction; changes to the iv field made by encrypt do not reach
        // this cipher.
        return decryptCipher.doFinal(encrypt)
    }
}
