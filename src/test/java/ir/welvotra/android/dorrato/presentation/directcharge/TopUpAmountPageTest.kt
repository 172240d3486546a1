package ir.welvotra.android.dorrato.presentation.directcharge

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.RequestType
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.melsanor.DirectChargeTabFragment
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import ir.welvotra.android.dorrato.presentation.DorraToActivity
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
 * The SIM top-up job (navigation -1042), for a registered user: a number entered on the direct
 * top-up tab is asked of the back-end stand-in, its operator's fixed amounts open on the amount
 * page, and a picked amount goes on to the payment page as a direct top-up of that number.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpAmountPageTest {
    @Test
    fun numberOpensItsAmountsAndAPickedOneGoesToPayment() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        // The app's own request factory refuses an unsigned build (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        val screen = Robolectric.buildActivity(DorraToActivity::class.java).setup().get()
        runMainTasksUntil { pages(screen).any { it is DirectChargeTabFragment && it.view != null } }
        val tab = pages(screen).filterIsInstance<DirectChargeTabFragment>().single().requireView()
        tab.findViewById<NewAppCardEditText>(R.id.et_mobile).text = "09121234567"
        // The confirm button takes clicks a second apart (SafeClickListener), on its inner button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        tab.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()

        runMainTasksUntil { pages(screen).any { it is DirectChargeAmountFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<DirectChargeAmountFragment>().single().requireView()
        val amounts = page.findViewById<RecyclerView>(R.id.rv_charge_amounts)
        assertEquals(3, amounts.adapter!!.itemCount)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        amounts.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()

        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        assertTrue(AbsRequest.hasProfileExtras(payment))
        assertEquals(RequestType.PurchaseDirectCharge.code, payment.getIntExtra("profile_opcode", 0))
        val request = payment.getStringExtra("profile_data")!!
        assertTrue(request, request.contains("50000") && request.contains("09121234567"))
    }

    private fun pages(activity: DorraToActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
