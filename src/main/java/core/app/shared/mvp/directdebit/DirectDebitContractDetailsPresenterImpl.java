package core.app.shared.mvp.directdebit;

import android.app.Activity;

import com.cyvirel.app.mvp.directdebit.model.DirectDebitTransactionResponse;

import app.data.network.directdebit.transaction.DirectDebitTransactionCall;

/**
 * Asks for the transactions of the shown contract (op 405 with its id) and hands the answer to the
 * page: the answer's description on top, then the list, or the empty view when the contract has
 * none; a failed request shows the error with a retry.
 */
public class DirectDebitContractDetailsPresenterImpl extends DirectDebitContractDetailsPresenter {
    public Activity activity;

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadDetails(String contractNumber, Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
        DirectDebitTransactionCall.load(contractNumber, new DirectDebitTransactionCall.Callback() {
            @Override
            public void onLoaded(DirectDebitTransactionResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showTopDescription(response.getDescription());
                if (response.getTransactionList() == null || response.getTransactionList().isEmpty()) {
                    getView().showEmptyTransactions();
                } else {
                    getView().showTransactions(response);
                }
            }

            @Override
            public void onFailed(String message) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showError(message);
            }
        });
    }
}
