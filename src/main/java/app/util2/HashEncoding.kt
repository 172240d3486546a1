package app.util2

import android.util.Base64
import java.security.MessageDigest

/**
 * Base64.NO_WRAP here is a decode flag; malformed input throws IllegalArgumentException rather
 * than returning null.
 */
fun String.decodeBase64(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

/**
 * Each pair of characters becomes one byte, so "ff" gives 255, stored as -1. An odd length leaves
 * a one-character last chunk ("0a1" gives 0x0a, 0x01). A non-hex character throws
 * NumberFormatException.
 */
fun String.hexToBytes(): ByteArray = this.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

//region to convert bytes and hex to each other
// convert byte array to base64 string
fun ByteArray.encodeBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

// convert utf8 string to hex string
fun String.toHexString(): String = this.toByteArray(Charsets.UTF_8).bytesToHex()

/**
 * Always two lowercase characters per byte, so the output is twice the byte count; [10, -1] gives
 * "0aff".
 */
fun ByteArray.bytesToHex(): String = this.joinToString("") { byteToHex(it) }

// convert byte to hex string
fun byteToHex(byte: Byte): String = "%02x".format(byte)

//endregion

//region Hash functions
// hex sha1
fun String.sha1Hex(): String? {
    return try {
        // Any failure, such as an unavailable algorithm, returns null instead of throwing.
        val md = MessageDigest.getInstance("SHA-1")
        val bytes = this.toByteArray(Charsets.UTF_8)
        md.update(bytes, 0, bytes.size)
        // A 20-byte digest, so a successful result is 40 hex characters.
        md.digest().bytesToHex()
    } catch (_: Exception) {
        null
    }
}

// hex sha256
fun String.sha256Hex(): String? {
    return try {
        val md = MessageDigest.getInstance("SHA-256")
        val bytes = this.toByteArray(Charsets.UTF_8)
        md.update(bytes, 0, bytes.size)
        // A 32-byte digest, so a successful result is 64 hex characters.
        md.digest().bytesToHex()
    } catch (_: Exception) {
        null
    }
}

// hex sha256 using salt
fun String.saltedSha256Hex(salt: String): String? = (this + salt).sha256Hex()
//endregion
