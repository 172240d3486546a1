package com.cyvirel.app.models.profile.internet;

import androidx.fragment.app.FragmentManager;

import app.charge.FrequentlyPickerLauncher;
import app.charge.launcher.FrequentlyDialogLauncher;

import ir.welvotra.android.frequently.FrequentlyInput;

import selvania.FrequentlyPickerDialog;

/**
 * Opens the options sheet of a saved number from the internet-package frequently picker, the same
 * way the top-up picker does.
 */
public class DefaultPrimaryInternetProvider implements FrequentlyDialogLauncher {
    @Override
    public void showDialog(FragmentManager dialog, FrequentlyPickerDialog frequentlyPickerDialog, int reqCode, FrequentlyInput input) {
        new FrequentlyPickerLauncher().showFrequentlyPicker(dialog, frequentlyPickerDialog, reqCode, input);
    }
}
