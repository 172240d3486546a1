/*
 * Look-and-feel design versions: V1 and V2.
 */
package ir.welvotra.android.core.ui.design

enum class LookAndFeelVersion {
    V1,
    V2
}
