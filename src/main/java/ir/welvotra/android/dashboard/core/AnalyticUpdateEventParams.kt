/*
 * Holds destination and user version codes and names, plus an integer distribution value.
 */
package ir.welvotra.android.dashboard.core

internal data class AnalyticUpdateEventParams(
    val destinationVersionCode: Int,
    val destinationVersionName: String,
    val userVersionCode: Int,
    val userVersionName: String,
    val distribution: Int,
)
