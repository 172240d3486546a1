package core.app.base.dialog.merchant;

import android.view.View;

import com.cyvirel.app.dialogs.merchant.TerminalIdDialog;

/** The terminal dialog's update button: asks the server for the merchant's terminals again. */
public class UpdateClickListener implements View.OnClickListener {
    private final TerminalIdDialog dialog;

    public UpdateClickListener(TerminalIdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TerminalIdDialog.reload(dialog);
    }
}
