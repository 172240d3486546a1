package run

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn

/**
 * Starts the program under Robolectric; not a test (surefire's name patterns skip it):
 *   mvn -o test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Drun.activity=fq.ClassName]
 * Starts the back-end stand-in (stubs/standin/server), which points the app's server setting at itself.
 * Creates the Application named in AndroidManifest.xml, launches the launcher activity (or, while no
 * launcher is declared, the first activity of the manifest; or run.activity), and writes
 * target/run/screen.png and target/run/texts.txt (the visible TextViews and Compose texts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RunApp {
    companion object {
        @JvmStatic @BeforeClass
        fun startServer() {
            BackendStandIn.start()
        }
    }

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val pm = app.packageManager
        val intent = System.getProperty("run.activity")?.let { Intent().setClassName(app, it) }
            ?: pm.getLaunchIntentForPackage(app.packageName)
            ?: pm.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities
                ?.firstOrNull()?.let { Intent().setClassName(app, it.name) }
            ?: error("no activity in AndroidManifest.xml")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        ShadowLooper.idleMainLooper()
        val outDir = File(System.getProperty("run.dir") ?: "target/run").apply { mkdirs() }
        val png = capture(activity.window.decorView, File(outDir, "screen.png"))
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        File(outDir, "texts.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("RunApp: application=${app.javaClass.name} activity=${cls.name}")
        println("RunApp: screenshot ${png.absolutePath}")
        texts.forEach { println("RunApp: text: $it") }
    }

    private fun capture(view: View, out: File): File {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out += "${v.javaClass.simpleName}: ${v.text}"
        if (v is RootForTest) v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "Compose: $it" }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
