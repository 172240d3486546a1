/*
 * Hosts the transactions screens in its own layout. The injected theme is applied before
 * setContentView so that the inflated views use it, and finishing plays a push-left transition.
 */
package ir.welvotra.android.apdashboard.presentation.transactions

import android.os.Bundle
import com.dorlerio.aspardproject.app.R
import ui.theme.ThemeController as ThemeManager
import javax.inject.Inject

class TransactionsActivity : BaseActivity() {

    @Inject
    lateinit var themeManager: ThemeManager


    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        themeManager.applyTheme(this)
        setContentView(R.layout.activity_transactions)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }
}
