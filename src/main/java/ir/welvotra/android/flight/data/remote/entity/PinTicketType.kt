/*
 * Three pin positions, each paired with a fixed Int value.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PinTicketType(val value: Int) : Parcelable {
    None(0),
    Top(1),
    Bottom(2)
}
