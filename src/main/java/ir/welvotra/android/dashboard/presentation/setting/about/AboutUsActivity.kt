/*
 * Shows the about screen: onCreate applies a theme, sets the layout, then builds the navigation
 * graph in code so that intent extras reach the start destination as arguments, and finish adds a
 * push-right exit transition.
 */
package ir.welvotra.android.dashboard.presentation.setting.about

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.dorlerio.aspardproject.app.R
import dagger.hilt.android.AndroidEntryPoint as InjectableScreen
import javax.inject.Inject
import ui.theme.ThemeController
import app.ui.extensions.overridePushRightTransition

@InjectableScreen
internal class AboutUsActivity : AboutUsActivityBase() {

    private fun initNavGraph() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.about_main_nav_host) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater

        val navGraph = inflater.inflate(R.xml.about_us_nav_graph)

        // An empty Bundle stands in when the intent has no extras, so setGraph always gets
        // non-null arguments.
        val args: Bundle = intent.extras ?: Bundle()
        navGraph.setStartDestination(R.id.aboutFragment)

        navHostFragment.navController.setGraph(navGraph, args)
    }

    override fun finish() {
        super.finish()
        overridePushRightTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        themeManager.setTheme(this, -1)

        setContentView(R.layout.activity_about)

        // Must follow setContentView, because the NavHostFragment is looked up inside that layout.
        initNavGraph()
    }
}
