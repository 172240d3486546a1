package app.beltavik

import app.diagnostics.ClipItem

/**
 * Immutable UI state for the Info screen.
 *
 * Holds the list of copy-to-clipboard items and the current loading state.
 *
 * @property items List of [ClipItem] rows (App ID, Device model, etc.).
 * @property loading Whether data is currently loading.
 */
data class InfoUiState(
    val items: List<ClipItem> = listOf(
        ClipItem("App ID", ""),
        ClipItem("Device model", "")
    ),
    val loading: Boolean = false
)
