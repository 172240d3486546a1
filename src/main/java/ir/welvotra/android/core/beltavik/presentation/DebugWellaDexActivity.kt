package ir.welvotra.android.core.beltavik.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.resources17.DebugLayoutIds
import app.resources17.NavGraphIds
import app.resources17.ViewIds
import ui.theme.ThemeController

/**
 * The QA console's host (debug only): one navigation host whose graph starts at the console's
 * section list; the intent's extras are the start page's arguments.
 */
class DebugWellaDexActivity : Hilt_DebugWellaDexActivity() {

    lateinit var themeManager7: ThemeController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager7.setTheme(this, -1)
        setContentView(DebugLayoutIds.activity_debug_qa_environment)

        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.qa_environment_nav_host) as NavHostFragment
        val graph = navHostFragment.navController.navInflater.inflate(NavGraphIds.qa_environment_nav_graph)
        navHostFragment.navController.setGraph(graph, intent.extras ?: Bundle())
    }

    companion object {
        /** The start page lists every section only when isDebug is set. */
        const val EXTRA_SHOW_ALL_SECTIONS = "show all environment sections"

        @JvmStatic
        fun newIntent(context: Context, isDebug: Boolean): Intent =
            Intent(context, DebugWellaDexActivity::class.java)
                .putExtra(EXTRA_SHOW_ALL_SECTIONS, isDebug)
    }
}
