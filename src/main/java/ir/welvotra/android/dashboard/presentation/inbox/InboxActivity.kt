/*
 * Shows the inbox screen: after base setup and theming it inflates the layout, then installs the
 * inbox navigation graph starting at the inbox fragment, with the intent's extras as arguments;
 * finishing plays a push-left transition.
 */
package ir.welvotra.android.dashboard.presentation.inbox

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.annotation.Keep as Keep2
import app.resources5.LayoutRes
import app.resources5.NavigationRes
import app.resources5.ViewIds
import app.ui.extensions.overridePushLeftTransition
import javax.inject.Inject
import ui.theme.ThemeController

@Keep2
class InboxActivity : InboxActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.setTheme(this, -1)

        setContentView(LayoutRes.activity_inbox)

        // Must follow setContentView, because the nav host fragment can only be found once the
        // layout exists; earlier, the cast would fail.
        setupNavGraph()
    }

    fun setupNavGraph() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.inbox_main_nav_host) as NavHostFragment

        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(NavigationRes.inbox_nav_graph)

        // Falls back to an empty Bundle so setGraph always gets arguments.
        val extra = if (intent.extras != null) intent.extras!! else Bundle()

        graph.setStartDestination(ViewIds.inboxFragment)

        navHostFragment.navController.setGraph(graph, extra)

    }

    override fun finish() {
        super.finish()
        overridePushLeftTransition()
    }
}
