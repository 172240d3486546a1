/*
 * Reports the data source's current page count on each invoke, without caching it.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource

class CountDelegate(private val dashboardRepository: DashboardDataSource) : IntCallback {

    override fun invoke(): Int {
        return dashboardRepository.getPageCount()
    }
}
