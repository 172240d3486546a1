/*
 * Five ordering choices: LowestPrice, LatestFlight, EarlierFlight, TimeDuration and Default.
 */
package ir.welvotra.android.common.model

enum class OrderType {
    LowestPrice,
    LatestFlight,
    EarlierFlight,
    TimeDuration,
    Default
}
