/*
 * Base for ViewPager2 adapters that keeps each fragment it creates, so callers can reach it later
 * by position. Subclasses build fragments in instantiateFragment, and createFragment records each
 * one before returning it to the pager. The record lasts until the activity reaches ON_DESTROY,
 * when it is emptied and the observer removes itself.
 */
package app.ui.menu

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseFragmentStateAdapter(activity: FragmentActivity, args: Bundle? = null) :
    FragmentStateAdapter(activity) {

    // Created fragments by position, cleared when the activity is destroyed
    private val fragments = SparseArray<Fragment>()
    protected val arguments = args

    init {
        observeLifecycle(activity.lifecycle)
    }

    abstract fun instantiateFragment(position: Int): Fragment

    override fun createFragment(position: Int): Fragment {
        val fragment = instantiateFragment(position)
        fragments.put(position, fragment)
        return fragment
    }

    fun getFragment(position: Int): Fragment? {
        // Returns null for a position not created yet or after destruction; a fragment recreated
        // at the same position overwrites the earlier entry.
        return fragments[position]
    }


    private fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    fragments.clear()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}
