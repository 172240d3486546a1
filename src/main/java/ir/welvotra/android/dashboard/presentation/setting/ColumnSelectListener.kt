/*
 * When invoked, prepares the column-count radio buttons in a MessageDialog: it checks the button
 * that matches the view model's column count, then attaches one shared change listener to both
 * buttons. That listener sends every change through syncColumnRadios, so checking one button
 * clears the other.
 */
package ir.welvotra.android.dashboard.presentation.setting

import app.dialog2.MessageDialog
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import app.resources3.ResourceIds as ThemeManager
class ColumnSelectListener(
    private val dialog: MessageDialog,
    private val fragment: SettingMainFragment
) : Function1<View, Unit> {

    /**
     * The View argument is unused; both buttons come from dialog.getView(), so a null dialog view
     * leaves them null and every later step is skipped.
     */
    override fun invoke(it: View) {
        val radiobuttonThreeColumn = dialog.getView()?.findViewById<RadioButton?>(ThemeManager.dialogRadioButtonThreeColumn)
        val radiobuttonFourColumn = dialog.getView()?.findViewById<RadioButton?>(ThemeManager.dialogRadioButtonFourColumn)

        // A count other than 3 or 4 leaves both unchecked; for example, 5 gives false and false.
        radiobuttonThreeColumn?.setChecked(fragment.getFragmentViewModel().getColumnCount() == 3)
        radiobuttonFourColumn?.setChecked(fragment.getFragmentViewModel().getColumnCount() == 4)

        val listener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
            Companion.syncColumnRadios(
                radiobuttonFourColumn,
                radiobuttonThreeColumn,
                compoundButton,
                isChecked
            )
        }
        radiobuttonThreeColumn?.setOnCheckedChangeListener(listener)
        radiobuttonFourColumn?.setOnCheckedChangeListener(listener)
    }

    companion object {
        // Keeps the two column radio buttons mutually exclusive
        fun syncColumnRadios(
            radioBtnFour: RadioButton?,
            radioBtnThree: RadioButton?,
            compoundButton: CompoundButton,
            isChecked: Boolean
        ) {
            // Clearing the sibling re-enters this listener when it was checked. For example,
            // pressing three while four is checked triggers a nested call for four with false, and
            // that call also clears three. The following assignment sets three back to true, so
            // three ends checked and four unchecked.
            if (compoundButton.id == ThemeManager.dialogRadioButtonThreeColumn) {
                radioBtnFour?.isChecked = false
                radioBtnThree?.isChecked = isChecked
            }
            if (compoundButton.id == ThemeManager.dialogRadioButtonFourColumn) {
                radioBtnThree?.isChecked = false
                radioBtnFour?.isChecked = isChecked
            }
        }
    }
}
