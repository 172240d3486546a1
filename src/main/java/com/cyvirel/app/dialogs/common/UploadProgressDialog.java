package com.cyvirel.app.dialogs.common;

import app.ui.datepicker.ProgressDialogFragment;

/** The upload pages' progress dialog: the app's upload progress dialog with a cancel action. */
public class UploadProgressDialog extends ProgressDialogFragment {

    /** What the cancel button does. */
    public interface Action {
        void onCancel();
    }

    public void setMessage(String message) {
        this.message = message;
        if (progressText != null) {
            progressText.setText(message);
        }
    }

    public void setAction(final Action action) {
        setCancelListener(v -> action.onCancel());
    }

    public void setOnActionClickListener(android.view.View.OnClickListener listener) {
        setCancelListener(listener);
    }
}
