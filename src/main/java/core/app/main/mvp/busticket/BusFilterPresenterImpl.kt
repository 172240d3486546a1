package core.app.main.mvp.busticket

import com.cyvirel.app.models.busticket.BusFilter
import com.cyvirel.app.models.busticket.FilterObject
import java.util.ArrayList

/**
 * The older bus filter page's presenter. The page fills the terminals, companies and extra choices
 * it found in the results answer (responseJson); the filter built from them takes the price range,
 * order and ticks of the filter confirmed last, matched by code and label.
 */
class BusFilterPresenterImpl : BusFilterPresenter() {
    var responseJson: String = ""
    val terminalFilters = ArrayList<FilterObject>()
    val companyFilters = ArrayList<FilterObject>()
    var extraFilters: ArrayList<FilterObject>? = ArrayList()

    override fun buildFilter(): BusFilter {
        val saved = AppState.session.busFilter()
        val filter = BusFilter(mTimeScopeList = ArrayList(extraFilters.orEmpty()),
            mCompanyNameList = ArrayList(companyFilters), mTerminalList = ArrayList(terminalFilters))
        if (saved != null) {
            filter.minPrice = saved.minPrice
            filter.maxPrice = saved.maxPrice
            filter.orderType = saved.orderType
            tick(filter.mTerminalList, saved.mTerminalList)
            tick(filter.mCompanyNameList, saved.mCompanyNameList)
            tick(filter.mTimeScopeList, saved.mTimeScopeList)
        }
        return filter
    }

    private fun tick(items: ArrayList<FilterObject>?, saved: ArrayList<FilterObject>?) {
        val chosen = saved.orEmpty().filter { it.isSelected == true }
        items?.forEach { item -> item.isSelected = chosen.any { it.code == item.code && it.name == item.name } }
    }
}
