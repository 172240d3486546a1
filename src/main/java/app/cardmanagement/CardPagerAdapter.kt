package app.cardmanagement

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CardPagerAdapter(
    private val fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Position 0 is the source-card page and position 1 the destination-card page. getFragment
     * returns the page the pager holds under its "f" + position tag (the restored instance after a
     * restore), this list's instance while the page has not been added yet, and null for any
     * other position.
     */
    private val fragments = listOf(
        SourceCardFragment.create(),
        DestCardFragment.create(),
    )

    fun getFragment(position: Int): Fragment? {
        return if (position in 0 until fragments.size) {
            fragmentActivity.supportFragmentManager.findFragmentByTag("f$position")
                ?: fragments[position]
        } else {
            null
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int = fragments.size
}
