package ir.welvotra.android.core.beltavik.presentation.database

import android.database.DatabaseUtils
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeTexts
import java.time.Duration

/**
 * The QA console's Database page (debug only): the section list's Database row opens it; it lists the
 * app's database tables with their row counts, a table opens its rows, and a row can be deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class DatabasePageTest {
    private val db get() = App.getComponent().getDatabaseHelper().writableDatabase

    @Before
    fun probeTable() {
        db.execSQL("CREATE TABLE IF NOT EXISTS aa_qa_probe (name TEXT)")
        db.execSQL("INSERT INTO aa_qa_probe (name) VALUES (?)", arrayOf("probe one"))
        db.execSQL("INSERT INTO aa_qa_probe (name) VALUES (?)", arrayOf("probe two"))
    }

    private fun openDatabase(): View {
        val root = Robolectric.buildActivity(DebugWellaDexActivity::class.java,
            DebugWellaDexActivity.newIntent(ApplicationProvider.getApplicationContext(), true)).setup().get().window.decorView
        ShadowLooper.idleMainLooper()
        root.clickText("Database")
        ShadowLooper.idleMainLooper()
        return root
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun View.composeLayout() {
        if (this is RootForTest) measureAndLayoutForTest()
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeLayout()
    }

    private fun View.waitUntil(done: (List<String>) -> Boolean) {
        repeat(200) {
            if (done(composeTexts())) return
            // the tables are read off the main thread (real time), the answer comes back through the main looper
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // a lazy list composes its rows in Compose's layout pass, which runs on a draw (none here)
            composeLayout()
        }
    }

    @Test
    fun theDatabaseSectionListsTheTablesWithTheirRowCounts() {
        val root = openDatabase()
        root.waitUntil { "aa_qa_probe" in it }
        val texts = root.composeTexts()
        assertTrue(texts.toString(), "aa_qa_probe" in texts)
        assertTrue("2 rows" in texts)
    }

    @Test
    fun aTableOpensItsRows() {
        val root = openDatabase()
        root.waitUntil { "aa_qa_probe" in it }
        root.clickText("aa_qa_probe")
        root.waitUntil { "probe two" in it }
        val texts = root.composeTexts()
        assertTrue(texts.toString(), "probe one" in texts)
        assertTrue("probe two" in texts)
    }

    @Test
    fun deletingARowTakesItOutOfTheTable() {
        val root = openDatabase()
        root.waitUntil { "aa_qa_probe" in it }
        root.clickText("aa_qa_probe")
        root.waitUntil { "probe one" in it }
        root.clickText("Delete row")
        root.waitUntil { "probe one" !in it }
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, "aa_qa_probe"))
        assertTrue("1 row" in root.composeTexts())
    }
}
