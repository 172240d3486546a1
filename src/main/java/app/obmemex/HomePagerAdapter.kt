package app.obmemex

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.hilt.ObmemexSettingFragment
import app.obmemex.cardlist.ObmemexCardListFragment
import app.support.CustomerSupportBaseFragment
import obmemex.transactions.ObmemexTransactionListFragment

class HomePagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Built once with the adapter and handed out by createFragment. Position 0 is cards, 1
     * transactions, 2 settings, and any other position throws.
     */
    val fragments = listOf<CustomerSupportBaseFragment>(
        ObmemexCardListFragment.newInstance(),
        ObmemexTransactionListFragment.newInstance(),
        ObmemexSettingFragment.newInstance()
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * The page the pager holds under its "f" + position tag, which after a restore is the restored
     * instance; this adapter's own instance while the page has not been added yet.
     */
    fun getFragment(position: Int): Fragment =
        fragment.childFragmentManager.findFragmentByTag("f$position") ?: fragments[position]
}
