/*
 * Encrypts request bodies and decrypts replies with one AES key generated per instance. Each
 * encrypt draws a fresh 12-byte IV, seals the UTF-8 body with GcmCipher, and includes the AES key
 * wrapped by RsaEncryptor under the public key. Decrypt reuses the same AES key, so a reply must
 * go through the instance that encrypted its request.
 */
package api.request

import android.util.Base64
import app.security.GcmCipher
import app.security.RsaEncryptor
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.KeyGenerator

class RequestEncryptor(
    publicKey: PublicKey,
) : StringCipher {

    private val aesKey = generateAesKey()
    private val rsaEncryptor = RsaEncryptor(publicKey)

    override fun encrypt(requestBody: String): String {
        val iv = generateIv()
        val cipher = GcmCipher(aesKey, iv)
        val encodedAesKey = Base64.encodeToString(rsaEncryptor.encrypt(aesKey), Base64.DEFAULT)
        val encodedIv = Base64.encodeToString(iv, Base64.DEFAULT)
        // The output is "2#<wrapped key>#<iv>#<ciphertext>", with each part Base64-encoded using
        // Android's DEFAULT flags.
        return "2#$encodedAesKey#$encodedIv#" + Base64.encodeToString(
            cipher.encrypt(requestBody.toByteArray(Charsets.UTF_8)),
            Base64.DEFAULT
        )
    }

    override fun decrypt(responseBody: String): String {
        val parts = responseBody.split("#")

        // Expects "<tag>#<iv>#<ciphertext>"; parts[0] is ignored, and fewer than three parts
        // yields an empty string.
        if (parts.size < 3) return String()
        val iv = Base64.decode(parts[1], Base64.DEFAULT)

        return String(GcmCipher(aesKey, iv).decrypt(Base64.decode(parts[2], Base64.DEFAULT)), Charsets.UTF_8)
    }

    private fun generateAesKey(): ByteArray {
        val seed = generateSeed()
        val keyGenerator = KeyGenerator.getInstance("AES")
        val random = SecureRandom(seed)
        random.setSeed(seed)
        keyGenerator.init(128, random)
        return keyGenerator.generateKey().encoded
    }

    private fun generateIv(): ByteArray {
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)
        return iv
    }

    private fun generateSeed(): ByteArray {
        val random = SecureRandom()
        val seed = ByteArray(16)
        random.nextBytes(seed)
        return seed
    }
}
