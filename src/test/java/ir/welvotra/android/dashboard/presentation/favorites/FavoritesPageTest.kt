package ir.welvotra.android.dashboard.presentation.favorites

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import favorites.SelectedFavoritesAdapter
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The dashboard's favourites page of a signed-up user, on the home (DashboardActivity): all
 * services from the back end's sync (204.2.10); services tapped fill the chosen strip, up to the
 * home's column count.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesPageTest {

    @Test
    fun tappedServicesAreChosen() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()
        val intent = Intent(component.getApplication(), DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).create().start().postCreate(null).resume().get()
        runMainTasksUntil { activity.supportFragmentManager.fragments.isNotEmpty() }

        val page = FavoritesFragment.create(arrayListOf())
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, page).commit()
        val services = page.let { runMainTasksUntil { it.view != null }; it.requireView().findViewById<RecyclerView>(R.id.recycler) }
        fun serviceNamed(name: String): View? = (0 until services.childCount).map { services.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView?>(R.id.favorite_service_name)?.text == name }
        runMainTasksUntil { services.measure(0, 0); services.layout(0, 0, 1080, 1920); serviceNamed("Top-up") != null }
        val limit = ViewModelProvider(page)[FavoritesViewModel::class.java].favoriteLimit
        serviceNamed("Bills")!!.performClick()
        serviceNamed("Top-up")!!.performClick()
        val chosen = page.requireView().findViewById<RecyclerView>(R.id.favorites_recycler).adapter as SelectedFavoritesAdapter
        assertEquals(listOf("Bills", "Top-up").take(limit), chosen.getItems().map { it.name })
    }
}
