/*
 * Look-and-feel version options, V1 or V2, without explicit Gson names.
 */
package ir.welvotra.android.apdashboard.domain.model

enum class LookAndFeelVersion {
    V1,
    V2
}
