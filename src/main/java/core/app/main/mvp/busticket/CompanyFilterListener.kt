package core.app.main.mvp.busticket

import com.cyvirel.app.models.busticket.FilterObject
import com.cyvirel.app.mvp.busticket.BusFilterFragment

/** The company section of the older bus filter page: a tick is kept on the page's filter. */
class CompanyFilterListener(private val fragment: BusFilterFragment) : FilterObjectAdapter.CheckListener {
    override fun onChecked(item: FilterObject, checked: Boolean) {
        val list = fragment.getFilter().mCompanyNameList
        list?.filter { it.code == item.code && it.name == item.name }?.forEach { it.isSelected = checked }
    }
}
