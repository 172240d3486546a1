package app.dradetia;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources11.BaseToolbarActivity;
import app.componentmanager.FragmentComponentHolder;

/**
 * Injected base of the 3G package inquiry fragment: fills its fields from the fragment component
 * on the first attach (before subclass onAttach code reads them), and shows or hides loading
 * through its BaseToolbarActivity host. Outside such a host the loading calls do nothing.
 */
public abstract class BaseFragment extends Fragment {

    private final FragmentComponentHolder componentManager = new FragmentComponentHolder(this);
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((DradeTiaInjectable) componentManager.generatedComponent()).inject((DradeTiaFragment) this);
        }
    }

    public void showLoading() {
        BaseToolbarActivity host = toolbarHost();
        if (host != null) {
            host.showProgress();
        }
    }

    public void hideLoading() {
        BaseToolbarActivity host = toolbarHost();
        if (host != null) {
            host.hideProgress();
        }
    }

    /**
     * True once the fragment has left its activity or the activity is finishing, so late network
     * results must not touch the views.
     */
    public boolean isScreenClosed() {
        FragmentActivity activity = getActivity();
        return !isAdded() || isRemoving() || activity == null || activity.isFinishing();
    }

    private BaseToolbarActivity toolbarHost() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseToolbarActivity ? (BaseToolbarActivity) activity : null;
    }
}
