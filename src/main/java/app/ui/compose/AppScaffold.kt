/*
 * Wraps the Material 3 Scaffold with the same slots and defaults but with zero content window
 * insets, so innerPadding carries no space for system bars.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ApScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar:  @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    fabPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (innerPadding: PaddingValues) -> Unit
){
    // Arguments are passed by position, so their order must match Scaffold's parameter order.
    // WindowInsets(0, 0, 0, 0) fills the content insets slot, which limits innerPadding to the
    // space taken by the bars and similar slots.
    Scaffold(
        modifier,
        topBar,
        bottomBar,
        snackbarHost,
        floatingActionButton,
        fabPosition,
        containerColor,
        contentColor,
        WindowInsets(0, 0, 0, 0),
        content
    )
}
