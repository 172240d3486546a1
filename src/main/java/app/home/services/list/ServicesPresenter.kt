package app.home.services.list

import android.app.Activity
import app.core.main.mvp.BasePresenter
import app.dialogs.DialogRouter
import com.cyvirel.app.App
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.home.HomeInjector
import ir.welvotra.android.home.Service
import ir.welvotra.android.home.ServiceCategory
import ir.welvotra.android.home.SyncData
import message.ActionModel

/**
 * Presenter of the older home's services page: hands the categories to the page and opens a
 * tapped service through the app's action router (its op code, id, title in the app's language and
 * extra data, as a user's choice).
 */
class ServicesPresenter : BasePresenter<ServicesView>() {

    var actionRouter: DialogRouter? = null

    override fun attachView(context: android.content.Context?, view: ServicesView?) {
        super.attachView(context, view)
        if (context is Activity && actionRouter == null) {
            (App.component().activityComponent(context) as HomeInjector).injectServicesPresenter(this)
        }
    }

    fun loadServiceCategories(categories: List<ServiceCategory>?) {
        if (isViewAttached) {
            view?.showServiceCategories(categories)
        }
    }

    /** The home's data: the page lists the categories the data names for all services (every category when it names none). */
    fun onHomeData(data: SyncData?, changed: Boolean) {
        val categories = data?.categories ?: return
        val ids = data.allServices
        loadServiceCategories(if (ids.isNullOrEmpty()) categories else categories.filter { ids.contains(it.id) })
    }

    fun onServiceSelected(service: Service) {
        val activity = context as? Activity ?: return
        val title = if (App.lang().isRtl) service.namePersian else service.nameEnglish
        actionRouter?.showDialog(
            activity,
            ActionModel(service.opCode, service.id, null, null, title, service.extraData ?: "{}", SourceType.USER)
        )
    }
}
