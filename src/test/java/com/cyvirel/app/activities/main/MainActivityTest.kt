package com.cyvirel.app.activities.main

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics2.MainInjector
import com.cyvirel.app.App
import com.google.gson.Gson
import ir.welvotra.android.registration.RegistrationActivity
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The older home (-1001 with the dashboard flag off): a registered user on the first design is
 * routed by the launcher to MainActivity, which its activity component injects.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherOpensTheOlderHomeOnTheFirstDesign() {
        val reply = Gson().fromJson(
            """{"app_id":1000,"access_token":"a","refresh_token":"r","embedded_token":"e","enrichment_token":"n",
            "lightweight_token":"l","expiration":${Long.MAX_VALUE / 2000},"lightweight_expiration":${Long.MAX_VALUE / 2000},
            "look_and_feel":{"currentDesign":"V1","isNewDesignBoardingSeen":true}}""",
            RegisterResponse::class.java
        )
        val repository = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get().repository
        repository.saveToken("09121234567")
        assertTrue(repository.isSuccessful(reply) && repository.isVerified())
        repository.setTimeout(reply.appId)
        repository.handleResponse(reply.appearanceConfig)

        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        repeat(50) {
            if (next == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                next = shadowOf(splash).nextStartedActivity
            }
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        // Its component injects it (creating it goes on to the start-up requests, which an app not
        // signed with the release key is refused: the signature check stays in force).
        val home = Robolectric.buildActivity(MainActivity::class.java, next).get()
        (App.getComponent().activityComponent(home) as MainInjector).injectMain(home)
        assertNotNull(home.presenter2.dataCoordinator)
        assertNotNull(home.sidebarHelper)
        assertNotNull(home.menuManager)
    }
}
