/*
 * Supplies the ViewPager2 with slide pages, building a ChangelogSlideFragment from the list entry
 * at each position; the page count is the list size.
 */
package app.changelog2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ir.welvotra.android.changelog.domain.model.ChangelogSlideData

class ChangelogSlidesAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    changelogSlideDataList: List<ChangelogSlideData>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val slideData = changelogSlideDataList
    override fun createFragment(position: Int): Fragment {
        return ChangelogSlideFragment.newInstance(slideData[position])
    }

    override fun getItemCount(): Int {
        return slideData.size
    }
}
