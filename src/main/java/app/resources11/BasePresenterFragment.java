/*
 * Fragment base whose Presenter lives as long as the fragment's view. It is created and attached
 * in onCreateView and detached in onDestroyView, so a fragment whose view is rebuilt gets a new
 * presenter each time. Errors go to a one-button MessageDialog shown through the parent fragment
 * manager.
 */
package app.resources11;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import app.dialog2.MessageDialog;
import app.resources14.Reporter;

public abstract class BasePresenterFragment<P extends Presenter> extends BaseFragment2 implements Reporter {

    public Presenter presenter;

    @Override
    public void report(String err) {
        MessageDialog.newOneAction(2, getString(StringResources.ap_general_failed_title), err,
                getString(StringResources.ap_general_confirm)).show(getParentFragmentManager(), "");
    }

    public Presenter getPresenter() {
        return presenter;
    }

    public abstract Presenter createPresenter();

    @CallSuper
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached before the layout is inflated, so onViewReady can already use the presenter;
        // the host activity serves as its context.
        presenter = createPresenter();
        if(presenter != null)
            presenter.attach(getActivity(), this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter != null)
            presenter.detach();
    }

    @Override
    public boolean isEnabled() {
        // Returns BaseFragment's isFinishRequested; Presenter.isViewAttached reads true as
        // detached.
        return isFinishRequested();
    }
}
