package creditmvp;

import com.cyvirel.app.models.Supplier;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter of the charge-credit page.
 */
public abstract class ChargeCreditPresenter extends BasePresenter<ChargeCreditView> {
    public abstract void onSupplierChanged(Supplier supplier);

    public abstract void onChargeClicked();
}
