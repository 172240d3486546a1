/*
 * The seat states produced by toSeatStatus. Keep stops code shrinking from removing or renaming
 * these constants.
 */
package ir.welvotra.android.bus.data.remote.entity

import androidx.annotation.Keep

@Keep
enum class SeatStatus {
    Man,
    Woman,
    NotSelected,
    Empty
}
