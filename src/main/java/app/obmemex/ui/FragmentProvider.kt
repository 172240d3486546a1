/*
 * Producer that hands back the same wrapped fragment on every call.
 */
package app.obmemex.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
