/*
 * Hosts the international flight screens: on creation it applies the theme, sets the layout, then
 * builds the navigation graph and starts it with the launching intent's extras as arguments.
 * themeManager is read inside onCreateActivity, so injection must be complete by then, or the
 * lateinit access throws.
 */
package ir.welvotra.android.interflight.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import helper.ActivityHelper
import javax.inject.Inject
import navigator.Navigator
import com.dorlerio.aspardproject.app.R
import session.SessionTracker
import ui.theme.ThemeController as ThemeManager

class InternationalFlightActivity : BaseActivity() {

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var sessionTracker: SessionTracker

    @Inject
    lateinit var navigator: Navigator

    override fun finish() {
        super.finish()
        // The exit animation is requested only after super.finish() has run.
        ActivityHelper.finishWithAnimation(this)
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        // The theme is applied before setContentView so that the layout is inflated under it.
        themeManager.applyTheme(this, true)
        setContentView(R.layout.activity_inter_flight)
        setupNavGraph()
    }

    fun setupNavGraph() {
        // This cast throws if main_nav_host is missing or is not a NavHostFragment.
        val navFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val navController = navFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.international_nav_graph)
        // The extra defaults to false when it is absent from the intent.
        val comeFromPassenger = intent.getBooleanExtra("arg_come_from_passenger", false)
        graph.startDestination = if (comeFromPassenger) R.id.homeSearchFragment else R.id.homeSearchFragment
        // The graph is edited before being set, because the start destination must be fixed before
        // the controller first navigates.
        navController.setGraph(graph, this.intent?.extras)
    }
}
