package app.obmemex.transactions;

import obmemex.transactions.ObmemexTransactionListFragment;

/**
 * Implemented by the fragment component; fills the injected fields of the card wallet's
 * transactions page.
 */
public interface TransactionsInjector {

    void inject(ObmemexTransactionListFragment fragment);
}
