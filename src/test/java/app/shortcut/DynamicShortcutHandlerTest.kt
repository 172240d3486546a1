package app.shortcut

import android.app.Activity
import android.content.Context
import android.content.pm.ShortcutManager
import androidx.test.core.app.ApplicationProvider
import app.base.LanguageManager
import app.command.TimerScheduler
import app.dialogs.DelayedResult
import app.dialogs.DialogRouter
import callback.Command
import ir.welvotra.android.dashboard.domain.model.Service
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reflection.ClassResolver
import ui.theme.ThemeController

/**
 * A service pushed as a dynamic shortcut carries its menu id to the activity that id -999
 * resolves to, and command 8566 clears the dynamic shortcuts again.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicShortcutHandlerTest {

    /** An interface double whose methods return false, 0 or null. */
    private inline fun <reified T> inert(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    @Test
    fun activatePushesShortcutAndCommandClearsIt() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val scheduled = mutableMapOf<Long, Command>()
        val timers = object : TimerScheduler {
            override fun cancel(timeout: Long) { scheduled[timeout]?.run() }
            override fun reschedule(timeout: Long, callback: Command) {}
            override fun scheduleIfAbsent(timeout: Long, callback: Command) = false
            override fun schedule(timeout: Long, callback: Command) { scheduled[timeout] = callback }
            override fun reset(timeout: Long) {}
        }
        val handler = DynamicShortcutHandler(
            context, timers, ClassResolver { Activity::class.java }, inert<ThemeController>(),
            inert<LanguageManager>(), Dispatchers.Unconfined, Dispatchers.Unconfined,
            inert<DialogRouter>(), inert<DelayedResult>()
        )
        val service = Service("", 17, null, null, "Top-up", 0, 42, emptyList(), null, null, null, null)

        handler.activate(service)

        val shortcuts = context.getSystemService(ShortcutManager::class.java)
        val shortcut = shortcuts.dynamicShortcuts.single()
        assertEquals("17", shortcut.id)
        assertEquals("Top-up", shortcut.shortLabel)
        assertEquals(42, shortcut.intent!!.getIntExtra("shortcut_menu_id", 0))
        assertEquals(Activity::class.java.name, shortcut.intent!!.component?.className)

        timers.cancel(8566L)
        assertTrue(shortcuts.dynamicShortcuts.isEmpty())
    }
}
