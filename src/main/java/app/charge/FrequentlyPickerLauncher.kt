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
            FrequentlyOptionBottomSheet.FACTORY.newInstance(position, frequentlyInput)

        // Any change, update or delete in the sheet makes the picker reload its whole list.
        optionDialog.listener = PickerCallback(frequentlyPickerFragment)
        optionDialog.show(fragmentManager, optionDialog.tag)
    }

    /**
     * Error, loading-started and loading-finished callbacks are ignored. Only item changes reach
     * the picker dialog.
     */
    class PickerCallback(
        val frequentlyPickerDialog: FrequentlyPickerDialog
    ) : FrequentlyOptionBottomSheet.FrequentlyOptionListener {
        override fun showErrorDialog(dialog: MessageDialog) {
        }

        override fun onItemChanged(position: Int, parcelableItem: Parcelable) {
            frequentlyPickerDialog.reloadItems()
        }

        override fun onItemUpdated(position: Int, parcelableItem: Parcelable) {
            frequentlyPickerDialog.reloadItems()
        }

        override fun onItemDeleted(position: Int, parcelableItem: Parcelable) {
            frequentlyPickerDialog.reloadItems()
        }

        override fun onLoadingFinished(position: Int) {

        }

        override fun onLoadingStarted(position: Int) {

        }

    }

}
