package ir.welvotra.android.galrador.presentation.main

import reflection.ClassResolver as AppNavigation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feature.delta.GalraDorTabFragment as InternetChargeScreens

class GalraDorPagerAdapter (
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    appNavigation: AppNavigation,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        /**
         * Each position must be a valid index into fragments, so only 0 and 1 are usable.
         */
        enum class TABS(val position: Int) {
            INTERNET_PACKAGE_CHARGE_TAB(0),
            ADSL_CHARGE_TAB(1)
        }
    }

    /**
     * Both fragments are built once, when the adapter is made, and createFragment hands back the
     * same instance for a position. The list order must match the TABS positions.
     */
    private val fragments = listOf(
        InternetChargeScreens.Companion.newInstance(),
        appNavigation.getFragment(-2_000),
    )


    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
