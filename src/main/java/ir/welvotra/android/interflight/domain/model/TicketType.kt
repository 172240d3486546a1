/*
 * Trip kinds that Gson serializes under their own names; @Keep holds those names through code
 * shrinking.
 */
package ir.welvotra.android.interflight.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TicketType {
    @SerializedName("OneWay")
    OneWay,

    @SerializedName("RoundTrip")
    RoundTrip,

    @SerializedName("MultiTrip")
    MultiTrip;

    /**
     * True only for RoundTrip; MultiTrip gives false.
     */
    val isRoundTrip: Boolean
        get() = this == RoundTrip
}
