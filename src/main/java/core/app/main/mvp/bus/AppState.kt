package core.app.main.mvp.bus

import com.cyvirel.app.models.busticket.BusInfoItem
import java.util.Date

/** The older bus results page's pick: the bus the user chose and its departure day. */
object AppState {
    var moveDate: Date? = null

    var selectedBus: BusInfoItem? = null
        private set

    fun select(bus: BusInfoItem?) {
        selectedBus = bus
    }
}
