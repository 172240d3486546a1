package filters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Stop counts chosen in the ticket filter; null means the option was not touched. */
@Parcelize
data class StopsFilter(
    var noStop: Boolean? = null,
    var oneStop: Boolean? = null,
    var twoStops: Boolean? = null,
    var moreThanTwoStops: Boolean? = null
) : Parcelable
