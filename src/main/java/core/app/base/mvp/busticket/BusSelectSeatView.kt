package core.app.base.mvp.busticket

import app.core.main.mvp.MvpView
import com.cyvirel.app.models.busticket.BusInfoItem

/**
 * The older bus seat page as its presenter sees it: the floors once the seat map has come, the
 * picked bus's details, and the page's messages.
 */
interface BusSelectSeatView : MvpView {
    fun setupFloors()
    fun showTopDescription(str: String)
    fun setActivityTitle(value: String?)
    fun showErrorResource(errorMessage: Int)
    fun showErrorDialog(errorMessage: String)
    fun showConfirmDialog(fa_label: String?)
    fun bindBusInfo(busInfo: BusInfoItem?)
}
