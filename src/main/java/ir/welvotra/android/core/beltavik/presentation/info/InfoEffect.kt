/*
 * One-shot actions the view model emits for the fragment to carry out: clipboard, settings,
 * navigation, closing.
 */
package ir.welvotra.android.core.beltavik.presentation.info

import app.diagnostics.ClipItem

sealed interface InfoEffect {
    data class CopyToClipboard(val item: ClipItem) : InfoEffect
    object OpenAppSettings : InfoEffect
    object NavigateBack : InfoEffect
    object CloseScreen : InfoEffect
}
