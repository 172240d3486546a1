/*
 * Singleton declaring three native functions, implemented outside Kotlin through JNI, plus a
 * mutable enabled flag.
 */
package ir.welvotra.android.core.security.core

object SecurityNative {

    var enabled: Boolean = false

    external fun calc(id: Long): ByteArray

    external fun calc1(k: ByteArray): ByteArray

    external fun calc2(id: Long, op: Long, tr: Long): Long

}
