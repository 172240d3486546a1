package core.app.main.mvp.busticket

import app.core.main.mvp.MvpView
import com.cyvirel.app.models.busticket.FilterObject
import java.util.ArrayList

/** The older bus filter page (BusFilterFragment) as its presenter sees it. */
interface BusFilterView : MvpView {
    fun showCompanyList(list: ArrayList<FilterObject>?)

    fun showTerminalList(list: ArrayList<FilterObject>?)

    fun showTimeScopeList(list: ArrayList<FilterObject>?)
}
