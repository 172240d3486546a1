package shared.app.core.mvp.directdebit;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvirel.app.mvp.directdebit.DirectDebitTransactionListFragment;

/** A pull on the transactions tab loads the list again, as its first load does ("0": every contract). */
public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DirectDebitTransactionListFragment fragment;

    public SwipeRefreshListener(DirectDebitTransactionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.getActivity() != null) {
            fragment.getPresenter().loadTransactions("0", fragment.getActivity());
        }
    }
}
