/*
 * Picks a Material icon for a debug section by an exact, case-sensitive match on its title; any
 * other title gets the Build icon.
 */
package welladex

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

import app.diagnostics.DebugSection

val DebugSection.toSectionIcon: ImageVector
    /**
     * The getter is composable, so it can only be read from composable code. A new section title
     * needs its own branch here, or it falls back to Build.
     */
    @Composable
    get() = when (title) {
        "Info" -> Icons.Filled.Info
        "Preferences" -> Icons.AutoMirrored.Filled.List
        "Database" -> Icons.Filled.Menu
        "Hybrid" -> Icons.AutoMirrored.Filled.Send
        "Logs" -> Icons.Filled.PlayArrow
        "Payment Cards" -> Icons.Filled.ShoppingCart
        else -> Icons.Filled.Build
    }
