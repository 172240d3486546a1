package dialoghelper;

import androidx.fragment.app.FragmentActivity;

import com.dorlerio.aspardproject.app.R;

import dialogmodel.DialogContent;
import dialogs.AlertDialogFragment;

/**
 * Shows a DialogContent as the app's message dialog with one confirm button.
 */
public final class DialogLauncher {
    private DialogLauncher() {
    }

    public static void show(FragmentActivity activity, DialogContent content) {
        AlertDialogFragment.newInstance(content.type, "", content.message,
                activity.getString(R.string.ap_general_confirm))
                .show(activity.getSupportFragmentManager(), "");
    }
}
