package obmemex.transactions;

import app.obmemex.transactions.TransactionsInjector;
import app.support.CustomerSupportBaseFragment;

/**
 * Binds the transactions page to its injection component: inject() casts the component to
 * TransactionsInjector and this instance to ObmemexTransactionListFragment.
 */
public abstract class ObmemexTransactionListBaseFragment extends CustomerSupportBaseFragment {

    public ObmemexTransactionListBaseFragment(Integer contentLayoutId, boolean isProgressEnabled, boolean isRetryOnError) {
        super(contentLayoutId, isProgressEnabled, isRetryOnError);
    }

    @Override
    public void inject() {
        // Injects only once, on the first attach.
        if (!injected) {
            injected = true;
            ((TransactionsInjector) generatedComponent()).inject((ObmemexTransactionListFragment) this);
        }
    }
}
