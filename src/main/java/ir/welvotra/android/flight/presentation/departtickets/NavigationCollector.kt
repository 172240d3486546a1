/*
 * Navigates to the depart details screen with each non-null navigation bundle, then asks the view
 * model to clear navigation.
 */
package ir.welvotra.android.flight.presentation.departtickets

import app.ui.extensions.navigateToDestinationSafely
import com.dorlerio.aspardproject.app.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DomesticDepartFragment.collectNavigation() {
    this.viewModel.navigation.collectLatest { bundle ->
        if (bundle != null) {
            navigateToDestinationSafely(
                R.id.action_domesticDepartFragment_to_domesticDepartDetailsFragment,
                bundle
            )
            this.viewModel.clearNavigation()
        }
    }
}
