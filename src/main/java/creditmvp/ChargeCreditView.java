package creditmvp;

import com.cyvirel.app.models.Supplier;

import app.core.main.mvp.MvpView;

/**
 * The charge-credit page: the chosen supplier and the amount.
 */
public interface ChargeCreditView extends MvpView {
    void setSupplier(Supplier supplier);

    void showSupplierError(String msg);

    void showAmountError(String msg);

    Long getAmount();

    String getDateTime();
}
