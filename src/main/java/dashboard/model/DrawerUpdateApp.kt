/*
 * Drawer update state; the defaults mean no update, an empty version and no link.
 */
package dashboard.model

data class DrawerUpdateApp(
    val hasUpdate: Boolean = false,
    val currentVersion: String = "",
    val url: String? = null,
)
