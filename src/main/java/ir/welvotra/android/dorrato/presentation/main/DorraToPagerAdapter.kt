/*
 * Supplies the two charge tab pages to ViewPager2. The page count comes from the fragments list,
 * and createFragment builds a new fragment for each position from TABS. FragmentStateAdapter then
 * keeps those pages under the given FragmentManager and Lifecycle.
 */
package ir.welvotra.android.dorrato.presentation.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.resources14.BaseDialogFragment
import app.melsanor.DirectChargeTabFragment
import app.ui.update.PinChargeTabFragment

class DorraToPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * One fragment per tab, used for the page count; createFragment builds a new instance for
     * each request. Their order must match the TABS positions.
     */
    private val fragments: List<BaseDialogFragment> = listOf(
        DirectChargeTabFragment.newInstance(),
        PinChargeTabFragment.newInstance()
    )

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TABS.DIRECT_CHARGE_TAB.position -> DirectChargeTabFragment.newInstance()
            TABS.PIN_CHARGE_TAB.position -> PinChargeTabFragment.newInstance()
            else -> throw IndexOutOfBoundsException("Index: $position, Size: ${fragments.size}")
        }
    }

    companion object {
        /**
         * These are 0-based pager positions; adding a tab means changing this enum, the fragments
         * list and createFragment together.
         */
        enum class TABS(val position: Int) {
            DIRECT_CHARGE_TAB(0),
            PIN_CHARGE_TAB(1),
        }
    }
}
