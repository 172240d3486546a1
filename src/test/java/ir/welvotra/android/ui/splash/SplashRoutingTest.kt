package ir.welvotra.android.ui.splash

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import com.google.gson.Gson
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.registration.RegistrationActivity
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The launcher passes its checks and routes: a fresh install (no registered account) to registration,
 * a registered user to home.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    @Test
    fun freshInstallGoesToRegistration() {
        val next = launchAndWaitForNextScreen()
        assertEquals(RegistrationActivity::class.java.name, next.component!!.className)
        // The registration screen opens on its language page.
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, next).setup().get()
        assertTrue(registration.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .any { it is SelectLanguageFragment && it.view != null })
    }

    /**
     * A registered user: the registration repository keeps a successful register reply as the
     * mobile page does (its tokens, the verified mobile, the app id and the new-design appearance
     * with its boarding seen).
     */
    @Test
    fun registeredUserGoesHome() {
        val reply = Gson().fromJson(
            """{"app_id":1000,"access_token":"a","refresh_token":"r","embedded_token":"e","enrichment_token":"n",
            "lightweight_token":"l","expiration":${Long.MAX_VALUE / 2000},"lightweight_expiration":${Long.MAX_VALUE / 2000},
            "look_and_feel":{"currentDesign":"V2","isNewDesignBoardingSeen":true}}""",
            RegisterResponse::class.java
        )
        val repository = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get().repository
        repository.saveToken("09121234567")
        assertTrue(repository.isSuccessful(reply) && repository.isVerified())
        repository.setTimeout(reply.appId)
        repository.handleResponse(reply.appearanceConfig)
        assertEquals(DashboardActivity::class.java.name, launchAndWaitForNextScreen().component!!.className)
    }

    private fun launchAndWaitForNextScreen(): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        // The Play services and health checks answer on background threads, then the splash waits.
        repeat(50) {
            if (next == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                next = shadowOf(splash).nextStartedActivity
            }
        }
        return next!!
    }
}
