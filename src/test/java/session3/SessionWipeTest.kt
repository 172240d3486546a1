package session3

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.core.update.data.local.entity.UpdatePromptEntity
import ir.welvotra.android.core.update.domain.model.MarketType
import ir.welvotra.android.registration.RegistrationActivity
import ir.welvotra.android.registration.signUp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import update.UpdatePromptDao
import java.util.concurrent.TimeUnit

/**
 * The wipe the back end orders (ResponseActionHandler keeps "need_wipe"; the next launch runs the
 * app's data wiper, SessionEventHandlerImpl): a signed-up user's preferences and database rows are
 * cleared and registration opens.
 */
@RunWith(RobolectricTestRunner::class)
class SessionWipeTest {

    @Test
    fun aWipeOnLaunchClearsTheSessionAndOpensRegistration() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val store = component.getSettingsStore()
        val dao = UpdatePromptDao(component.getDatabaseHelper())
        store.putString("last_bill_id", "1234")
        runBlocking {
            dao.savePrompt(UpdatePromptEntity().apply {
                marketType = MarketType.BAZAAR.name
                appVersionCode = 120
                promptCount = 1
            })
        }
        assertEquals(1L, component.getDatabaseHelper().getRuntimeExceptionDao(UpdatePromptEntity::class.java).countOf())
        store.putBoolean("need_wipe", true)

        val app = ApplicationProvider.getApplicationContext<Application>()
        while (shadowOf(app).nextStartedActivity != null) Unit
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        var next = shadowOf(app).nextStartedActivity
        repeat(50) {
            if (next == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                next = shadowOf(app).nextStartedActivity
            }
        }

        assertEquals(RegistrationActivity::class.java.name, next!!.component!!.className)
        assertNull(store.getString("last_bill_id"))
        assertNull(store.getBoolean("need_wipe"))
        assertEquals(0L, component.getDatabaseHelper().getRuntimeExceptionDao(UpdatePromptEntity::class.java).countOf())
    }
}
