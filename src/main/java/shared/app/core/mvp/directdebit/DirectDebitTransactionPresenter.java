package shared.app.core.mvp.directdebit;

import android.app.Activity;

import com.cyvirel.app.mvp.directdebit.model.DirectDebitTransactionResponse;

import app.data.network.directdebit.transaction.DirectDebitTransactionCall;

/**
 * Asks for the transactions (op 405) and hands the answer to the tab: the refresh indicator stops,
 * the answer's description goes on top, then the list, or the empty view when there are none; a
 * failed request shows the retry panel with its message.
 */
public class DirectDebitTransactionPresenter extends DirectDebitTransactionListPresenter {
    @Override
    public void loadTransactions(String contractId, Activity activity) {
        DirectDebitTransactionCall.load(contractId, new DirectDebitTransactionCall.Callback() {
            @Override
            public void onLoaded(DirectDebitTransactionResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().stopRefreshing();
                getView().setTopDescription(response.getDescription());
                if (response.getTransactionList() == null || response.getTransactionList().isEmpty()) {
                    getView().showEmptyView();
                } else {
                    getView().showTransactions(response);
                }
            }

            @Override
            public void onFailed(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().stopRefreshing();
                getView().showError(message);
            }
        });
    }
}
