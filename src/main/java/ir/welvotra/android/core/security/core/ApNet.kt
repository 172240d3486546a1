/*
 * Declares native JNI functions with no Kotlin bodies; calling any of them before their native
 * library loads throws UnsatisfiedLinkError.
 */
package ir.welvotra.android.core.security.core

object ApNet {

    external fun calc(kiniAxe: Boolean): ByteArray

    external fun calc1(kiniAxe: Boolean): String

    external fun calc2(kiniAxe: Long, ofDaemon: Long, inEgypt: Long): Long

    external fun calc3()

    external fun calc4(baali: String)

    external fun calc5(kiniAxe: Boolean): Boolean
}
