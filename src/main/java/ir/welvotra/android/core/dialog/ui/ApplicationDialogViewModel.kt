/*
 * Lets a screen dismiss a tag across every registered dialog entry in one call, then empty the
 * registry.
 */
package ir.welvotra.android.core.dialog.ui

import androidx.lifecycle.ViewModel
import dialogapi.FullscreenDialogApiRegistry

class ApplicationDialogViewModel(
    val fullscreenDialogApiRegistry: FullscreenDialogApiRegistry,
) : ViewModel() {

    fun dismissAll(tag: String) {
        fullscreenDialogApiRegistry.forEach { it.dismiss(tag) }
        fullscreenDialogApiRegistry.clear()
    }
}
