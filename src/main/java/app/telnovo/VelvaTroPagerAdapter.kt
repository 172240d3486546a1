/*
 * Supplies the bottom sheet's ViewPager2. The item count is the size of the slide list given at
 * construction, and each position gets a new VelvaTroSlideFragment built from slides[position]
 * through newInstance, so the slide travels in that fragment's arguments.
 */
package app.telnovo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ir.welvotra.android.velvatro.domain.model.VelvaTroSlideItem

/**
 * One VelvaTroSlideFragment per slide, from a list fixed at construction.
 */
class VelvaTroPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val slides: List<VelvaTroSlideItem>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {}

    override fun getItemCount() = slides.size

    override fun createFragment(position: Int): Fragment {
        return VelvaTroSlideFragment.newInstance(slides[position])
    }

}
