package app.home.services.list

import ir.welvotra.android.home.ServiceCategory

/** Hands the portable page's categories to its presenter when run. */
class ServicesLoader(
    private val presenter: ServicesPresenter,
    private val categories: List<ServiceCategory>?
) : Runnable {
    override fun run() {
        presenter.loadServiceCategories(categories)
    }
}
