/*
 * Shows the loading view for true and hides it for false; skipped when no binding exists.
 */
package ir.welvotra.android.dashboard.presentation.setting

import ui.ViewUtils

internal fun SettingMainFragment.collectLoading(it: Boolean) {
    binding?.loadingView?.let { view ->
        if (it) ViewUtils.show(view) else ViewUtils.hide(view)
    }
}
