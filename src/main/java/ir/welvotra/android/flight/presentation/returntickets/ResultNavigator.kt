package ir.welvotra.android.flight.presentation.returntickets

import resources.Ids
import utils.NavigationUtils

import android.os.Bundle

internal fun navigateToResult(fragment: DomesticReturnFragment, result: Bundle?) {
    // A null bundle means there is nothing to open, so navigation and marking the args handled are
    // both skipped.
    if (result == null) return

    NavigationUtils.navigate(fragment, Ids.action_domesticReturnFragment_to_domesticReturnDetailsFragment, result)
    DomesticReturnFragment.viewModelOf(fragment).onNavigationArgsHandled()
}
