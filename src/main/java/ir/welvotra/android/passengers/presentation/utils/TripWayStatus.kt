/*
 * Trip types: one way, multiple legs, or round trip.
 */
package ir.welvotra.android.passengers.presentation.utils

enum class TripWayStatus {
    one_way, multi, round_trip
}
