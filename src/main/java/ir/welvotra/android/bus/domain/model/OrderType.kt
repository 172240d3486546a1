/*
 * Four ordering choices; Default is its own constant, not an alias.
 */
package ir.welvotra.android.bus.domain.model

enum class OrderType{
    LowestPrice, LatestTime, EarlierTime, Default
}
