package crypto

/**
 * The native cipher (libapsec) as the cipher use cases see it: init loads the key, encrypt and
 * decrypt map text to text (null on failure), cleanup answers whether the native side is ready.
 */
interface CipherContract {
    fun init(key: ByteArray): Boolean

    fun encrypt(raw: String): String?

    fun decrypt(encrypted: String): String?

    fun cleanup(): Boolean
}
