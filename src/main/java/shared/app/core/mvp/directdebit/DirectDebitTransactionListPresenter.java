package shared.app.core.mvp.directdebit;

import android.app.Activity;

import app.core.main.mvp.BasePresenter;

/** Loads the transactions tab: the transactions of one contract, or of every contract with "0". */
public abstract class DirectDebitTransactionListPresenter extends BasePresenter<DirectDebitTransactionListView> {
    public abstract void loadTransactions(String contractId, Activity activity);
}
