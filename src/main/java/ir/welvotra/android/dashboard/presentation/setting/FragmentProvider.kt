/*
 * Wraps a fragment as a function that returns that same instance on every call.
 */
package ir.welvotra.android.dashboard.presentation.setting

import androidx.fragment.app.Fragment

private class FragmentProvider(internal val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
