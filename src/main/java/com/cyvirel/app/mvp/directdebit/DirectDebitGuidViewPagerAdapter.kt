/*
 * Feeds the guide pager one page fragment per help item, each built from a (drawable, title,
 * description) triple.
 */
package com.cyvirel.app.mvp.directdebit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DirectDebitGuidViewPagerAdapter(
    fm: FragmentManager,
    private val helpItems: MutableList<Triple<Int, String, String>>?
) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // Only the final index is flagged as last: with three items, position 2 equals size - 1.
        return DirectDebitMainGuidViewPagerFragment.newInstance(helpItems!![position], position == helpItems.size -1)
    }

    /**
     * A null list yields zero pages, so getItem is not asked for any position.
     */
    override fun getCount() = helpItems?.size ?: 0
}
