/*
 * Screen hosting RajaSummeryFragment under the overview title. Leaving by back or home first stops
 * the RajaDataManager countdown and lets the fragment run onLeave, then continues the base
 * navigation.
 */
package com.cyvirel.app.mvp.raja

import com.dorlerio.aspardproject.app.R
import base.AppBaseActivity

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

@StabilityInferred(parameters = 0)
class RajaSummeryActivity : AppBaseActivity() {
    lateinit var mRajaSummeryFragment: RajaSummeryFragment

    /**
     * Looks the fragment up in the container instead of reading mRajaSummeryFragment, so cleanup
     * still works when that field was never assigned after a restore.
     */
    fun clearSummaryData() {
        RajaDataManager.getInstance().stopCountdown()
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.container_summery_framelayout)
        if (fragment is RajaSummeryFragment) {
            fragment.onLeave()
        }
    }

    override fun onBackPressed() {
        clearSummaryData()
        super.onBackPressed()
    }

    /**
     * Home navigation gets the same cleanup as back, so the countdown never outlives this screen.
     */
    override fun startHomeActivity() {
        clearSummaryData()
        super.startHomeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_raja_summery)

        setupToolbar()

        setTitle(getString(R.string.ap_tourism_overview_page_title))

        if (savedInstanceState != null) {
            //Restore the fragment's instance
            val fragmentManager = supportFragmentManager
            // Popping every entry leaves only the fragment restored into the container.
            while (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate()
            }
            val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.container_summery_framelayout)
            // If the container holds anything else, mRajaSummeryFragment stays unassigned and
            // reading it throws UninitializedPropertyAccessException.
            if (fragment is RajaSummeryFragment) {
                mRajaSummeryFragment = fragment
            }
        } else {
            // Create a new Fragment to be placed in the activity layout
            mRajaSummeryFragment = RajaSummeryFragment()
            // Add the fragment to the container FrameLayout
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.container_summery_framelayout, mRajaSummeryFragment)
            fragmentTransaction.commit()
        }
    }
}
