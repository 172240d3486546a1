/*
 * Enum of the three connection states: connected, connecting and disconnected.
 */
package ir.welvotra.android.core.pospay

enum class PosPayServiceStatus {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
