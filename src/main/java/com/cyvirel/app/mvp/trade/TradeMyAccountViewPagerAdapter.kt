/*
 * Supplies the two history pages for a trade account in a pager. Position 1 shows receive history
 * and any other position shows deposit history. Both pages get the same editable flag and a fixed
 * false.
 */
package com.cyvirel.app.mvp.trade

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cyvirel.app.mvp.trade.model.TradeAccountDepositBalanceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveBalanceModel

class TradeMyAccountViewPagerAdapter(supportFragmentManager: FragmentManager,
                                      private val receiveBalanceModels: List<TradeAccountReceiveBalanceModel>?,
                                      private val depositBalanceModels: List<TradeAccountDepositBalanceModel>?,
                                      private val isEditable: Boolean) : FragmentStatePagerAdapter(supportFragmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 1) {
            TradeMyAccountReceiveHistoryFragment.newInstance(receiveBalanceModels, isEditable, false)
        } else {
            TradeMyAccountDepositHistoryFragment.newInstance(depositBalanceModels, isEditable, false)
        }
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as gone when the data set changes,
     * so getItem rebuilds both pages.
     */
    override fun getItemPosition(obj: Any): Int {
        return androidx.viewpager.widget.PagerAdapter.POSITION_NONE
    }

    /**
     * Fixed at two pages, which is why getItem only has to tell position 1 apart from the other
     * page.
     */
    override fun getCount(): Int {
        return 2
    }
}
