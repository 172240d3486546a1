/*
 * The activity shows the wallet statement list in a single container, and its toolbar title
 * follows whichever fragment is on screen. On first creation the list fragment is added without a
 * back stack entry, so it stays as the base. On recreation the restored back stack is popped away,
 * and the field is pointed at the restored list fragment rather than at a new one.
 */
package com.cyvirel.app.mvp.wallet

import android.os.Bundle
import androidx.annotation.Keep as Keep2
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import ui.theme.ThemeController

@Keep2
class WalletStatementsReportActivity : WalletStatementsReportBase() {
    lateinit var presenter: ThemeController
    internal lateinit var walletStatementFragment: WalletStatementsFragment

    /**
     * The title is chosen only after the superclass has handled back, so it matches the fragment
     * that is then left in the container.
     */
    override fun handleBackPressed() {
        super.handleBackPressed()
        val fragment = supportFragmentManager.findFragmentById(ResourceIds.wallet_statements_list_fragment_container)
        if (fragment is WalletStatementsFragment) {
            title = getString(StringResourceIds.ap_wallet_statement_title)
        } else if (fragment is WalletReportFragment) {
            title = getString(StringResourceIds.ap_wallet_export_statement_title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.wallet_statements_list_activity)
        setUpSupportToolbar()
        // The framework restores fragments itself after recreation, so adding a new list fragment
        // here would put a second one into the container.
        if (savedInstanceState != null) {
            val manager = supportFragmentManager
            // Drop the restored back stack so only the statement list remains
            while (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }
            val fragment = manager.findFragmentById(ResourceIds.wallet_statements_list_fragment_container)
            if (fragment is WalletStatementsFragment) {
                walletStatementFragment = fragment
            }
        } else {
            walletStatementFragment = WalletStatementsFragment()
            val transition = supportFragmentManager.beginTransaction()
            transition.add(ResourceIds.wallet_statements_list_fragment_container, walletStatementFragment)
            transition.commit()
        }

        // The extra replaces the toolbar title only when it holds a non-empty string. A null or
        // empty value keeps the default.
        if (intent.hasExtra("key_page_title")) {
            val title = intent.getStringExtra("key_page_title")
            if (!title.isNullOrEmpty()) {
                setTitle(intent.getStringExtra("key_page_title"))
            }
        }
        WalletAnalytics.logStatementsReportStart()
    }
}
