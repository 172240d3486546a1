package mvpcore

import com.cyvirel.app.mvp.busticket.passenger.PassengerSearchInfo
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/** The older passenger edit page's presenter: the flow it edits for, its texts, and the save. */
interface PassengerPresenter {
    fun setPassengerConfig(config: PassengerSearchInfo)

    /** The flow's text over the edit form (null: the page's own). */
    fun editDescription(): String?

    /** The flow's text over the new-passenger form (null: the page's own). */
    fun addDescription(): String?

    fun savePassenger(passengerInfo: PassengerInfo)
}
