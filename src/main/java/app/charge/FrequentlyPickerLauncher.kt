/*
 * Opens the option bottom sheet for a frequently used entry and passes its change events back to
 * the picker dialog. The launcher attaches a PickerCallback that holds the picker, then shows the
 * sheet. Any change, update or removal makes the picker reload its items, while dialog and loading
 * events are ignored.
 */
package app.charge

import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet
import app.dialog2.MessageDialog
import selvania.FrequentlyPickerDialog
import ir.welvotra.android.frequently.FrequentlyInput
import dorrato.FrequentlyPickerActions

class FrequentlyPickerLauncher : FrequentlyPickerActions {

    override fun showFrequentlyPicker(
        fragmentManager: FragmentManager,
        frequentlyPickerFragment: FrequentlyPickerDialog,
        position: Int,
        frequentlyInput: FrequentlyInput
    ) {
        val optionDialog =
            FrequentlyOptionBottomSheet.newInstance(position, frequentlyInput)

        optionDialog.setListener(PickerCallback(frequentlyPickerFragment))
        optionDialog.show(fragmentManager, optionDialog.tag)
    }

    class PickerCallback(
        val frequentlyPickerDialog: FrequentlyPickerDialog
    ) : FrequentlyOptionBottomSheet.FrequentlyOptionListener {
        /**
         * These empty bodies mean dialog requests and loading-state changes have no effect here.
         */
        override fun onShowDialog(dialog: MessageDialog) {
        }

        /**
         * The position and item are not used; the picker reloads its whole list.
         */
        override fun onItemChanged(position: Int, parcelableItem: Parcelable?) {
            frequentlyPickerDialog.reloadItems()
        }

        override fun onItemUpdated(position: Int, parcelableItem: Parcelable?) {
            frequentlyPickerDialog.reloadItems()
        }

        override fun onItemRemoved(position: Int, parcelableItem: Parcelable?) {
            frequentlyPickerDialog.reloadItems()
        }

        override fun onLoadingHidden(position: Int) {

        }

        override fun onLoadingShown(position: Int) {

        }

    }

}
