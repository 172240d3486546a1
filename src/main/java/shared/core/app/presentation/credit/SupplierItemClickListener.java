package shared.core.app.presentation.credit;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.app.mvp.credit.SupplierListDialog;

/**
 * A tapped row hands its supplier to the dialog's page and closes the dialog.
 */
public final class SupplierItemClickListener implements AdapterView.OnItemClickListener {
    public final SupplierListDialog dialog;

    public SupplierItemClickListener(SupplierListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SupplierListDialog.getListener(dialog) != null) {
            SupplierListDialog.getListener(dialog).setSupplier(dialog.suppliers.get(position));
        }
        dialog.dismiss();
    }
}
