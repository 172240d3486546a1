package shared.app.core.mvp.directdebit;

import com.cyvirel.app.mvp.directdebit.model.DirectDebitTransactionResponse;

import app.core.main.mvp.MvpView;

/** The transactions tab of the direct-debit management page, as its presenter drives it. */
public interface DirectDebitTransactionListView extends MvpView {
    void showTransactions(DirectDebitTransactionResponse response);

    void showEmptyView();

    void showError(String errorMessage);

    void stopRefreshing();

    void setTopDescription(String string);
}
