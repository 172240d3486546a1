/*
 * Supplies the fixed three pages of a ViewPager2. Position 0 is the certificate list, 1 the
 * signature page and 2 the signature history, and FragmentStateAdapter asks createFragment for
 * each page as it is needed.
 */
package app.dsign.certlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class SignaturePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        /**
         * Must match the number of branches in createFragment, since any position outside 0 to 2
         * throws.
         */
        const val TAB_COUNT = 3
    }

    override fun getItemCount(): Int = TAB_COUNT

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CertificateListFragment()
            1 -> SignatureFragment()
            2 -> SignatureHistoryFragment()
            else -> throw IllegalStateException()
        }
    }
}
