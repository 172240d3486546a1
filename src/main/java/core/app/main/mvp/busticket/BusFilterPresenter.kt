package core.app.main.mvp.busticket

import app.core.main.mvp.BasePresenter
import com.cyvirel.app.models.busticket.BusFilter

/** The older bus filter page's presenter as the page calls it (written in BusFilterPresenterImpl). */
abstract class BusFilterPresenter : BasePresenter<BusFilterView>() {
    /** The page's filter: the choices offered for the shown answer, with the last confirmed choice on them. */
    abstract fun buildFilter(): BusFilter
}
