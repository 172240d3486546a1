/*
 * Supplies a ViewPager2 with two tab pages: the first from GalraDorTabFragment (imported as
 * InternetChargeScreens), the second from the AppNavigation resolver's getFragment(-2_000). The
 * TABS positions decide which page createFragment builds, while the fragments list only sets the
 * page count, so both must change together.
 */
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
    private val appNavigation: AppNavigation,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        enum class TABS(val position: Int) {
            INTERNET_PACKAGE_CHARGE_TAB(0),
            ADSL_CHARGE_TAB(1)
        }
    }

    /**
     * One fragment per tab, used for the page count; createFragment builds a new instance for
     * each request. The list order must match the TABS positions.
     */
    private val fragments = listOf(
        InternetChargeScreens.Companion.newInstance(),
        appNavigation.getFragment(-2_000),
    )


    /**
     * Any position other than 0 or 1 throws IndexOutOfBoundsException quoting the list size, e.g.
     * position 2 gives "Index: 2, Size: 2".
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TABS.INTERNET_PACKAGE_CHARGE_TAB.position -> InternetChargeScreens.Companion.newInstance()
            TABS.ADSL_CHARGE_TAB.position -> appNavigation.getFragment(-2_000)
            else -> throw IndexOutOfBoundsException("Index: $position, Size: ${fragments.size}")
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
