package com.dorlerio.aspardproject.activities

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.dorlerio.aspardproject.data.AppPreferences
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The first app's splash on a device with Play services: an activated device's kept push token is sent
 * to the server once (op 105, then acknowledged), and after the splash's 3 s the main screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppSplashTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Play services as the library checks them: their package and the Play Store's, of the client library's
     * version, signed with the first release key the library itself holds.
     */
    private fun installPlayServices() {
        val keys = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(keys[0]) as ByteArray
        // The library asks for the Play Store beside Play services, signed with the same key.
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            val info = PackageInfo()
            info.packageName = name
            @Suppress("DEPRECATION")
            info.versionCode = 12451000
            info.signatures = arrayOf(Signature(bytes))
            info.applicationInfo = ApplicationInfo().apply {
                packageName = name
                enabled = true
                flags = ApplicationInfo.FLAG_SYSTEM
            }
            shadowOf(app.packageManager).installPackage(info)
        }
    }

    @Test
    fun sendsTheKeptPushTokenThenOpensTheMainScreen() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        while (shadowOf(app).nextStartedActivity != null) {
        }
        installPlayServices()
        assertEquals(ShadowLog.getLogsForTag("GooglePlayServicesUtil").joinToString { it.msg },
            ConnectionResult.SUCCESS, GooglePlayServicesUtil.isGooglePlayServicesAvailable(app))
        assertTrue(AppPreferences.isActivated())

        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        val kept = app.getSharedPreferences(SplashScreenActivity::class.java.simpleName, Context.MODE_PRIVATE)
        kept.edit().putString(AppPreferences.KEY_REGISTRATION_ID, "gcm-token-7").putInt("appVersion", version).commit()

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        runMainTasksUntil { kept.getBoolean("server_ack", false) }
        assertEquals("gcm-token-7", server.pushTokenOf(component.getPreferences().getLong("ap", 0L)))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
