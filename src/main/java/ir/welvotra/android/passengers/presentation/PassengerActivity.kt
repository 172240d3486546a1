package ir.welvotra.android.passengers.presentation

import annotations.ScreenAnnotation
import ui.theme.ThemeController as ThemeManager
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import res.IdRes
import res.NavigationRes
import databinding.PassengerBinding
import javax.inject.Inject

@ScreenAnnotation
internal class PassengerActivity : BaseActivity() {

    private lateinit var binding: PassengerBinding
    @Inject lateinit var themeManager: ThemeManager

    private fun setupNavGraph() {
        // The `as` cast throws if that container is missing or does not hold a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(IdRes.passenger_main_nav_host) as NavHostFragment
        val graphInflater = host.navController.navInflater
        val navGraph = graphInflater.inflate(NavigationRes.passenger_nav_graph)

        // The start destination is set in code, so whatever the graph resource declares as its
        // start is replaced by the flight list.
        navGraph.setStartDestination(IdRes.flightListFragment)
        // The activity's intent extras become the arguments of the start destination.
        host.navController.setGraph(navGraph, intent?.extras)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.apply(this, true, -2)

        binding = PassengerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupNavGraph()
    }
}
