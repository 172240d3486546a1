/*
 * Hosts the bus ticket flow. onCreate applies a theme, sets BusBinding as the content view and
 * then builds the navigation graph. setupNavGraph reads the boolean extra
 * "arg_come_from_passenger": when true the graph starts at the summary screen, otherwise at the
 * search screen. It also passes the intent extras as start arguments. onStart sends tracking calls
 * each time the screen becomes visible, and finish adds a push-left transition.
 */
package ir.welvotra.android.bus.presentation

import app.ui.extensions.overridePushLeftTransition
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import busbinding.BusBinding
import com.dorlerio.aspardproject.app.R.id as BusIds
import com.dorlerio.aspardproject.app.R.xml as BusNavigation
import com.dorlerio.aspardproject.app.R.string as StringResources
import dagger.hilt.android.AndroidEntryPoint as ScreenAnnotation
import analytics.tracking.AnalyticsDispatcher as Tracker

@ScreenAnnotation
class BusActivity : BaseActivity() {

    lateinit var binding: BusBinding



    fun setupNavGraph() {
        val navHostFragment =
            (supportFragmentManager.findFragmentById(BusIds.main_nav_host) as NavHostFragment)
        val graph = navHostFragment.navController.navInflater.inflate(BusNavigation.bus_nav_graph)
        val destination = if (intent.getBooleanExtra("arg_come_from_passenger", false)) {
            BusIds.busSummeryFragment
        } else {
            BusIds.busSearchFragment
        }
        graph.setStartDestination(destination)
        navHostFragment.navController.setGraph(graph, intent?.extras)
    }

    override fun finish() {
        super.finish()
        overridePushLeftTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.setTheme(this, -2)
        binding = BusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView, because findFragmentById can only find the host fragment
        // once the layout is inflated.
        setupNavGraph()
    }

    override fun onStart() {
        super.onStart()
        Tracker.endSession()
        Tracker.syncUserProfiles()
        Tracker.setUserProperty(
            "servicelastseenname",
            getString(StringResources.ap_tourism_bus_ticket_label)
        )
    }
}
