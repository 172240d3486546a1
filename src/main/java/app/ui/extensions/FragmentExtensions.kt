/*
 * Passes navigation results between fragments through SavedStateHandle. setPreviousResult writes a
 * value into the previous back-stack entry, and the earlier fragment observes it with
 * getResultLiveData on its own current entry, under the same key.
 */
package app.ui.extensions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.lifecycle.logException

fun Fragment.getResultLiveData(key: String = "result") =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any?>(key)

/**
 * Uses the fragment's view, so without a view the controller is null and nothing happens; the
 * current destination is not navigated to again, and exceptions are logged.
 */
fun Fragment.navigateToDestinationSafely(destinationId: Int, args: Bundle? = null) {
    try {
        val navController = this.view?.findNavController()
        if (navController?.currentDestination?.id != destinationId)
            navController?.navigate(destinationId, args)
    } catch (e: Exception) {
        e.logException()
    }
}

fun Fragment.setPreviousResult(value: Any?, key: String = "result") {
    findNavController()
        .previousBackStackEntry
        ?.savedStateHandle
        ?.set(key, value)
}
