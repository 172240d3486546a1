/*
 * Holds one shared composable lambda that puts a "Retry" text in a RowScope, so the same instance
 * is reused on every use.
 */
package app.log

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object LogScreenSingletons {
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Retry")
    }
}
