package creditmvp;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter of the credit menu page.
 */
public abstract class CreditPresenter extends BasePresenter<CreditView> {
}
