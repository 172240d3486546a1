/*
 * Full-screen dialog base whose show adds itself with commitAllowingStateLoss and ignores
 * IllegalStateException. Showing it after the host has saved its state therefore does not crash.
 */
package com.cyvirel.app.dialogs;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * safe show dialog
 */
public abstract class SafeFullScreenDialog extends APFullScreenDialog {
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }

    }
}
