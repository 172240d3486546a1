package com.melvomex.eid.common

import android.util.Base64
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/** Digests the eID enrolment puts in its certificate requests. */
object CrypTools {
    /** The MD5 digest of the text's UTF-8 bytes, as lower-case hex. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * Decrypts Base64 text sealed with AES-CBC under the key the Android key store keeps for
     * [alias]; the text's first 16 bytes are the IV. Throws when the store has no such key.
     */
    @JvmStatic
    fun decrypt(alias: String, text: String): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val key = keyStore.getKey(alias, null) as? SecretKey
            ?: throw IllegalStateException("no key $alias")
        val bytes = Base64.decode(text, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
