package common.app.core.feature.adsl;

import com.cyvirel.app.dialogs.common.AnnounceDialog;

import app.core.main.mvp.MvpView;

/**
 * What the ADSL purchase presenter asks of its page: the provider wheel (loading, error, items),
 * the payment id form and the client's inquiry answer.
 */
public interface PurchaseADSLView extends MvpView {
    void showProviders(String[] items);

    void showClientInfo(String nationalId, String wheelTitle);

    void resetForm();

    void setFormVisible(boolean visible);

    void showDialog(AnnounceDialog dialog);

    int getSelectedProviderIndex();

    String getPaymentId();

    void onPaymentIdChanged(String paymentId);

    void showPaymentIdError(String error);

    void showProvidersLoading();

    void showLoadingError();
}
