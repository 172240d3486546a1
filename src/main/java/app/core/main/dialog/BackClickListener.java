package app.core.main.dialog;

import androidx.fragment.app.DialogFragment;
import android.view.View;

/**
 * The full-screen dialog toolbar's back button (img_back): closes the dialog.
 */
public final class BackClickListener implements View.OnClickListener {

    private final DialogFragment dialog;

    public BackClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
