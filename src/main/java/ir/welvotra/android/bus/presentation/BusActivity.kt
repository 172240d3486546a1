package ir.welvotra.android.bus.presentation

import activityhelper.ActivityLifecycleHelper
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import busbinding.BusBinding
import busresources.BusIds
import busresources.BusNavigation
import busresources.StringResources
import javax.inject.Inject
import screen.ScreenAnnotation
import ui.theme.ThemeController as ThemeManager
import tracking.Tracker

@ScreenAnnotation
class BusActivity : BaseActivity() {

    lateinit var binding: BusBinding


    @Inject
    lateinit var themeManager: ThemeManager


    fun setupNavGraph() {
        val navHostFragment =
            (supportFragmentManager.findFragmentById(BusIds.main_nav_host) as NavHostFragment)
        val graph = navHostFragment.navController.navInflater.inflate(BusNavigation.bus_nav_graph)
        // When the caller passes arg_come_from_passenger as true, the graph starts at the summary
        // screen instead of search; if the extra is absent, search is used.
        val destination = if (intent.getBooleanExtra("arg_come_from_passenger", false)) {
            BusIds.busSummeryFragment
        } else {
            BusIds.busSearchFragment
        }
        graph.setStartDestination(destination)
        // The intent extras become the start destination's arguments, so either start screen reads
        // the same keys.
        navHostFragment.navController.setGraph(graph, intent?.extras)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), so the helper sees an activity already marked finishing.
        ActivityLifecycleHelper.onFinish(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the binding is inflated, so inflated views see whatever this sets.
        themeManager.applyTheme(this, true, -2)
        binding = BusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavGraph()
    }

    override fun onStart() {
        super.onStart()
        Tracker.startSession()
        Tracker.refreshSession()
        Tracker.setProperty(
            "servicelastseenname",
            getString(StringResources.ap_tourism_bus_ticket_label)
        )
    }
}
