package module.main.ui.dashboard

import ir.welvotra.android.home.ServiceCategory

/**
 * What the older home page asks of its host: to list the chosen categories, or to show all services.
 */
interface HomeInteraction {
    fun onServiceCategorySelected(serviceCategory: List<ServiceCategory>, subTitle: String?)

    fun onHomeClick()
}
