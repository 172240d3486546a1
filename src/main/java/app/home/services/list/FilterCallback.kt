package app.home.services.list

import ir.welvotra.android.home.Service
import ir.welvotra.android.home.ServiceCategory
import ir.welvotra.android.home.ServicesFragment

/**
 * A tapped search result of the services page: opened like a tapped service. It keeps the whole
 * category list and the search it was made for.
 */
class FilterCallback(
    private val fragment: ServicesFragment,
    val categories: List<ServiceCategory>?,
    val title: String?,
    val categoryAdapter: ServiceCategoryAdapter?
) : (Service) -> Unit {
    override fun invoke(service: Service) {
        fragment.presenter?.onServiceSelected(service)
    }
}
