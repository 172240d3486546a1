package creditmvp;

import app.core.main.mvp.MvpView;

/**
 * The credit menu page.
 */
public interface CreditView extends MvpView {
    void showMobileDialog();

    void onStatusRefresh();
}
