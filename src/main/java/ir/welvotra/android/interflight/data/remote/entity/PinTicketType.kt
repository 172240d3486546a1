/*
 * Pin positions for a ticket, each with a fixed integer value.
 */
package ir.welvotra.android.interflight.data.remote.entity

import androidx.annotation.Keep

@Keep
enum class PinTicketType(val value: Int) {
    None(0),
    Top(1),
    Bottom(2)
}
