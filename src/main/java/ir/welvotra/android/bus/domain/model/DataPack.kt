/*
 * Bundles an origin terminal, a destination terminal and a departure day into one mutable object.
 * The object can travel as a Parcelable or be serialized through the GsonSerialization contract.
 */
package ir.welvotra.android.bus.domain.model

import android.os.Parcelable
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.core.json.GsonSerialization
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataPack(
    var from: TerminalServerModel? = null,
    var to: TerminalServerModel? = null,
    var departureDay: Date? = null
) : Parcelable , GsonSerialization {
    /**
     * departureDay is printed with Date.toString, which uses the default time zone.
     */
    override fun toString(): String {
        return "DataPack(from=$from, to=$to, departureDay=$departureDay)"
    }
}
