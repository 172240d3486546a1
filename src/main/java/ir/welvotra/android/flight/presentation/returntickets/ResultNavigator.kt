/*
 * Navigates to the return-details destination with a non-null result bundle, then asks the view
 * model to clear it.
 */
package ir.welvotra.android.flight.presentation.returntickets

import app.ui.extensions.navigateToDestinationSafely
import com.dorlerio.aspardproject.app.R

import android.os.Bundle

internal fun navigateToResult(fragment: DomesticReturnFragment, result: Bundle?) {
    if (result == null) return

    fragment.navigateToDestinationSafely(R.id.action_domesticReturnFragment_to_domesticReturnDetailsFragment, result)
    fragment.viewModel.clearResultBundle()
}
