/*
 * Declares JNI bindings whose bodies live in native code; isInitialized can be read anywhere but
 * set only within this module.
 */
package ir.welvotra.android.core.cipher.core

object CipherNative {
    var isInitialized = false
        internal set

    external fun init(byteArray: ByteArray): Boolean

    external fun encrypt(value: ByteArray): ByteArray?

    external fun decrypt(value: ByteArray): ByteArray?

    external fun cleanup(): Boolean

    external fun legacyDecrypt(value: String): ByteArray?
}
