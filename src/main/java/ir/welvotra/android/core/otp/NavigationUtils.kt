package ir.welvotra.android.core.otp

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Where a page stands in the OTP screen's back stack. */
object NavigationUtils {
    fun isInBackStack(fragment: Fragment, destinationId: Int): Boolean =
        runCatching { fragment.findNavController().getBackStackEntry(destinationId) }.isSuccess

    fun isCurrentDestination(fragment: Fragment, destinationId: Int): Boolean =
        fragment.findNavController().currentDestination?.id == destinationId
}
