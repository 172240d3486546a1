package ir.welvotra.android.flight.presentation.departtickets

import resources.Ids
import utils.NavigationUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DomesticDepartFragment.collectNavigation() {
    this.viewModel.getNavigationBundle().collectLatest { bundle ->
        if (bundle != null) {
            NavigationUtils.navigate(
                this,
                Ids.action_domesticDepartFragment_to_domesticDepartDetailsFragment,
                bundle
            )
            // Cleared after navigating, so the same bundle is not acted on twice.
            this.viewModel.clearNavigation()
        }
    }
}
