/*
 * A no-argument function that returns the same Fragment it was built with on every call.
 */
package ir.welvotra.android.flight.presentation.departtickets

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
