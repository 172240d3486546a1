package app.home.services.list

import ir.welvotra.android.home.Service
import ir.welvotra.android.home.ServicesFragment

/** A tapped service of the services page goes to the page's presenter. */
class ServiceCategoryClickListener(private val fragment: ServicesFragment) : (Service) -> Unit {
    override fun invoke(service: Service) {
        fragment.presenter?.onServiceSelected(service)
    }
}
