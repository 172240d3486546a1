/*
 * Hosts the transactions navigation graph. onCreate applies the theme, inflates the layout, then
 * builds the graph with transactionsFragment as start and the launch intent's extras as its
 * arguments. onNewIntent records the new intent and passes it to the shown destination when that
 * is a TransactionsFragment.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.annotation.Keep as Keep2
import app.password.TokenPrompt
import app.resources5.LayoutRes
import app.resources5.NavigationRes
import app.resources5.ViewIds
import ui.theme.ThemeController
import javax.inject.Inject

@Keep2
internal class TransactionsActivity() : TransactionsActivityBase() {

    @Inject
    internal lateinit var navigationHelper: TokenPrompt


    private fun setupNavGraph() {

        val navHostFragment = supportFragmentManager.findFragmentById(
            ViewIds.transactions_main_nav_host
        ) as NavHostFragment

        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(
            NavigationRes.transactions_nav_graph
        )
        // An empty Bundle stands in when the intent has no extras, so setGraph always gets a
        // non-null argument set.
        val extra = intent.extras ?: Bundle()
        // The start destination is set before setGraph because the graph is applied when setGraph
        // runs.
        navGraph.setStartDestination(ViewIds.transactionsFragment)
        navController.setGraph(navGraph, extra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated views pick it up.
        themeManager.setTheme(this, -1)
        setContentView(LayoutRes.activity_transactions)
        setupNavGraph()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new intent instead of the one that
        // launched the activity.
        setIntent(intent)
        val transactionsHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.transactions_main_nav_host)

        // The safe calls leave tabsFragment null when the host is absent, and the check below then
        // skips forwarding.
        val tabsFragment =
            transactionsHostFragment?.childFragmentManager?.primaryNavigationFragment
        if (tabsFragment is TransactionsFragment) {
            tabsFragment.handleNewIntent(intent)
        }
    }
}
