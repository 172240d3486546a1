package app.home.services.list

import android.app.Activity
import ir.welvotra.android.home.Service
import ir.welvotra.android.home.ServiceCategory

/**
 * The services page's search results: the found services under their categories' titles; a tapped
 * result goes to [callback].
 */
class FilterableServiceAdapter(
    val activity: Activity?,
    categories: List<ServiceCategory>,
    val title: String?,
    callback: (Service) -> Unit
) : ServiceCategoryAdapter(categories, callback)
