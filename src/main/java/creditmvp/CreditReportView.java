package creditmvp;

import com.cyvirel.app.models.CreditReport;
import com.cyvirel.app.models.Supplier;

import app.core.main.mvp.MvpView;

/**
 * The credit-status page of one supplier.
 */
public interface CreditReportView extends MvpView {
    void setSupplier(Supplier supplier);

    void showSupplierName(Supplier supplier);

    void showReport(CreditReport creditReport);

    void showErrorDialog(String message);

    void showLoading(String message, boolean loading);
}
