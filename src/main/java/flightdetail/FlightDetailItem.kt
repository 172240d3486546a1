package flightdetail

import ir.welvotra.android.interflight.data.remote.entity.InterFlightDetail
import ir.welvotra.android.interflight.data.remote.entity.InterFlightGroup
import ir.welvotra.android.interflight.domain.model.InterFlightDetailType

/**
 * One row of the international ticket details list. detailType says which row it is; the
 * overview row carries overInfo, group rows carry their group, stop rows the stop detail too.
 * groupIndex ties a row to its group; it is null for the overview row.
 */
data class FlightDetailItem(
    val detailType: InterFlightDetailType,
    val overInfo: FlightOverInfo?,
    val flightGroup: InterFlightGroup?,
    val relatedDetailInfo: InterFlightDetail?,
    val groupIndex: Int?
)
