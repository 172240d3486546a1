package core.app.base.mvp.busticket

import android.app.Activity
import app.core.main.mvp.BasePresenter

/**
 * What the older bus seat page asks of its presenter: read the picked bus from the opening screen,
 * load its seat map, and show its departure date.
 */
abstract class BusSelectSeatPresenter : BasePresenter<BusSelectSeatView>() {
    abstract fun attachActivity(activity: Activity)
    abstract fun requestSeats(busId: String?)
    abstract fun formatDepartureDate(departureDateTime: String?): String
}
