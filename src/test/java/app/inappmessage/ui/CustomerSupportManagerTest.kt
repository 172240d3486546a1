package app.inappmessage.ui

import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.internet.PurchaseInternetActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The support buttons of a built screen: the screen's support manager reads the support
 * configuration the back end publishes and, the configuration naming this screen with a chat and an
 * article slug, shows both buttons.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerSupportManagerTest {
    @Test
    fun aScreenTheConfigurationNamesShowsBothSupportButtons() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val screen = Robolectric.buildActivity(PurchaseInternetActivity::class.java).setup().get()
        runMainTasksUntil { screen.supportDelegate.primaryVisibility.value }
        assertTrue(screen.supportDelegate.secondaryVisibility.value)
    }
}
