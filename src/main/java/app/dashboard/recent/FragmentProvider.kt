/*
 * Function object that always returns the fragment it was built with.
 */
package app.dashboard.recent

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
