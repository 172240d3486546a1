/*
 * Wraps one fragment as a function that returns it on every call.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import androidx.fragment.app.Fragment

private class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
