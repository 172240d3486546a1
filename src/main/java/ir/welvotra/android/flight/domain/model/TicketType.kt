/*
 * Trip kind, serialized by Gson under its own name; isRoundTrip is true only for RoundTrip.
 */
package ir.welvotra.android.flight.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TicketType {
    @SerializedName("OneWay")
    OneWay,

    @SerializedName("RoundTrip")
    RoundTrip;

    val isRoundTrip: Boolean
        get() = this == RoundTrip
}
