/*
 * Enum with two version constants, V1 and V2, and no further data.
 */
package ir.welvotra.android.core.ui.design_config

enum class LookAndFeelVersion {
    V1,
    V2
}
