/*
 * Screen hosting a RajaSelectServicesFragment in the summary container under a train service
 * selection title. Backing out resets the shared RajaDataManager data for the user source.
 */
package com.cyvirel.app.mvp.raja

import com.dorlerio.aspardproject.app.R
import base.AppBaseActivity

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import ir.welvotra.android.core.message.domain.model.SourceType

@StabilityInferred(parameters = 0)
class RajaSelectServicesActivity : AppBaseActivity() {

    private var selectServicesFragment: RajaSelectServicesFragment = RajaSelectServicesFragment()

    override fun onBackPressed() {
        // Reset runs before super so the shared data is cleared before the activity finishes.
        RajaDataManager.getInstance().reset(SourceType.USER)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_raja_summery)

        setupToolbar()

        setTitle(getString(R.string.ap_tourism_train_select_service_title))

        if (savedInstanceState != null) {
            //Restore the fragment's instance
            val fragmentManager = supportFragmentManager
            // Clearing the back stack leaves only the fragment the FragmentManager restored in the
            // container.
            while (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate()
            }
            // Relies on that restored fragment being a RajaSelectServicesFragment, otherwise this
            // cast throws.
            selectServicesFragment =
                supportFragmentManager.findFragmentById(R.id.container_summery_framelayout) as RajaSelectServicesFragment

        } else {
            // Create a new Fragment to be placed in the activity layout
            selectServicesFragment = RajaSelectServicesFragment()
            // Add the fragment to the container FrameLayout
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Added only on first creation, since after a restore the container already holds one
            // and adding again would stack a duplicate.
            fragmentTransaction.add(R.id.container_summery_framelayout, selectServicesFragment)
            fragmentTransaction.commit()
        }
    }
}
