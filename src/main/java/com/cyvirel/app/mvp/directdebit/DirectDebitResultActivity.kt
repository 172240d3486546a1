/*
 * Hosts the direct-debit flow in one fragment container. On a fresh start it adds
 * DirectDebitIntroFragment. On recreation it pops every back-stack entry and re-binds mFragment to
 * whatever the container then holds. After each back press, if the intro fragment is in the
 * container, it clears the title through setScreenTitle.
 */
package com.cyvirel.app.mvp.directdebit

import android.os.Bundle
import com.cyvirel.app.activities.APBaseActivity
import com.cyvirel.app.fragments.ApBaseFragment
import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager

class DirectDebitResultActivity : APBaseActivity() {

    /**
     * On recreation this stays unset if the container holds no ApBaseFragment, and reading it then
     * throws.
     */
    lateinit var mFragment: ApBaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_direct_debit)

        FontManager.applyFont(findViewById<APRootLayout>(R.id.flightActivityParentLayout))
        setupToolbarWithHelp(R.id.toolbar_default, false)
        title = ""

        if (savedInstanceState != null) {
            // popBackStackImmediate works synchronously, so the count drops on each pass and the
            // container is looked up only once the stack is empty.
            while (supportFragmentManager.backStackEntryCount > 0)
                supportFragmentManager.popBackStackImmediate()

            val fragment = supportFragmentManager.findFragmentById(R.id.flDirectDebitContainer)
            if (fragment is ApBaseFragment) {
                this.mFragment = fragment
            }
        } else {
            mFragment = DirectDebitIntroFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.flDirectDebitContainer, mFragment)
            transaction.setCustomAnimations(
                R.anim.push_right_in, R.anim.push_right_out
            )
            transaction.commit()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val fragment = supportFragmentManager.findFragmentById(R.id.flDirectDebitContainer)
        if(fragment is DirectDebitIntroFragment){
            fragment.resetActivityTitle()
        }
    }

    /**
     * Public entry point the intro fragment uses to change this activity's title.
     */
    fun setScreenTitle(strTitle: String){
        setTitle(strTitle)
    }

}
