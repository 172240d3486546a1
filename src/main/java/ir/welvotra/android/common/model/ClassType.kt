/*
 * Two cabin class values: BUSINESS and ECONOMIC.
 */
package ir.welvotra.android.common.model

enum class ClassType {
    BUSINESS,
    ECONOMIC
}
