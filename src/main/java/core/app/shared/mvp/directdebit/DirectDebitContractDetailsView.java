package core.app.shared.mvp.directdebit;

import com.cyvirel.app.mvp.directdebit.model.DirectDebitTransactionResponse;

import app.core.main.mvp.MvpView;

/** The contract details page as its presenter drives it. */
public interface DirectDebitContractDetailsView extends MvpView {
    void showTopDescription(String topDescription);

    void showTransactions(DirectDebitTransactionResponse response);

    void showEmptyTransactions();

    void showError(String errorMessage);

    void onEmptyAction();
}
