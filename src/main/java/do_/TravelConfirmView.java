package do_;

import app.core.main.mvp.MvpView;

/**
 * The travel insurance summary page as its presenter drives it: the insurance and the purchase
 * texts.
 */
public interface TravelConfirmView extends MvpView {
    void showInfo(CharSequence insuranceInfo, String purchaseInfo);
}
