/*
 * When invoked, prepares the design-choice dialog. It shows the Persian or English preview image
 * according to the fragment's language and checks the radio button that matches the view model's
 * design version. It then attaches one shared listener to both buttons, and syncDesignRadios keeps
 * only one of them checked.
 */
package ir.welvotra.android.dashboard.presentation.setting

import app.dialog2.MessageDialog
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import app.resources3.DrawableIds as ThemeDrawables
import ui.theme.ThemeController as ThemeManager

class DesignSelectListener(
    private val dialog: MessageDialog,
    private val fragment: SettingMainFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // v2 is the new-design button and v1 the old-design one; both are null if the dialog has
        // no view.
        val v2 = dialog.getView()?.findViewById<RadioButton?>(ThemeManager.dialogRadioButtonNewDesign)
        val v1 = dialog.getView()?.findViewById<RadioButton?>(ThemeManager.dialogRadioButtonOldDesign)

        val dialogImageViewNewDesign = dialog.getView()?.findViewById<AppCompatImageView?>(ThemeManager.dialogImageViewNewDesign)
        // Only "fa" selects the Persian image; any other language code gets the English one.
        if (fragment.getLanguageManager().getLanguage() == "fa") {
            dialogImageViewNewDesign?.setImageResource(ThemeDrawables.img_new_design_fa)
        } else {
            dialogImageViewNewDesign?.setImageResource(ThemeDrawables.img_new_design_en)
        }

        // Only "V2" or "V1" checks a button; any other version string leaves both unchecked.
        v2?.setChecked(fragment.getFragmentViewModel().getDesignVersion() == "V2")
        v1?.setChecked(fragment.getFragmentViewModel().getDesignVersion() == "V1")

        val listener = CompoundButton.OnCheckedChangeListener { compoundButton, value ->
            Companion.syncDesignRadios(v1, v2, compoundButton, value)
        }
        v2?.setOnCheckedChangeListener(listener)
        v1?.setOnCheckedChangeListener(listener)
    }

    companion object {
        // Keeps the new and old design radio buttons mutually exclusive
        private fun syncDesignRadios(
            v1: RadioButton?,
            v2: RadioButton?,
            compoundButton: CompoundButton,
            isChecked: Boolean
        ) {
            // As in the column dialog, clearing the checked sibling fires a nested call that also
            // clears the pressed button. The second assignment re-checks it, so pressing new
            // design leaves v2 true and v1 false.
            if (compoundButton.id == ThemeManager.dialogRadioButtonNewDesign) {
                v1?.isChecked = false
                v2?.isChecked = isChecked
            }
            if (compoundButton.id == ThemeManager.dialogRadioButtonOldDesign) {
                v2?.isChecked = false
                v1?.isChecked = isChecked
            }
        }
    }
}
