package ip.limitation

import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.main.MainActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The older home (-1001) of an app the back end sees coming from a restricted IP range: the home's
 * start-up checks fetch the app-start config (GetAppStartInfo, 101), which reports the restriction,
 * and the home, listening while it is shown, tells the user with the IP-limitation notice.
 */
@RunWith(RobolectricTestRunner::class)
class IpLimitationDialogTest {

    @After
    fun stopServer() = BackendStandIn.stop()

    @Test
    fun aRestrictedIpReportedAtStartShowsTheNoticeOnTheHome() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.appStartConfig("09121234567", true)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        runMainTasksUntil { home.supportFragmentManager.findFragmentByTag("jdoe") != null }
        assertNotNull(home.supportFragmentManager.findFragmentByTag("jdoe"))
    }
}
