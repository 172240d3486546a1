package creditmvp;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter of the pay-a-supplier page.
 */
public abstract class PayByCreditPresenter extends BasePresenter<PayByCreditView> {
    public abstract void payByCredit();

    public abstract void payByCard();
}
