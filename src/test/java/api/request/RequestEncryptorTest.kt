package api.request

import android.util.Base64
import java.security.KeyPairGenerator
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The request pipeline's cipher: a body goes out as "2#rsa(aesKey)#iv#aesGcm(body)", the server
 * (holding the RSA private key) reads it, and its reply in the same key comes back as plain text.
 */
@RunWith(RobolectricTestRunner::class)
class RequestEncryptorTest {

    @Test
    fun requestIsEncryptedForTheServerAndTheReplyIsReadBack() {
        val serverKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val encryptor = RequestEncryptor(serverKeys.public)
        val body = """{"op":201,"mo":"09120000000"}"""

        val wire = encryptor.encrypt(body)
        val parts = wire.split("#")
        assertEquals("2", parts[0])
        assertNotEquals(body, wire)

        // Server side: unwrap the AES key with the private key, then open the GCM payload.
        val rsa = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING")
        rsa.init(
            Cipher.DECRYPT_MODE, serverKeys.private,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        )
        val aesKey = rsa.doFinal(Base64.decode(parts[1], Base64.DEFAULT))
        val iv = Base64.decode(parts[2], Base64.DEFAULT)
        val gcm = Cipher.getInstance("AES/GCM/NoPadding")
        gcm.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, iv))
        assertEquals(body, String(gcm.doFinal(Base64.decode(parts[3], Base64.DEFAULT)), Charsets.UTF_8))

        // Server reply "<any>#iv#data" in the same key decrypts on the client.
        val replyIv = ByteArray(12) { it.toByte() }
        gcm.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, replyIv))
        val reply = """{"st":0,"sm":"1700000000000"}"""
        val replyWire = "2#" + Base64.encodeToString(replyIv, Base64.DEFAULT) + "#" +
            Base64.encodeToString(gcm.doFinal(reply.toByteArray()), Base64.DEFAULT)
        assertEquals(reply, encryptor.decrypt(replyWire))
    }

    @Test
    fun aReplyTamperedOnTheWayIsRejected() {
        val serverKeys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val encryptor = RequestEncryptor(serverKeys.public)
        val wire = encryptor.encrypt("x").split("#")
        // A reply sealed under another key fails the GCM tag check.
        val otherKey = ByteArray(16) { 7 }
        val iv = ByteArray(12)
        val gcm = Cipher.getInstance("AES/GCM/NoPadding")
        gcm.init(Cipher.ENCRYPT_MODE, SecretKeySpec(otherKey, "AES"), GCMParameterSpec(128, iv))
        val forged = "2#" + Base64.encodeToString(iv, Base64.DEFAULT) + "#" +
            Base64.encodeToString(gcm.doFinal("{}".toByteArray()), Base64.DEFAULT)
        assertEquals(4, wire.size)
        try {
            encryptor.decrypt(forged)
            throw AssertionError("forged reply was accepted")
        } catch (expected: javax.crypto.AEADBadTagException) {
        }
    }
}
