/*
 * Enumerates six distribution channels; their declaration order fixes each constant's ordinal.
 */
package ir.welvotra.android.dashboard.core

internal enum class MarketingDistribution {
    CAFE_BAZAR,
    MYKET,
    GOOGLE_PLAY,
    HUAWEI,
    CHARKHOONE,
    DIRECT
}
