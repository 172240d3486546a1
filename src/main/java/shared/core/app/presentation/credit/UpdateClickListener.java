package shared.core.app.presentation.credit;

import android.view.View;

import com.cyvirel.app.mvp.credit.SupplierListDialog;
import shared.core.app.ui.listener.ButtonClickHandler;

/**
 * The dialog's update button fetches the suppliers again.
 */
public final class UpdateClickListener implements ButtonClickHandler {
    public final SupplierListDialog dialog;

    public UpdateClickListener(SupplierListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.loadSuppliers();
    }
}
