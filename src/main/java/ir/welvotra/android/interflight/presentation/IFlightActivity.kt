/*
 * Hosts the international flight screens: onCreate applies the theme, inflates the layout, then
 * builds the navigation graph. The graph's start destination is chosen from an intent flag, and
 * the intent extras become that destination's arguments. Finishing plays a push-left transition,
 * and each onStart calls two analytics methods.
 */
package ir.welvotra.android.interflight.presentation

import dagger.hilt.android.AndroidEntryPoint as ScreenAnnotation
import app.ui.extensions.overridePushLeftTransition
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.xml as NavigationRes
import analytics.tracking.AnalyticsDispatcher as Analytics
import databinding.ActivityBinding

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

@ScreenAnnotation
internal class IFlightActivity : BaseActivity() {

    lateinit var binding: ActivityBinding

    private fun setupNavGraph() {
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(IdRes.main_nav_host) as NavHostFragment

        val inflater = host.navController.navInflater
        val graph = inflater.inflate(NavigationRes.international_nav_graph)

        // A missing extra reads as false, so only an explicit true starts at the summary fragment;
        // otherwise the graph opens on home search.
        val start = if (intent.getBooleanExtra("arg_come_from_passenger", false)) IdRes.IFSummeryFragment else IdRes.homeSearchFragment
        graph.setStartDestination(start)

        // The start destination is set on the graph before setGraph, so the chosen screen receives
        // the intent extras as arguments.
        host.navController.setGraph(graph, intent?.extras)
    }

    override fun finish() {
        super.finish()
        overridePushLeftTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.setTheme(this, -2)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because the nav host fragment is looked up in the inflated
        // layout.
        setupNavGraph()
    }

    override fun onStart() {
        super.onStart()
        Analytics.endSession()
        Analytics.syncUserProfiles()
    }

}
