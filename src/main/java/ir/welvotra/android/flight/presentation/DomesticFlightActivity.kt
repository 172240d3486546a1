/*
 * Shows the domestic flight flow inside a navigation host: onCreate sets the theme, inflates the
 * layout and then builds the graph, taking its start screen from an intent flag. finish calls
 * overridePushLeftTransition after closing.
 */
package ir.welvotra.android.flight.presentation

import com.dorlerio.aspardproject.app.R.id as Ids
import com.dorlerio.aspardproject.app.R.xml as NavigationIds
import app.ui.extensions.overridePushLeftTransition
import dagger.hilt.android.AndroidEntryPoint as ScreenAnnotation
import Kf.DomesticFlightBinding
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import analytics.tracking.AnalyticsDispatcher as Analytics

@ScreenAnnotation
class DomesticFlightActivity : BaseFlightActivity() {

    private lateinit var binding: DomesticFlightBinding

    override fun finish() {
        super.finish()
        overridePushLeftTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before inflation so that the inflated views pick it up.
        themeManager.setTheme(this, -2)
        binding = DomesticFlightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView, because the host fragment is looked up in the inflated
        // layout.
        setupNavGraph()
    }

    override fun onStart() {
        super.onStart()

        Analytics.endSession()
        Analytics.syncUserProfiles()
    }

    private fun setupNavGraph() {
        val host = supportFragmentManager.findFragmentById(Ids.main_nav_host) as NavHostFragment
        val graph = host.navController.navInflater.inflate(NavigationIds.domestic_nav_graph)

        // Search is the default start; a missing flag reads as false and keeps it.
        var startId = Ids.domesticFlightSearchFragment

        // Returning from the passenger screen goes straight to the summary
        if (intent.getBooleanExtra("arg_come_from_passenger", false)) {
            startId = Ids.domesticSummeryFragment
        }

        graph.setStartDestination(startId)
        // The intent's extras, which may be null, become the start screen's arguments.
        host.navController.setGraph(graph, intent?.extras)
    }
}
