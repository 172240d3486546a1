package app.core.main.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

/**
 * The full-screen dialog toolbar's up button (img_up): closes the dialog and leaves the flow by
 * finishing the screen that shows it.
 */
public final class UpClickListener implements View.OnClickListener {

    private final DialogFragment dialog;

    public UpClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = dialog.getActivity();
        dialog.dismissAllowingStateLoss();
        if (activity != null) {
            activity.finish();
        }
    }
}
