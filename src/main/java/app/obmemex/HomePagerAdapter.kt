package app.obmemex

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.hilt.ObmemexSettingFragment
import app.obmemex.cardlist.ObmemexCardListFragment
import app.support.CustomerSupportBaseFragment
import obmemex.transactions.ObmemexTransactionListFragment

class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Built once with the adapter, so createFragment and getFragment hand out these same
     * instances. Position 0 is cards, 1 transactions, 2 settings, and any other position throws.
     */
    val fragments = listOf<CustomerSupportBaseFragment>(
        ObmemexCardListFragment.newInstance(),
        ObmemexTransactionListFragment.newInstance(),
        ObmemexSettingFragment.newInstance()
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getFragment(position: Int): Fragment = fragments[position]
}
