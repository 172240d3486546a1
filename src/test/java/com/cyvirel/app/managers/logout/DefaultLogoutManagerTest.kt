package com.cyvirel.app.managers.logout

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import app.resources14.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.presentation.setting.SettingActivity
import ir.welvotra.android.dashboard.presentation.setting.SettingMainFragment
import ir.welvotra.android.registration.RegistrationActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn

/**
 * Logging out (the settings screen's "Log out" row runs the app's logout action, DefaultLogoutManager):
 * after the warning is confirmed the saved items are backed up, the back end ends the session (op 1056),
 * the shown notifications are cancelled, the app's settings (its app id) are wiped, the logout is
 * announced to the app and the registration screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultLogoutManagerTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    private fun SettingActivity.fragments() = supportFragmentManager.fragments.flatMap { it.tree() }

    @Test
    fun logoutWipesTheSessionAndOpensRegistration() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        assertTrue(component.getPreferences().getLong("ap", 0L) > 0)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(41, NotificationCompat.Builder(app, "default").setContentText("paid").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        var announced = false
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { announced = true }
        }, IntentFilter("ir.welvotra.android.event.LOG_OUT_OCCURRED"))
        while (shadowOf(app).nextStartedActivity != null) { }

        val settings = Robolectric.buildActivity(SettingActivity::class.java,
            Intent(app, SettingActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        val page = settings.fragments().filterIsInstance<SettingMainFragment>().last { it.isResumed }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvSetting)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.settingRowTitle)?.text?.toString() == "Log out" }.performClick()
        runMainTasksUntil { settings.fragments().any { it is MessageDialog } }
        val warning = settings.fragments().filterIsInstance<MessageDialog>().single()
        warning.requireView().findViewById<View>(ResourceIds.dialogAction1Btn).performClick()
        runMainTasksUntil { announced }

        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        assertEquals(0L, component.getPreferences().getLong("ap", 0L))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertNotNull("started: " + started.map { it.component?.className },
            started.firstOrNull { it.component?.className == RegistrationActivity::class.java.name })
    }
}
