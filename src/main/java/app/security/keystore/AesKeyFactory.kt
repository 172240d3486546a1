/*
 * Produces key material in two ways. getSalt returns the encoded bytes of a fresh 256-bit AES key,
 * which is 32 bytes, made with a SecureRandom seeded from 16 random bytes. deriveKey instead
 * generates an AES key inside the Android Keystore under the given alias.
 */
package app.security.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class AesKeyFactory : KeyMaterialProvider {

    override fun getSalt(): ByteArray {
        val seed = generateRandomSeed()
        val keyGenerator: KeyGenerator
        val random: SecureRandom
        keyGenerator = KeyGenerator.getInstance("AES")
        random = SecureRandom(seed)
        random.setSeed(seed)
        keyGenerator.init(256, random)
        val key = keyGenerator.generateKey()
        return key.encoded
    }

    override fun deriveKey(alias: String, keySize: Int): SecretKey {
        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        // The keystore key may be used to encrypt and decrypt with GCM and no padding, and needs
        // no user authentication. keySize must be an AES size that the keystore accepts.
        val keyGenSpec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setUserAuthenticationRequired(false)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(keySize)
                .build()
        keyGen.init(keyGenSpec)
        return keyGen.generateKey()
    }

    fun generateRandomSeed(): ByteArray {
        val secureRandom = SecureRandom()
        val seed = ByteArray(16)
        secureRandom.nextBytes(seed)
        return seed
    }

}
