package ir.welvotra.android.galrador.presentation.internetpackage

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.request.RequestType
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.feature.delta.GalraDorTabFragment
import app.feature.delta.SimTypeSelectBottomSheet
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse
import ir.welvotra.android.galrador.presentation.GalraDorActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The internet-package list page of the internet packages screen (navigation -1041).
 */
@RunWith(RobolectricTestRunner::class)
class InternetPackageListPageTest {

    /**
     * A registered user enters a number on the number tab: the operator is found from the number, the
     * back-end stand-in's packages for it are sold to two SIM types, so the SIM type sheet opens; the
     * picked prepaid SIM's packages (not the postpaid-only one) open on the list page, and a picked
     * package opens the payment page with it.
     */
    @Test
    fun numberOpensItsPackagesAndAPickedOneGoesToPayment() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        // The app's own request factory refuses an unsigned build (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        val screen = Robolectric.buildActivity(GalraDorActivity::class.java).setup().get()
        runMainTasksUntil { pages(screen).any { it is GalraDorTabFragment && it.view != null } }
        val tab = pages(screen).filterIsInstance<GalraDorTabFragment>().single().requireView()
        tab.findViewById<NewAppCardEditText>(R.id.et_mobile).text = "09121234567"
        // The confirm button takes clicks a second apart (SafeClickListener), on its inner button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        tab.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()

        // the packages are sold to prepaid and postpaid SIMs: the SIM type sheet asks which
        runMainTasksUntil { pages(screen).any { it is SimTypeSelectBottomSheet && it.view != null } }
        val sheet = pages(screen).filterIsInstance<SimTypeSelectBottomSheet>().single()
        val types = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Prepaid", "Postpaid"), (0 until types.childCount).map { (types.getChildAt(it) as TextView).text.toString() })
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        types.getChildAt(0).performClick()

        runMainTasksUntil { pages(screen).any { it is InternetPackageListFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<InternetPackageListFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_all_products)
        assertEquals(1, page.viewModel.simType?.id)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("09121234567", page.viewModel.mobileNumber)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        assertTrue(AbsRequest.hasProfileExtras(payment))
        assertEquals(RequestType.DradeTiaPackage.code, payment.getIntExtra("profile_opcode", 0))
        val request = payment.getStringExtra("profile_data")!!
        assertTrue(request, request.contains("50000") && request.contains("internet-09121234567-1"))
    }

    /**
     * The sort sheet orders the packages (most expensive first), the type sheet keeps one type, and
     * a type with no package shows the empty message.
     */
    @Test
    fun sheetsSortAndNarrowThePackages() {
        val screen = Robolectric.buildActivity(GalraDorActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val host = screen.supportFragmentManager.findFragmentById(R.id.galrador_main_container) as NavHostFragment
        host.navController.navigate(R.id.action_galraDorMainFragment_to_internetPackageListFragment,
            bundleOf("keyExtraGalraDorProduct" to Gson().fromJson(PACKAGES, Package3gInquiryResponse::class.java),
                "keyExtraSelectedMobileNumber" to "09351234567"))
        ShadowLooper.idleMainLooper()
        val page = host.childFragmentManager.primaryNavigationFragment as InternetPackageListFragment
        val view = page.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_all_products)
        assertEquals(3, list.adapter!!.itemCount)

        pick(page, R.id.ch_sort, "Most expensive")
        assertEquals("Most expensive", view.findViewById<TextView>(R.id.ch_sort).text.toString())
        ShadowLooper.idleMainLooper()
        assertEquals("300,000", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_amount).text.toString())

        pick(page, R.id.ch_package_type, "Call")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_empty_view_title).visibility)

        pick(page, R.id.ch_package_type, "SMS")
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_empty_view_title).visibility)
    }

    /** Opens a filter sheet from its chip and picks the option with this text. */
    private fun pick(page: InternetPackageListFragment, chip: Int, option: String) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.requireView().findViewById<View>(chip).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = page.childFragmentManager.fragments.filterIsInstance<FilterBottomSheetFragment>().single()
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val button = (0 until options.childCount).map { options.getChildAt(it).findViewById<RadioButton>(R.id.rb) }
            .single { it.text.toString() == option }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        button.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun pages(activity: GalraDorActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    private companion object {
        const val PACKAGES = """{"products":{"pd":[
            {"cd":"M5","am":120000,"du":7,"tp":[2],"te":"5 GB","tf":"5 GB","vol":"5","vlt":"G","sim":[1]},
            {"cd":"M20","am":300000,"du":30,"tp":[2],"te":"20 GB","tf":"20 GB","vol":"20","vlt":"G","sim":[1]},
            {"cd":"C200","am":80000,"du":30,"tp":[3],"cte":"200 minutes","ctf":"200 minutes","sim":[1]}],
            "tl":[{"id":2,"de":"Data","df":"Data"},{"id":3,"de":"Call","df":"Call"},{"id":4,"de":"SMS","df":"SMS"}],
            "dl":[{"id":7,"de":"7 days","df":"7 days"},{"id":30,"de":"30 days","df":"30 days"}],"csm":1},
            "sd":"internet-09351234567-2"}"""
    }
}
