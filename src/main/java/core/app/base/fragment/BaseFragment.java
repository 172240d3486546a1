package core.app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.activities.transaction.TransactionListFragment;
import com.cyvirel.app.activities.transaction.TransactionListInjector;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment of the older message pages: it inflates getLayoutResId, binds the page's views
 * (ButterKnife) and hands the view to onViewReady. The older transaction list gets its members from the
 * host's component as it attaches; showProgress and hideProgress show the host's loading.
 */
public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void onViewReady(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onViewReady(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        if (this instanceof TransactionListFragment) {
            TransactionListInjector.of(this).injectTransactionListFragment((TransactionListFragment) this);
        }
        super.onAttach(context);
    }

    public void showProgress() {
        if (getActivity() instanceof APBaseActivity) {
            ((APBaseActivity) getActivity()).showDefaultLoading();
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof APBaseActivity) {
            ((APBaseActivity) getActivity()).clearRootLayout();
        }
    }
}
