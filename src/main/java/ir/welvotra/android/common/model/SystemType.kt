/*
 * Two system type values: CHARTER and SYSTEM.
 */
package ir.welvotra.android.common.model

enum class SystemType {
    CHARTER,
    SYSTEM
}
