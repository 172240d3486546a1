/*
 * Handles a language choice from a selection callback, comparing it against the index given at
 * construction.
 */
package ir.welvotra.android.dashboard.presentation.setting

import android.view.View
import ir.welvotra.android.dashboard.core.DashboardDialogActions

class LanguageChangeListener(private val index: Int, private val fragment: SettingMainFragment) : Function2<Int?, View?, Unit> {

    override fun invoke(p1: Int?, p2: View?) {
        onLanguageSelected(p1, p2)
    }

    fun onLanguageSelected(selected: Int?, view: View?) {
        // A null selection does nothing. The selection is always reported to
        // DashboardDialogActions, but only a different index stores a language and recreates the
        // activity: 0 maps to "fa" and any other value to "en".
        selected?.let {
            DashboardDialogActions.onLanguageSelected(selected, index)
            if (it != index) {
                fragment.getFragmentViewModel().setLanguage(if (selected == 0) "fa" else "en")
                fragment.recreateActivity()
            }
        }
    }
}
