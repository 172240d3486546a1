package ir.welvotra.android.core.beltavik.presentation.log

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.DatabaseSpec
import app.config6.AppConfigImpl
import app.di.PaymentApplication
import app.lifecycle.Logger2
import app.log.LogLinePairer
import ir.welvotra.android.core.beltavik.domain.model.LogSeverity
import ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import java.time.Duration

/**
 * The QA console's Logs page (debug only): the section list's Logs row opens it; it lists what the program
 * logged through Logger2 (whose in-memory sink a debug build's config turns on) and filters it. The lines are
 * read and parsed off the main thread, so they are checked through the page's view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class LogPageTest {
    /** The app's config as a debug build has it: AppConfigLifecycle then gives Logger2 its console and memory sinks. */
    private val debugBuild = object : DatabaseSpec by AppConfigImpl() {
        override fun isEncrypted() = true
    }
    private var console: ActivityController<DebugWellaDexActivity>? = null

    @After
    fun tearDown() {
        // stops the page's polling, and gives Logger2 back the release config the app starts with
        console?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        Logger2.init(AppConfigImpl())
    }

    private fun FragmentActivity.fragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private fun openLogs(): LogViewModel {
        val controller = Robolectric.buildActivity(DebugWellaDexActivity::class.java,
            DebugWellaDexActivity.newIntent(ApplicationProvider.getApplicationContext(), true)).setup()
        console = controller
        ShadowLooper.idleMainLooper()
        controller.get().window.decorView.clickText("Logs")
        ShadowLooper.idleMainLooper()
        val page = controller.get().fragments().filterIsInstance<LogFragment>().single { it.isResumed }
        return ViewModelProvider(page)[LogViewModel::class.java]
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            // the buffer is read and parsed off the main thread (real time); the answer comes back on the main looper
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun LogViewModel.lines() = uiState.value.logLines.map { it.highlightedText.text }

    @Test
    fun logsListWhatTheProgramLoggedAndFilterIt() {
        app.lifecycle.AppConfigLifecycle(debugBuild).onCreate(ApplicationProvider.getApplicationContext())
        // the program's own log line: the database version it logs at start
        PaymentApplication.getInstance().logDatabaseVersion()
        Logger2.warn("Network-api", "Opcode %d retry", 17)

        val logs = openLogs()
        // (the app's sync service may log lines of its own meanwhile)
        waitUntil { logs.lines().any { "Opcode 17 retry" in it } }
        assertTrue(logs.lines().toString(), logs.lines()[0].startsWith("\u25a0 easypayment-tag "))
        assertEquals(LogSeverity.WARNING, logs.uiState.value.logLines.single { "Opcode 17 retry" in it.highlightedText.text }.severity)

        logs.onEvent(LogEvent.FilterChanged(" easypayment "))
        waitUntil { logs.lines().size == 1 }
        assertEquals(1, logs.lines().size)
        assertTrue(logs.lines()[0].contains("easypayment-tag"))

        logs.onEvent(LogEvent.FilterChanged("no such line"))
        waitUntil { logs.lines().isEmpty() }
        assertEquals(emptyList<String>(), logs.lines())
    }

    @Test
    fun clearingEmptiesTheLoggersBuffer() {
        app.lifecycle.AppConfigLifecycle(debugBuild).onCreate(ApplicationProvider.getApplicationContext())
        Logger2.error("Config-TAG", "Error in get AppStartInfo: timeout")

        val logs = openLogs()
        waitUntil { logs.lines().any { "Config-TAG" in it } }
        assertEquals(LogSeverity.ERROR, logs.uiState.value.logLines.single { "Config-TAG" in it.highlightedText.text }.severity)

        logs.onEvent(LogEvent.ConfirmClear)
        waitUntil { !logs.uiState.value.isClearing && logs.lines().none { "Config-TAG" in it } }
        assertEquals(emptyList<String>(), logs.lines().filter { "Config-TAG" in it })
        assertFalse(Logger2.getBuffer().content.contains("Config-TAG"))
    }

    @Test
    fun aReleaseBuildKeepsNoLogs() {
        // the app's own config (isEncrypted false): Logger2 has no sinks, so the page has nothing to read
        Logger2.info("Network-api", "Opcode 17 sent.")
        val logs = openLogs()
        assertFalse(logs.uiState.value.loggerAvailable)
        assertFalse(logs.uiState.value.isLoading)
        assertEquals(emptyList<String>(), logs.lines())
    }

    @Test
    fun unchangedLinesKeepTheirIdsAcrossReads() {
        val pairer = LogLinePairer()
        val first = pairer.parseLogs("\u25a0 A one\n\u25a0 B failed\n")
        val second = pairer.parseLogs("\u25a0 A one\n\u25a0 B failed\n\u25a0 C success\n")
        assertEquals(first.map { it.id }, second.take(2).map { it.id })
        assertEquals(listOf(LogSeverity.NORMAL, LogSeverity.ERROR, LogSeverity.SUCCESS), second.map { it.severity })
        assertFalse(second[2].id in first.map { it.id })
    }
}
