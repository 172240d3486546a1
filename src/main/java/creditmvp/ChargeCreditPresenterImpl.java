package creditmvp;

import android.content.Context;
import android.content.Intent;

import com.cyvirel.app.models.Supplier;
import com.cyvirel.app.models.profile.credit.ChargeCreditRequest;
import com.dorlerio.aspardproject.app.R;

import app.BaseApplication;

/**
 * A supplier and an amount above zero are asked for; the charge goes to the payment screen
 * (-1000) as a ChargeCreditRequest.
 */
public final class ChargeCreditPresenterImpl extends ChargeCreditPresenter {
    public Supplier supplier;

    @Override
    public void onSupplierChanged(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void onChargeClicked() {
        if (!isViewAttached()) {
            return;
        }
        Context context = getContext();
        if (supplier == null) {
            getView().showSupplierError(context.getString(R.string.credit_supplier_error));
            return;
        }
        Long amount = getView().getAmount();
        if (amount == null || amount <= 0) {
            getView().showAmountError(context.getString(R.string.credit_amount_error));
            return;
        }
        ChargeCreditRequest request = new ChargeCreditRequest();
        request.setSelectedSupplier(supplier);
        request.setAmount(amount);
        Intent intent = new Intent(context,
                ((BaseApplication) context.getApplicationContext()).getNetworkComponent().resolveClass(-1000));
        request.putIntoIntent(intent);
        context.startActivity(intent);
    }
}
