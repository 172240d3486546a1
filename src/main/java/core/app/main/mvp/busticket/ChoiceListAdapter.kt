package core.app.main.mvp.busticket

import com.cyvirel.app.models.busticket.FilterObject
import com.cyvirel.app.mvp.busticket.BusFilterFragment

/** The terminal section of the older bus filter page: a tick is kept on the page's filter. */
class ChoiceListAdapter(private val fragment: BusFilterFragment) : FilterObjectAdapter.CheckListener {
    override fun onChecked(item: FilterObject, checked: Boolean) {
        val list = fragment.getFilter().mTerminalList
        list?.filter { it.code == item.code && it.name == item.name }?.forEach { it.isSelected = checked }
    }
}
