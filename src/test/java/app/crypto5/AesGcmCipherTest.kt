package app.crypto5

import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored-key cipher the native cipher's key manager rests on: output "tagBits]ivHex]cipherHex" decrypts back. */
@RunWith(RobolectricTestRunner::class)
class AesGcmCipherTest {
    private val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")

    @Test
    fun roundTrip() {
        val cipher = AesGcmCipher()
        val secret = "persistent-key-bytes".toByteArray()
        val sealed = cipher.encrypt(secret, key)!!
        val parts = String(sealed).split("]")
        assertEquals(3, parts.size)
        assertEquals("128", parts[0])
        assertArrayEquals(secret, cipher.decrypt(sealed, key))

        // Input that is not three ']'-separated parts has no IV and gives null.
        assertNull(cipher.decrypt("${parts[1]}${parts[2]}".toByteArray(), key))
    }
}
