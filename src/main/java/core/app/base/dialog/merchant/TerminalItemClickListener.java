package core.app.base.dialog.merchant;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.app.dialogs.merchant.TerminalIdDialog;

/** A tapped terminal goes to the dialog's listener and the dialog closes. */
public class TerminalItemClickListener implements AdapterView.OnItemClickListener {
    private final TerminalIdDialog dialog;

    public TerminalItemClickListener(TerminalIdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (TerminalIdDialog.getAdapter(dialog) == null) return;
        Object item = TerminalIdDialog.getAdapter(dialog).getItem(position);
        if (item != null && TerminalIdDialog.getListener(dialog) != null) {
            TerminalIdDialog.getListener(dialog).onTerminalSelected(dialog, item);
        }
        dialog.dismiss();
    }
}
