package core.app.base.dialog.merchant;

import android.view.View;

import com.cyvirel.app.dialogs.merchant.TerminalIdDialog;

/** The terminal dialog's cancel button: closes it. */
public class TerminalCancelClickListener implements View.OnClickListener {
    private final TerminalIdDialog dialog;

    public TerminalCancelClickListener(TerminalIdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
