package ir.welvotra.android.core.otp

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Where a page stands in the OTP screen's back stack; moving a page on by an action. */
object NavigationUtils {
    /** Runs the navigation action [actionId] of the page's graph with [args]. */
    @JvmStatic
    fun navigate(fragment: Fragment, actionId: Int, args: Bundle?) {
        fragment.findNavController().navigate(actionId, args)
    }

    fun isInBackStack(fragment: Fragment, destinationId: Int): Boolean =
        runCatching { fragment.findNavController().getBackStackEntry(destinationId) }.isSuccess

    fun isCurrentDestination(fragment: Fragment, destinationId: Int): Boolean =
        fragment.findNavController().currentDestination?.id == destinationId
}
