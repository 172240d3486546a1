/*
 * Declares showing a FrequentlyPickerDialog through a FragmentManager, passing a request code and
 * a FrequentlyInput.
 */
package app.charge.launcher;

import androidx.fragment.app.FragmentManager;

import selvania.FrequentlyPickerDialog;

import ir.welvotra.android.frequently.FrequentlyInput;

public interface FrequentlyDialogLauncher {
    void showDialog(FragmentManager dialog, FrequentlyPickerDialog frequentlyPickerDialog, int reqCode, FrequentlyInput input);
}
