package ir.welvotra.android.flight.presentation

import If.Ids
import If.NavigationIds
import Ja.ActivityLifecycleHelper
import K8.ScreenAnnotation
import Kf.DomesticFlightBinding
import Oa.ThemeManager
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject
import qc.Analytics

@ScreenAnnotation
class DomesticFlightActivity : BaseFlightActivity() {

    @Inject
    lateinit var themeManager: ThemeManager
    private lateinit var binding: DomesticFlightBinding

    override fun finish() {
        super.finish()
        ActivityLifecycleHelper.onFinish(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the layout is inflated so the inflated views pick up this theme.
        themeManager.applyTheme(this, true, -2)
        binding = DomesticFlightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavGraph()
    }

    override fun onStart() {
        super.onStart()

        Analytics.prepare()
        Analytics.start()
    }

    private fun setupNavGraph() {
        val host = supportFragmentManager.findFragmentById(Ids.main_nav_host) as NavHostFragment
        val graph = host.navController.navInflater.inflate(NavigationIds.domestic_nav_graph)

        var startId = Ids.domesticFlightSearchFragment

        // Returning from the passenger screen goes straight to the summary
        if (intent.getBooleanExtra("arg_come_from_passenger", false)) {
            startId = Ids.domesticSummeryFragment
        }

        // The start destination is changed on the inflated graph before setGraph, so the chosen
        // fragment is the first one the controller creates.
        graph.setStartDestination(startId)
        // All intent extras become the start destination's arguments. With no extras it starts
        // without any.
        host.navController.setGraph(graph, intent?.extras)
    }
}
