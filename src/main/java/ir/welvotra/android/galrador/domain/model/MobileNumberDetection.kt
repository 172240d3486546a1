/*
 * Number detection states, each with a fixed integer id of 0, 1 or 2.
 */
package ir.welvotra.android.galrador.domain.model

enum class MobileNumberDetection(val id: Int) {
    NONE(0),
    UNKNOWN(1),
    DETECTED(2)
}
