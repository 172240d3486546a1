package shared.core.app.presentation.credit;

import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.models.Supplier;
import com.cyvirel.app.mvp.credit.SupplierListDialog;
import com.dorlerio.aspardproject.app.R;

import dialogs.AlertDialogFragment;

import java.util.List;

/**
 * Hands a supplier fetch to its list dialog: the loading cover goes, and the list (or the error)
 * shows.
 */
public final class SupplierLoadCallback {
    public final SupplierListDialog dialog;

    public SupplierLoadCallback(SupplierListDialog dialog) {
        this.dialog = dialog;
    }

    public void onLoaded(List<Supplier> suppliers) {
        if (!hideLoading()) {
            return;
        }
        dialog.suppliers = suppliers;
        dialog.showSuppliers(suppliers);
    }

    public void onFailure(String message) {
        if (hideLoading() && message != null) {
            AlertDialogFragment.newInstance(2, "", message, dialog.getString(R.string.ap_general_confirm))
                    .show(dialog.getChildFragmentManager(), "");
        }
    }

    private boolean hideLoading() {
        if (dialog.getActivity() == null || dialog.getView() == null) {
            return false;
        }
        ((APBaseActivity) dialog.getActivity()).setLoading(false);
        return true;
    }
}
