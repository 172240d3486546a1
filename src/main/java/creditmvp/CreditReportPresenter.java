package creditmvp;

import com.cyvirel.app.models.Supplier;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter of the credit-status page.
 */
public abstract class CreditReportPresenter extends BasePresenter<CreditReportView> {
    public abstract void selectSupplier(Supplier supplier);

    public abstract void retry();
}
