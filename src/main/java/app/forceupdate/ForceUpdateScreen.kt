/*
 * Shows the shared loading view while the state says it is loading, and otherwise draws nothing.
 */
package app.forceupdate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.LoadingView

@Composable
fun ForceUpdateScreen(state: ForceUpdateState, modifier: Modifier = Modifier) {
    if (state.loading)
        LoadingView(modifier)
}
