package app.home.services.list

import app.core.main.mvp.MvpView
import ir.welvotra.android.home.ServiceCategory

/**
 * The older home's services page (ServicesFragment): shows the service categories it is handed.
 */
interface ServicesView : MvpView {
    fun showServiceCategories(serviceCats: List<ServiceCategory>?)
}
