/*
 * Hosts the international flight overview screen and stacks its pages as fragments in one
 * container. Each page is added on top of the back stack, and each back stack entry is named with
 * the title that was showing when that page was added. Pressing back hides the keyboard, logs the
 * event, then pops the top page and restores that saved title. If only the first page is left, the
 * activity closes instead.
 */
package com.cyvirel.app.mvp.flight.internationalflight

import android.os.Bundle

import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout

import base.BaseActivity

import ir.welvotra.android.core.dispatcher.domain.model.SourceType

import flight.FragmentHost
import flight.SearchTracker

import com.cyvirel.app.base.BaseMVPFragment

import com.dorlerio.aspardproject.app.R

import analytics.Analytics

class InterFlightOverviewActivity : BaseActivity(), FragmentHost {
    override fun showFragment(fragment: BaseMVPFragment<*>) {
        supportFragmentManager.beginTransaction().also {
            it.setCustomAnimations(
                R.anim.push_left_in,
                R.anim.push_left_out
            )
            // Using add rather than replace keeps the lower pages alive underneath. The entry name
            // records the current title so that onBackPressed can restore it.
            it.add(R.id.containerInterFlightOverviewActivity, fragment).addToBackStack(title?.toString()).commit()
        }
    }

    override fun onBackPressed() {
        prepareBack()
        Analytics.trackBack(this)
        if (supportFragmentManager.backStackEntryCount > 1) {
            // The top entry's name is the title from before its page was shown. For example, after
            // going from "Overview" to "Details", popping gives back "Overview".
            val previousTitle = supportFragmentManager
                .getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            supportFragmentManager.popBackStack()
            previousTitle?.let { title = it }
        } else {
            // With one entry left, popping would leave the container empty, so the activity
            // finishes instead.
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inter_flight_overview)
        initToolbar(R.id.toolbar_default)
        title = getString(R.string.ap_tourism_overview_page_title)

        // The title from the intent replaces the default only when it is not empty.
        if (intent.hasExtra("key_page_title")) {
            val key_page_title = intent.getStringExtra("key_page_title")
            if (!key_page_title.isNullOrEmpty()) {
                title = intent.getStringExtra("key_page_title")
            }
        }

        // After recreation the fragment manager restores its own stack, so the first page is added
        // only on a fresh start.
        if (supportFragmentManager.backStackEntryCount == 0) {
            showFragment(InterFlightOverviewFragment.newInstance())
        }

        val fl = findViewById<APRootLayout>(R.id.flightActivityParentLayout)
        fl.progressTypeCode = APRootLayout.progressType.interFlightProgress.code

    }

    /** Hides the soft keyboard before a page is left. */
    private fun prepareBack() {
        currentFocus?.let { inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /** Forgets the search when the user's session is reset (nothing in this version's base calls it). */
    fun resetSession() {
        SearchTracker.tracker.reset(SourceType.USER)
    }
}
