package creditmvp;

import com.cyvirel.app.models.Supplier;

import app.core.main.mvp.MvpView;

/**
 * The pay-a-supplier page.
 */
public interface PayByCreditView extends MvpView {
    void setSupplier(Supplier supplier);

    Supplier getSelectedSupplier();

    String getMobileNo();

    String getPaymentId();

    void showSupplierError(String msg);

    void showPaymentIdError(String msg);

    void showMobileError(String msg);

    void showAmountError(String msg);

    Long getAmount();

    String getDateTime();
}
