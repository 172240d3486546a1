/*
 * Hosts the passenger screens. It inflates the layout, then builds the navigation graph in code so
 * that the flight list is the start destination and the intent's extras become that destination's
 * arguments. onCreate must set the content view before setupNavGraph, because the nav host
 * fragment is looked up by id inside that layout.
 */
package ir.welvotra.android.passengers.presentation

import dagger.hilt.android.AndroidEntryPoint as ScreenAnnotation
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.xml as NavigationRes
import databinding.PassengerBinding

@ScreenAnnotation
internal class PassengerActivity : BaseActivity() {

    private lateinit var binding: PassengerBinding

    private fun setupNavGraph() {
        val host = supportFragmentManager.findFragmentById(IdRes.passenger_main_nav_host) as NavHostFragment
        val graphInflater = host.navController.navInflater
        val navGraph = graphInflater.inflate(NavigationRes.passenger_nav_graph)

        // Overrides whatever start destination the inflated XML graph declares.
        navGraph.setStartDestination(IdRes.flightListFragment)
        host.navController.setGraph(navGraph, intent?.extras)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.setTheme(this, -2)

        binding = PassengerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupNavGraph()
    }
}
