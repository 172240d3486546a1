/*
 * Shows the dialog only while the FragmentManager has not saved its state, and logs any
 * IllegalStateException from showing instead of rethrowing it.
 */
package app.ui.dialog2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.lifecycle.Logger2;

/**
 * Safe Dialog Fragment wrapper class to protect DialogFragment against java.lang.IllegalStateException
 *
*/
public class SafeDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // After state is saved the call is skipped silently, and nothing is logged for that
            // case.
            if (!manager.isStateSaved()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            Logger2.logException(e);
        }
    }
}
